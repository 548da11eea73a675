package ads.view.overlay.video;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.scdr.mi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.sdk.core.view.AdViewConfig;
import ads.banner.util.model.host.loader.PlaceholderStub;
import ads.sdk.display.popup.AdClient;
import ads.sdk.display.popup.EntryGroup;
import ads.sdk.display.popup.PopupBinding;
import app.ads.core.AdHandle;
import app.ads.core.AdPlacement;
import app.ads.core.popup.AdViewBinder;
import app.ads.core.popup.Config;
import app.ads.render.template.AdController;

/**
 * Base of the ad template views: holds the ad, its content and the clickable views,
 * and hangs itself into the placement on show.
 */
public class PopupView extends FrameLayout {

    /** The popup entry this view shows (null once released). */
    public EntryGroup handle;
    /** Content of the ad: texts, image, media. */
    public AdClient client;
    /** Views that take the ad click. */
    public List<View> templateType = new ArrayList<>();
    public PopupBinding.PopupHolder holder;
    public AnimatorSet animatorSet;

    /** The ad request this view belongs to, and the network's ad object. */
    public AdHandle ad;
    public Object adView;
    public VideoCallback callback;

    /** Content of a feed ad: texts, logo image, icon url, image urls and video. */
    public String title;
    public String subtitle;
    public String description;
    public String footer;
    public String icon;
    public Bitmap image;
    public final List<String> images = new ArrayList<>();
    public View videoView;

    /** Template number, extras for the report, and ms before the close button shows. */
    public int templateId;
    public final HashMap<String, String> extras = new HashMap<>();
    public int closeDelay;

    public PopupView(Context context, EntryGroup entryGroup) {
        super(context);
        handle = entryGroup;
        client = entryGroup.client;
        initViews();
        updateLayout();
    }

    /** The overlay template this view is laid out from, and the binder of its views. */
    public AdController TAG;
    public Object loadTime;

    public PopupView(Context context, AdController controller) {
        super(context);
        TAG = controller;
        initViews();
        updateLayout();
    }

    /** A popup's settings, and the binder of its views. */
    public Config popupConfig;
    public AdViewBinder.Holder viewHolder;

    public PopupView(Context context, Config config) {
        super(context);
        popupConfig = config;
        initViews();
        updateLayout();
    }

    /** A message popup's settings (with its ad), and whether they fit the screen. */
    public AdViewConfig tag;
    public boolean updateSuccess;
    /** The ad's content is ready to be shown. */
    public boolean countDown;

    public PopupView(Context context, AdViewConfig config) {
        super(context);
        tag = config;
        popupConfig = config;
        client = config.client;
        initViews();
        updateSuccess = updateLayout();
    }

    public PopupView(Context context, AdHandle ad) {
        super(context);
        this.ad = ad;
    }

    public void initViews() {
    }

    public void setDownloadListener(TextView view) {
    }

    public boolean updateLayout() {
        return false;
    }

    public void onShow(AdPlacement placement, String key) {
        placement.attachView(this, key);
    }

    /** Called when the ad in this view is clicked. */
    public void onClick() {
    }

    public String getTemplateName() {
        return "";
    }

    public void setMediaViewParams(View view) {
    }

    public void setImageViewParams(Bitmap bitmap) {
    }

    public void release() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        handle = null;
        tag = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public String getImageUrl() {
        return client != null ? client.imageUrl : null;
    }

    public void loadImage(String url, PlaceholderStub.CacheItem2 callback) {
        PlaceholderStub.getInstance().loadImage(getContext(), url, callback);
    }

    /** An image view that fills its box with the bitmap (may be null). */
    public ImageView presenter(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    /** Puts the ad mark into the logo row. */
    public void setGGLogo(LinearLayout logoLayout) {
        if (logoLayout == null) {
            return;
        }
        logoLayout.removeAllViews();
        ImageView logo = new ImageView(getContext());
        logo.setImageResource(R.drawable.mi_adlogo);
        logoLayout.addView(logo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public int getTemplateType() {
        return templateId;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void setAd(Object adView) {
        this.adView = adView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return description;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    public void addItems(List<String> urls) {
        images.addAll(urls);
    }

    public List<String> getImages() {
        return images;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public AdHandle getAd() {
        return ad;
    }

    public Object getAdView() {
        return adView;
    }

    public VideoCallback getCallback() {
        return callback;
    }

    /** Video events of the ad shown in this view. */
    public interface VideoCallback {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onError(int code, String message);
    }

    /** How this view is put on screen (set by the ad network adapter). */
    public ad.lib.splash.view.AdRenderers.LayoutRenderer layoutRenderer;
    public ad.lib.splash.view.AdRenderers.GroupRenderer groupRenderer;

    public void setLayoutRenderer(ad.lib.splash.view.AdRenderers.LayoutRenderer renderer) {
        layoutRenderer = renderer;
    }

    public void setGroupRenderer(ad.lib.splash.view.AdRenderers.GroupRenderer renderer) {
        groupRenderer = renderer;
    }
}
