/*
 * Shows a loaded splash ad by decoding its local image file and adding a center-cropped ImageView
 * that fills the container. The listener is told when the ad is shown, clicked and dismissed. The
 * container and image view are kept in fields only after decoding succeeds, so cancel can remove
 * the image later and then clear both fields.
 */
package adsdk.internal.core.base.ad.splash.load;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import adsdk.core.base.common.internal.util.AppContext;

/**
 * Shows a loaded splash ad: its image fills the container; a tap is a click and ends the splash.
 */
public class SplashAdRenderer {

    private ViewGroup container;
    private ImageView imageView;

    public void showAd(final BaseAdInfo info, final ViewGroup container, final SplashAd.SplashAdListener listener) {
        // Decoding and view work are posted through the ad view's message queue, so they run on
        // the UI thread after showAd returns.
        AppContext.getAdView().post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(info.getImgLocalPath());
                // decodeFile returns null for a missing or unreadable file. The listener then gets
                // error 3000's code and message, no view is added, and the fields keep their old
                // values.
                if (bitmap == null) {
                    if (listener != null) {
                        listener.onAdLoadFailed(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
                    }
                    return;
                }
                SplashAdRenderer.this.container = container;
                imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap reports click and then dismiss, in that order, before cancel
                        // removes the image.
                        if (listener != null) {
                            listener.onAdClick();
                            listener.onAdDismissed();
                        }
                        cancel();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void cancel() {
        // Both fields must be set before removeView is called. Calling cancel again only re-clears
        // null fields.
        if (container != null && imageView != null) {
            container.removeView(imageView);
        }
        imageView = null;
        container = null;
    }
}
