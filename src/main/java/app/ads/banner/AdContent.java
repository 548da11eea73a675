package app.ads.banner;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.view.overlay.video.LayoutHelper;

/** Content of a banner ad: image urls, texts, a ready view or image, and the network's logo. */
public class AdContent {
    public final List<String> urls = new ArrayList<>();
    public String title;
    public String subtitle;
    public View contentView;
    public Bitmap image;
    public Bitmap bitmap;
    public DownloadListener listener;

    public List<String> getUrls() {
        return urls;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View getContentView() {
        return contentView;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Gives the layout the params it is placed with. */
    public void applyLayout(LayoutHelper layout, BannerOptions style, FrameLayout.LayoutParams params) {
        if (params != null) {
            layout.getView().setLayoutParams(params);
        }
    }

    /** Puts the ad's ready view into the container. */
    public void attachChild(ViewGroup container, BannerOptions style, ViewGroup.LayoutParams params) {
        if (contentView != null && contentView.getParent() == null) {
            container.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Download progress of an app ad. */
    public interface DownloadListener {
    }
}
