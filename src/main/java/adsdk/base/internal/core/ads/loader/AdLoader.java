/*
 * Loads ads for queued requests, running up to ten at a time on a shared thread pool. Each
 * request's fetch result becomes either a list of parsed ads or an AdError, delivered through the
 * request's callback. When a request finishes, its slot goes to the oldest waiting request. The
 * two deques are shared state, changed only inside the synchronized enqueue and release.
 */
package adsdk.base.internal.core.ads.loader;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.base.internal.core.ads.loader.http.ServerResponse;
import adsdk.base.internal.core.ads.loader.model.AdRequest;
import adsdk.base.internal.core.ads.loader.model.AdResponse;
import adsdk.base.internal.core.ads.util.Logger3;
import adsdk.base.internal.core.ads.util.ServerUrls;
import adsdk.base.internal.core.ads.util.error.AdError;
import adsdk.core.base.common.internal.util.ThreadPools;

public class AdLoader {
  /**
   * Requests wait here in FIFO order until release frees a running slot.
   */
  public final Deque<AdRequest> waiting = new ArrayDeque<>();
  public final Deque<AdRequest> running = new ArrayDeque<>();

  // At most 10 requests run at once; the rest wait in the waiting queue.
  public synchronized void enqueue(AdRequest holder) {
    if (running.size() < 10) {
      running.add(holder);
      loadAd(holder);
    } else {
      waiting.add(holder);
    }
  }

  /**
   * Runs on the thread pool, so the caller is never blocked by the network call.
   */
  public final void loadAd(AdRequest holder) {
    ThreadPools.threadPool.execute(new Runnable() {
      @Override
      public void run() {
        try {
          ServerResponse<AdResponse> response = AdServer.client()
              .getServerUrl(ServerUrls.getAdUrl(), holder);
          // Success needs a response, a successful status and a body with ads. A body without ads
          // falls through to the failure branches below.
          if (response != null && response.isSuccess() && response.getBody().hasAds()) {
            List<BaseAdInfo> list = parseAds(response.getBody());
            holder.callback.onLoaded(list);
            return;
          }
          AdError error = new AdError();
          String tag;
          String message;
          // There are three failure cases: no response, a body carrying a nonzero server code, or
          // anything else, which takes its code from the response's error.
          if (response == null) {
            tag = HexDecryptUtils.decrypt(new byte[]{}, 4);
            message = Base64DecryptUtils.decrypt(new byte[]{}, 133) + error.getCode();
          } else if (response.getBody() != null && response.getBody().getCode() != 0) {
            int code = response.getBody().getCode();
            String adInfo = response.getBody().getMessage();
            // The server's 300255 is reported as 2002 with a message built from the request.
            if (code == 300255) {
              error.setCode(2002);
              adInfo = buildUrl(holder.url, holder.type);
            } else {
              error.setCode(code);
            }
            error.setMessage(adInfo);
            tag = Base64DecryptUtils.decrypt(new byte[]{}, 223);
            message = HexDecryptUtils.decrypt(new byte[]{}, 234) + code;
          } else {
            // Reached when the body is null, or when its code is 0 but it has no ads.
            error.setCode(response.getError().value());
            tag = HexDecryptUtils.decrypt(new byte[]{}, 66);
            message = Base64DecryptUtils.decrypt(new byte[]{}, 207) + error.getCode();
          }
          Logger3.debug(tag, message);
          holder.callback.onFailed(error);
        } catch (Exception e) {
          AdError error = new AdError();
          error.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 172));
          holder.callback.onFailed(error);

          Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 206), e);
        } finally {
          // If this did not run on every path, a slot would leak, and waiting requests would stall
          // once all ten leaked.
          release(holder);
        }
      }
    });
  }

  /**
   * Moves the oldest waiting request into running before starting it, so a freed slot is reused
   * right away.
   */
  public final synchronized void release(AdRequest holder) {
    running.remove(holder);
    if (waiting.size() > 0) {
      AdRequest poll = waiting.poll();
      running.add(poll);
      loadAd(poll);
    }
  }

  /**
   * Missing keys give the optLong and optInt defaults of 0, which are still written onto the ad.
   */
  public final void applyConfig(JSONObject config, BaseAdInfo baseAdInfo) {
    if (config == null || baseAdInfo == null) {
      return;
    }
    try {
      long interval = config.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 73));
      int circulationMaxTime = config.optInt(HexDecryptUtils.decrypt(new byte[]{}, 171));
      baseAdInfo.setRefreshInterval(interval);
      baseAdInfo.setCirculationMaxTime(circulationMaxTime);
    } catch (Exception e) {
      Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 66), e);
    }
  }

  /**
   * Types "0" and "1" wrap the url between two fixed strings. Any other type, including null,
   * returns a fixed string without the url.
   */
  public final String buildUrl(String url, String type) {
    if (TextUtils.equals(type, String.valueOf(0))) {
      return Base64DecryptUtils.decrypt(new byte[]{}, 43) + url + HexDecryptUtils.decrypt(new byte[]{}, 75);
    }
    if (TextUtils.equals(type, String.valueOf(1))) {
      return HexDecryptUtils.decrypt(new byte[]{}, 26) + url + HexDecryptUtils.decrypt(new byte[]{}, 171);
    }
    return Base64DecryptUtils.decrypt(new byte[]{}, 222);
  }

  public final List<BaseAdInfo> parseAds(AdResponse loader) {
    List<BaseAdInfo> ads = new ArrayList<>();
    if (loader == null || !loader.hasAds()) {
      return ads;
    }
    JSONArray jsonAds = loader.getAds();
    JSONObject jsonConfig = loader.getConfig();
    // A malformed element is logged and skipped, so the list can be shorter than the array.
    for (int i = 0; i < jsonAds.length(); i++) {
      try {
        JSONObject object = jsonAds.getJSONObject(i);
        BaseAdInfo adInfo = GsonHolder.b()
            .fromJson(object.toString(), BaseAdInfo.class);
        // The same response-wide config is applied to every ad.
        applyConfig(jsonConfig, adInfo);
        ads.add(adInfo);
      } catch (JSONException e) {
        Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 135), HexDecryptUtils.decrypt(new byte[]{}, 86), e);
      }
    }
    return ads;
  }
}
