package app.ads.core;

import android.app.Activity;
import android.view.View;

/**
 * 提供广告所需的视图挂载与Activity
 */
public interface AdPlacement {

    void attachView(View view, String adKey);

    Activity getActivity();


}
