/*
 * Per-load state around an AdHandle: a snapshot of its image urls, a bitmap set later, a key and a
 * fallback, with the template read live.
 */
package ads.internal.FeeItem.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import ads.internal.FeeItem.handle.AdHandle;

/**
 * Loaded state of an ad handle: its images and template.
 */
public class AdClient {

    private final AdHandle adItem;
    private final List<String> imageUrls;
    private Bitmap bitmap;
    public String adKey;
    public Object fallback;

    public AdClient(AdHandle adItem) {
        this.adItem = adItem;
        // Copied at construction, so urls the handle gains later are not seen here, while
        // getTemplate reads the handle each time.
        this.imageUrls = new ArrayList<>(adItem.imageUrls);
    }

    /**
     * Raw List type; its elements are the copied url Strings.
     */
    public List getImageUrls() {
        return imageUrls;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AdHandle getAdItem() {
        return adItem;
    }

    public String getAdKey() {
        return adKey;
    }

    public Object getFallback() {
        return fallback;
    }

    public String getTemplate() {
        return adItem.template;
    }
}
