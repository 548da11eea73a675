/*
 * Loads one feed ad for a tag id, makes sure its image and video are cached locally, and reports
 * each stage to a FeedAd.FeedLoadListener. load resets both readiness flags and sends a single-ad
 * request through AdRequestManager; the first returned ad goes to onAdLoaded, which reports
 * request success and then starts cacheAssets. An asset already in the cache, or absent, marks its
 * flag at once; otherwise it is downloaded through TAG with an EventReporter whose callbacks set
 * the flag or report failure. When both flags are true the resource-cached event is posted, and
 * rendering and views are delegated to AdLoader using the stored ad.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.listener.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.AdRequestListener;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.fetch.AdRequestManager;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.model.AdSlot;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.model.AdSlotFactory;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.slot.request.AdRequest;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.log.Logger;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.log.ThreadUtils;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.log.error.AdError;

public class PlaceholderStub {

  public PlaceholderStub() {
  }

  /**
   * Handles rendering, view creation, auto-refresh and release for the loaded ad.
   */
  public AdLoader client = new AdLoader();
  /**
   * The most recently loaded ad; EventReporter matches downloaded URLs against it, and getView and
   * render pass it to client.
   */
  public BaseAdInfo defaultValue;
  /**
   * Created on the first download and shared by the image and video downloads; cleared after
   * completion or a download error, so the next download registers a fresh one.
   */
  public EventReporter adInfo;

  public AdSlot TAG = AdSlotFactory.create();
  /**
   * Callbacks are skipped while this is null.
   */
  public FeedAd.FeedLoadListener adView;
  // true once the video resource is ready (or the ad has no video)
  public boolean loadTime = false;
  // true once the image resource is ready (or the ad has no image)
  public boolean adListener = false;

  public final void download(String url, boolean msaDiskLruCache) {
    // Creating the reporter lazily registers one callback on TAG, even when both image and video
    // need downloading.
    if (adInfo == null) {
      adInfo = new EventReporter();
      TAG.setCallback(adInfo);
    }
    TAG.download(url, msaDiskLruCache);
  }

  public final void postSetup(final AdError defaultValue) {
    // Failures are posted through ThreadUtils rather than reported directly from the download
    // callback.
    ThreadUtils.post(new Runnable() {
      @Override
      public void run() {
        onLoadFailed(defaultValue);
      }
    });
  }

  // Once image and video are both ready, report the cached resources and drop the download callback.
  public final void adView() {
    if (loadTime && adListener) {
      postCompleted();

      // Handing the reporter to TAG.show and nulling the field makes any later download create a
      // new reporter.
      TAG.show(adInfo);
      adInfo = null;
    }
  }

  public final void notifySuccess() {
    if (adView != null) {
      adView.onAdRequestSuccess();
    }
  }

  public final void postCompleted() {
    ThreadUtils.post(new Runnable() {
      @Override
      public void run() {
        notifyResourceCached();
      }
    });
  }

  public final void onLoadFailed(AdError defaultValue) {
    if (adView != null) {
      adView.onAdLoadFailed(defaultValue.getCode(), defaultValue.getMessage());
    }
  }

  public final void notifyResourceCached() {
    if (adView != null) {
      adView.onAdResourceCached();
    }
  }

  /**
   * Example: an ad whose image is already cached and which has no video sets both flags here, so
   * adView() posts completion at once; if the image must be downloaded, its flag stays false until
   * EventReporter.onCached.
   */
  public final void cacheAssets(BaseAdInfo defaultValue) {
    String adListener = defaultValue.getAssetImageUrl();
    if (!TextUtils.isEmpty(adListener)) {
      String loadTime = TAG.getCachedPath(adListener, defaultValue.isUseMsaDiskLruCache());
      if (TextUtils.isEmpty(loadTime)) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 11));
        download(adListener, defaultValue.isUseMsaDiskLruCache());
      } else {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 244));
        defaultValue.setImgLocalPath(loadTime);
        this.adListener = true;
      }
    } else {
      // An ad with no image URL counts as image-ready.
      this.adListener = true;
    }

    if (defaultValue.isVideoAd()) {
      String videoUrl = defaultValue.getVideoUrl();
      String loadTime = TAG.getCachedPath(videoUrl, defaultValue.isUseMsaDiskLruCache());
      if (TextUtils.isEmpty(loadTime)) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 253));
        download(videoUrl, defaultValue.isUseMsaDiskLruCache());
      } else {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 44));
        defaultValue.setVideoLocalPath(loadTime);
        this.loadTime = true;
      }
    } else {
      this.loadTime = true;
    }

    // Covers the case where nothing needed downloading; otherwise completion waits for the
    // reporter.
    adView();
  }

  public void release() {
    if (client != null) {
      client.release();
    }
  }

  public final void onAdLoaded(BaseAdInfo defaultValue0) {
    // Stored before caching starts, because EventReporter and getView read this field.
    defaultValue = defaultValue0;
    notifySuccess();
    cacheAssets(defaultValue0);
  }

  public View getView() {
    if (client != null) {
      return client.getView(defaultValue);
    }
    // Also reached before any ad has loaded only if client is null; otherwise a null ad is passed
    // on.
    return null;
  }

  public void setAutoRefresh(boolean autoRefresh) {
    client.setAutoRefresh(autoRefresh);
  }

  public void load(String client, FeedAd.FeedLoadListener adView) {
    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 28));
    this.adView = adView;
    // Reset so a previous ad's readiness cannot complete this load early.
    adListener = false;
    loadTime = false;
    AdRequest request = new AdRequest();
    // Exactly one ad is requested, and only the first result is used.
    request.count = 1;
    request.tagId = client;
    request.extraParam = String.valueOf(0);
    request.listener = new AdRequestListener() {
      @Override
      public void onLoad(List<BaseAdInfo> defaultValue) {
        // A null or empty list and a null first entry both fail with ERROR_2001.
        if (defaultValue != null && defaultValue.size() > 0) {
          final BaseAdInfo client = defaultValue.get(0);
          if (client == null) {
            onLoadFailed(new AdError(MimoAdError.ERROR_2001));
            return;
          }
          Logger.logWithTag(HexDecryptUtils.decrypt(new byte[]{}, 241), HexDecryptUtils.decrypt(new byte[]{}, 30));
          onAdLoaded(client);
        } else {
          onLoadFailed(new AdError(MimoAdError.ERROR_2001));
        }
      }

      @Override
      public void onError(AdError defaultValue) {
        // The error code is appended to the logged message.
        String error = Base64DecryptUtils.decrypt(new byte[]{}, 164) + defaultValue.getCode();
        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 119), error);
        onLoadFailed(defaultValue);
      }
    };
    AdRequestManager.getInstance().load(request);
  }

  public void render(Activity activity, ViewGroup defaultValue, FeedAd.FeedInteractionListener adView) {
    client.render(activity, defaultValue, this.defaultValue, adView);
  }

  /**
   * Inner class, so it reads and sets the outer ad, readiness flags and reporter field.
   */
  public class EventReporter implements AdSlot.Callback {

    public EventReporter() {
    }

    @Override
    public void onError(String client) {
      String message = HexDecryptUtils.decrypt(new byte[]{}, 99) + client;
      Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 27), message);
      if (defaultValue != null) {
        // Only errors for the current ad's image or video URL fail the load, with ERROR_3000;
        // other URLs are only logged.
        if (TextUtils.equals(client, defaultValue.getAssetImageUrl()) || TextUtils.equals(client, defaultValue.getVideoUrl())) {
          postSetup(new AdError(MimoAdError.ERROR_3000));
          TAG.show(this);
          adInfo = null;
        }
      }
    }

    @Override
    public void onCached(String client) {
      Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 218));
      if (defaultValue != null) {
        // The image URL is checked first, so if image and video share a URL only the image flag is
        // set.
        if (TextUtils.equals(client, defaultValue.getAssetImageUrl())) {
          adListener = true;
          defaultValue.setImgLocalPath(TAG.getCachedPath(client, defaultValue.isUseMsaDiskLruCache()));
        } else if (TextUtils.equals(client, defaultValue.getVideoUrl())) {
          loadTime = true;
          defaultValue.setVideoLocalPath(TAG.getCachedPath(client, defaultValue.isUseMsaDiskLruCache()));
        }
      }
      // Called after every cached URL; adView() acts only once both flags are true.
      adView();
    }
  }
}
