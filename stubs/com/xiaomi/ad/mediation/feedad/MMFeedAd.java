// Stand-in for the mediation SDK's loaded feed ad; holds the ad's data.
package com.xiaomi.ad.mediation.feedad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    public Bitmap adLogo;
    public String ctaText;
    public String brand;
    public String title;
    public String description;
    public MMAdImage icon;
    public List<MMAdImage> imageList = new ArrayList<>();

    public Bitmap getAdLogo() { return adLogo; }
    public String getCTAText() { return ctaText; }
    public String getBrand() { return brand; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public MMAdImage getIcon() { return icon; }
    public List<MMAdImage> getImageList() { return imageList; }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, com.xiaomi.ad.mediation.MMAdError error);

        void onAdClicked(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(com.xiaomi.ad.mediation.MMAdError error);

        void onProgressUpdate(long current, long total);
    }

    private View.OnClickListener clickForwarder;

    /** Makes the click views report clicks to the listener; the shown event comes when the container is attached. */
    public void registerView(Activity activity, android.view.ViewGroup container, android.view.ViewGroup customContainer,
                             List<View> clickViews, List<View> creativeViews, android.widget.FrameLayout.LayoutParams params,
                             final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        clickForwarder = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(MMFeedAd.this);
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(clickForwarder);
                }
            }
        }
        if (container != null) {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShown(MMFeedAd.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void destroy() {
        clickForwarder = null;
    }

    /** No video creative in this stand-in. */
    public View getVideoView(Activity activity) {
        return null;
    }
}
