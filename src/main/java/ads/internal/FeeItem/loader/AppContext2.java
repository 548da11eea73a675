/*
 * Gets an ad client ready for display by making sure it has a bitmap and recording that bitmap's
 * size in the ad item's extras. loadAd asks the TaskScheduler singleton to build an AdClient from
 * the handle and reports an error if none comes back. If the client has image URLs, only the first
 * is loaded through PlaceholderStub with the application context, and the callback stores the
 * bitmap and writes its width and height. If a bitmap already exists, its size is written at once.
 * Otherwise a failure is reported when the client has no ad key, no fallback, and a template other
 * than one fixed value.
 */
package ads.internal.FeeItem.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import ads.internal.FeeItem.handle.AdHandle;
import ads.internal.FeeItem.handle.TaskScheduler;
import ads.internal.FeeItem.model.AdClient;
import ads.banner.util.model.host.loader.PlaceholderStub;
import ads.internal.handle.FeeItem.prefs.Logger2;

public class AppContext2 {

    /**
     * A null handle returns without any report, because there is no handle to report through.
     */
    public static void loadAd(AdHandle handle) {
        if (handle == null) return;
        // A null client means no ad could be built; this path uses reportError, while the later
        // paths use reportFail.
        AdClient client = TaskScheduler.getInstance().createClient(handle);
        if (client == null) {
            handle.reportError(
                    HexDecryptUtils.decrypt(new byte[]{}, 65),
                    Base64DecryptUtils.decrypt(new byte[]{}, 89),
                    "",
                    ""
            );
            return;
        }
        // Image URLs take priority over an existing bitmap: if both are present the image is still
        // requested, but the callback keeps the existing bitmap.
        if (client.getImageUrls() != null && client.getImageUrls().size() > 0) {
            // The list's element type is not fixed here, so the first entry is cast to String; any
            // further URLs are ignored.
            String imageUrl = (String) client.getImageUrls().get(0);
            PlaceholderStub.getInstance().loadImage(TaskScheduler.getInstance().getApplication(), imageUrl,
                    new PlaceholderStub.CacheItem2() {

                        @Override
                        public void onSuccess(String url, Bitmap bitmap) {
                            // A bitmap may already be set by the time the callback runs; this
                            // check keeps that first bitmap and skips the extras update, so size
                            // entries are written only when this bitmap is the one stored.
                            if (bitmap != null && client.getBitmap() == null) {
                                client.setBitmap(bitmap);

                                // The extras come from client.getAdItem(), not from the handle
                                // passed in, so they are written to whatever item the client
                                // refers to.
                                AdHandle adItem = client.getAdItem();
                                if (adItem != null) {
                                    HashMap<String, String> extras = adItem.getExtras();
                                    if (extras != null) {
                                        // Sizes are stored as decimal text; for example, a 640 by
                                        // 360 bitmap gives "640" and "360".
                                        String widthValue = String.valueOf(bitmap.getWidth());
                                        extras.put(HexDecryptUtils.decrypt(new byte[]{}, 125), widthValue);

                                        String heightValue = String.valueOf(bitmap.getHeight());
                                        extras.put(HexDecryptUtils.decrypt(new byte[]{}, 82), heightValue);

                                        // Both log lines are built after the extras are updated;
                                        // they record the handle's id and type and then the bitmap
                                        // size.
                                        String adDetailText = Base64DecryptUtils.decrypt(new byte[]{}, 212)
                                                + handle.getAdId()
                                                + Base64DecryptUtils.decrypt(new byte[]{}, 99)
                                                + handle.getAdType();
                                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 153), adDetailText);

                                        String sizeInfoText = Base64DecryptUtils.decrypt(new byte[]{}, 56)
                                                + bitmap.getWidth()
                                                + HexDecryptUtils.decrypt(new byte[]{}, 135)
                                                + bitmap.getHeight();
                                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 238), sizeInfoText);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String url, String error) {
                            // The failure message joins the URL and the error text, with separator
                            // strings from the decrypt utilities between them.
                            String failMsg = HexDecryptUtils.decrypt(new byte[]{}, 217)
                                    + url
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 150)
                                    + error;
                            // A load error is reported as a failure on the original handle, and no
                            // bitmap is set on the client.
                            handle.reportFail(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 55),
                                    failMsg,
                                    "",
                                    ""
                            );
                        }
                    });
        } else if (client.getBitmap() != null) {
            // This path runs at once, unlike the image callback, and its size keys come from
            // HexDecryptUtils calls with different arguments from those the callback uses.
            AdHandle adItem = client.getAdItem();
            if (adItem != null) {
                HashMap<String, String> extras = adItem.getExtras();
                if (extras != null) {
                    String widthValue = String.valueOf(client.getBitmap().getWidth());
                    extras.put(HexDecryptUtils.decrypt(new byte[]{}, 144), widthValue);
                    String heightValue = String.valueOf(client.getBitmap().getHeight());
                    extras.put(HexDecryptUtils.decrypt(new byte[]{}, 58), heightValue);
                }
            }
        } else if (TextUtils.isEmpty(client.getAdKey())
                && client.getFallback() == null
                && !TextUtils.equals(client.getTemplate(), HexDecryptUtils.decrypt(new byte[]{}, 21))) {
            // Reached only when there are no URLs and no bitmap; if the client has an ad key, a
            // fallback or the matching template, nothing is reported and the method simply
            // returns.
            handle.reportFail(
                    Base64DecryptUtils.decrypt(new byte[]{}, 247),
                    Base64DecryptUtils.decrypt(new byte[]{}, 116),
                    "",
                    ""
            );
        }
    }
}
