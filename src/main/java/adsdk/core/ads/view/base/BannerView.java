package adsdk.core.ads.view.base;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yh.scdr.mi.R;

import java.util.ArrayList;
import java.util.List;

import ads.banner.util.model.host.loader.PlaceholderStub;
import ads.sdk.display.popup.AdClient;
import ads.view.overlay.video.PopupView;
import adsdk.core.ads.view.ViewBinder;
import app.ads.core.AdPlacement;

/**
 * Base of the native template views: builds itself from the ad view's content and hangs
 * itself into the placement on bind.
 */
public abstract class BannerView extends android.widget.FrameLayout {

    /** The ad view this template shows (null once released). */
    public PopupView presenter;
    public AdClient client;
    /** Views that take the ad click. */
    public List<View> templateType = new ArrayList<>();
    public ViewBinder.Builder viewBinder;
    public AnimatorSet buttonAnimator;

    public BannerView(Context context, PopupView popupView) {
        super(context);
        presenter = popupView;
        client = popupView.client != null ? popupView.client : new AdClient();
        init();
        callback();
    }

    public abstract void init();

    /** Sets this view's own layout params. */
    public abstract boolean callback();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract String getType();

    public void bind(AdPlacement placement, String key) {
        placement.attachView(this, key);
    }

    public void release() {
        if (buttonAnimator != null) {
            buttonAnimator.cancel();
            buttonAnimator = null;
        }
        presenter = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public String getImageUrl() {
        return client.imageUrl;
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public void loadImage(String url, PlaceholderStub.CacheItem2 callback) {
        PlaceholderStub.getInstance().loadImage(getContext(), url, callback);
    }

    /** Puts the ad mark into the logo row. */
    public void setGGLogo(LinearLayout logoLayout) {
        logoLayout.removeAllViews();
        ImageView logo = new ImageView(getContext());
        logo.setImageResource(R.drawable.mi_adlogo);
        logoLayout.addView(logo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Milliseconds before the close button shows. */
    public int getCloseDelay(PopupView popupView) {
        return popupView != null ? popupView.closeDelay : 0;
    }
}
