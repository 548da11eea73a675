package app.ads.core;

import android.app.Activity;
import android.view.View;

/**
 * 提供广告所需的视图挂载与Activity
 */
public interface AdPlacement {

    /** Placement switches and display rules shared by the ad loaders. */
    ads.view.manager.common.config.service.AdManagerRegistry registry = new ads.view.manager.common.config.service.AdManagerRegistry();
    ads.view.manager.common.config.service.DisplayStrategy strategy = new ads.view.manager.common.config.service.DisplayStrategy();

    void attachView(View view, String adKey);

    Activity getActivity();


}
