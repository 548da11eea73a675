/*
 * Shows a loaded feed ad as a single ImageView across the container's width. render builds the
 * view from the ad's locally cached image, wires clicks to the listener and reports the ad as
 * shown; release detaches the current view. Only one view is held at a time, and each render first
 * releases the previous one.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.listener.loader;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Renders a loaded feed ad (its cached image) into the host's container. */
public class AdLoader {
    private ImageView view;
    private boolean autoRefresh;

    public View getView(BaseAdInfo ad) {
        return view;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void render(Activity activity, ViewGroup container, BaseAdInfo ad, final FeedAd.FeedInteractionListener listener) {
        if (activity == null || container == null || ad == null) {
            // A missing activity, container or ad makes render do nothing, and no callback fires.
            return;
        }
        release();
        view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a cached path the view is added empty. decodeFile returns null for a file it
        // cannot decode, which also leaves the view blank.
        if (ad.getImgLocalPath() != null) {
            view.setImageBitmap(BitmapFactory.decodeFile(ad.getImgLocalPath()));
        }
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        // Any other views are removed first, so the ad becomes the container's only child.
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void release() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
