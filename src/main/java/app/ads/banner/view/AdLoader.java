package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ads.view.overlay.video.LayoutHelper;
import app.ads.banner.AdContent;
import app.ads.banner.BannerOptions;
import app.ads.core.AdPlacement;

/** Base of the banner views: the ad's content, its load report and the layout it goes into. */
public abstract class AdLoader extends FrameLayout {
    public AdContent client;
    public BannerOptions style;
    public LoadReport TAG;
    public LayoutSource loadTime;
    /** The ad's content is ready to be shown. */
    public boolean countDown;
    /** Placement key the view is shown under. */
    public String params;

    public AdLoader(Context context, AttributeSet attrs, int defStyleAttr, BannerOptions options) {
        super(context, attrs, defStyleAttr);
        style = options;
    }

    public boolean isCountDown() {
        return countDown;
    }

    public String getParams() {
        return params;
    }

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract void setAdResources(AdPlacement placement);

    public abstract void attachLayout(LayoutHelper layout);

    public abstract void show(AdPlacement placement, String position);

    public abstract void onHidden(AdPlacement placement);

    /** Load and show report of one banner ad. */
    public interface LoadReport {
        int getLoadTimeout();

        void onLoadFailed(String step, String message, String code, String extra);

        String getTimeoutValue(String key);

        String getErrorMessage();

        void onShow();

        void prepare();

        void reset();
    }

    /** Holder of the layout the banner is laid out into. */
    public interface LayoutSource {
        LayoutHelper getLayout();
    }
}
