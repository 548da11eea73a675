/*
 * A mutable set of a popup ad's content: texts, an image url, three bitmaps, a network view and
 * two listeners, filled through public fields and read through getters.
 */
package ads.sdk.display.popup;

import android.graphics.Bitmap;
import android.view.View;

import adsdk.core.ads.view.AdEvents;

/**
 * Content of a popup ad.
 */
public class AdClient {

    public String title;
    public String subtitle;
    public String buttonText;
    public String imageUrl;
    /**
     * mediaBitmap, coverBitmap and imageBitmap are separate fields with their own getters; none of
     * them is built from imageUrl here.
     */
    public Bitmap mediaBitmap;
    /**
     * Set by setDownloadListener and never read in this class; there is no getter, so readers use
     * the field.
     */
    public DownloadListener downloadListener;
    public String adSource;
    public Bitmap coverBitmap;
    /**
     * Replaced on each setListener call; only the last listener is kept.
     */
    public AdEvents.Listener listener;
    public String description;
    public Bitmap imageBitmap;
    public View view;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Bitmap getMediaBitmap() {
        return mediaBitmap;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /** The network's own ad view, when it renders one. */
    public View getView() {
        return view;
    }

    public String getAdSource() {
        return adSource;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setListener(AdEvents.Listener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /** Progress of an app download started from the ad. */
    public interface DownloadListener {
    }
}
