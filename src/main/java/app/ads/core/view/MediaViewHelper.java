package app.ads.core.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class MediaViewHelper {
    // Marks a view as the ad's media, so a click on it counts as a media click.
    public static void register(View mediaView) {
        mediaView.setTag(ClickAreaType.TYPE_VIDEO.getTag());
    }
}
