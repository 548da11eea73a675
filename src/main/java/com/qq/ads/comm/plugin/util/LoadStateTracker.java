/*
 * Sends bidding win and loss notifications and load-error reports for ad positions, and keeps an
 * in-memory record of which position and bidding object pairs have been handled. checkLoadFinish
 * covers the loss or failure outcome and checkExposure covers the win; each records the pair's key
 * in reportedKeys after acting. When the dedup config flag is on, a second call for a recorded key
 * only logs. Prices go through encryptValue before they are put into notify URL templates. A
 * separate map holds encrypted load results under caller-supplied keys; cacheLoadResultString
 * fills it and removeLoadResult takes entries out.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.model.AdItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoadStateTracker {
   public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 179);
   public static final Map<String, String> loadResultCache = new HashMap<>();
   /**
    * Nothing in this class removes entries, so a recorded key stays for the life of the process.
    */
   public static final Set<String> reportedKeys = new HashSet<>();

   public static String encryptValue(int value) throws CipherUtil.DecryptException {
      // The int is turned into its decimal string, which ReportBuilder encrypts; a failure
      // surfaces as the declared DecryptException.
      return ReportBuilder.encryptToBase64(String.valueOf(value));
   }

   public static String removeLoadResult(String key) {
      // Removes the entry as it returns it, so a second call for the same key gets null.
      return loadResultCache.remove(key);
   }

   public static String buildKey(String id, IBidding bidding) {
      // Concatenates the id with the bidding object's hashCode and no separator; bidding must be
      // non-null, because hashCode is called on it.
      return id + bidding.hashCode();
   }

   public static void checkLoadFinish(int price, int reason, String adnId, String posId, AdItem adItem, EventCallback callback, IBidding bidding) {
      // This event is sent on every call, before the duplicate check.
      EventManager.reportEvent(1408005, callback, new Object[]{reason});
      // Report only once per position and bidding object when deduplication is on
      if (!isDedupEnabled() || !isReported(posId, bidding)) {
         LogUtil.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 188), new Object[]{price, reason, adnId, posId});
         // Reason 1 sends the loss notice only when an ad item exists. Reasons 2, 3, 4 and 10001
         // instead report an error only when there is no ad item: 5051 for reason 2 and 5052 for
         // the others. Any other reason sends nothing but is still recorded.
         switch(reason) {
         case 1:
            if (adItem != null) {
               notifyLoss(adItem.getLossNotifyUrl(), adnId, price);
            }
            break;
         case 2:
            if (adItem == null) {
               reportLoadError(posId, 5051);
            }
            break;
         case 3:
         case 4:
         case 10001:
            if (adItem == null) {
               reportLoadError(posId, 5052);
            }
         }

         // The key is recorded even when dedup is off, so turning the flag on later suppresses
         // pairs that were already handled.
         reportedKeys.add(buildKey(posId, bidding));
      } else {
         LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 53));
      }

   }

   public static void checkExposure(int price, AdItem adItem, String posId, EventCallback callback, IBidding bidding) {
      EventManager.reportEvent(1408004, callback, new Object[0]);
      // Uses the same duplicate rule as checkLoadFinish.
      if (isDedupEnabled() && isReported(posId, bidding)) {
         LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 50));
      } else {
         if (adItem != null) {
            notifyWin(adItem.getWinNotifyUrl(), price);
         }

         // The pair is marked whether or not an ad item was given.
         reportedKeys.add(buildKey(posId, bidding));
      }

   }

   public static void cacheLoadResultString(String key, int value) {
      // A null or empty key is ignored, and an encryption failure is logged and leaves the map
      // unchanged.
      if (!TextUtils.isEmpty(key)) {
         try {
            String encrypted = encryptValue(value);
            LogUtil.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 67), new Object[]{encrypted});
            loadResultCache.put(key, encrypted);
         } catch (CipherUtil.DecryptException e) {
            LogUtil.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 52) + e.getMessage(), e);
         }

      }
   }

   public static void notifyLoss(String urlTemplate, String adnId, int price) {
      if (!TextUtils.isEmpty(urlTemplate)) {
         try {
            // If encryption fails, no request is sent and only an error is logged.
            String encrypted = encryptValue(price);
            LogUtil.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 228), new Object[]{price, encrypted, adnId});
            // Fill the URL template placeholders before sending
            NetworkRequestUtil.sendGetRequest(urlTemplate.replace(HexDecryptUtils.decrypt(new byte[]{}, 153), encrypted)
                  .replace(Base64DecryptUtils.decrypt(new byte[]{}, 56), adnId)
                  .replace(HexDecryptUtils.decrypt(new byte[]{}, 161),
                        Base64DecryptUtils.decrypt(new byte[]{}, 238)), true);
         } catch (CipherUtil.DecryptException e) {
            LogUtil.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 137) + e.getMessage(), e);
         }

      }
   }

   public static boolean isDedupEnabled() {
      // Only a config value of exactly 1 turns dedup on; a missing value defaults to 0, so dedup
      // is off unless it is configured.
      return GlobalContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 227), 0) == 1;
   }

   public static void notifyWin(String urlTemplate, int price) {
      if (!TextUtils.isEmpty(urlTemplate)) {
         try {
            String encrypted = encryptValue(price);
            LogUtil.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 53), new Object[]{price, encrypted});
            // Only the price placeholder is filled here, and String.replace substitutes every
            // occurrence of it.
            NetworkRequestUtil.sendGetRequest(urlTemplate.replace(Base64DecryptUtils.decrypt(new byte[]{}, 219), encrypted), true);
         } catch (CipherUtil.DecryptException e) {
            LogUtil.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 49) + e.getMessage(), e);
         }

      }
   }

   public static boolean isReported(String posId, IBidding bidding) {
      return reportedKeys.contains(buildKey(posId, bidding));
   }

   public static void reportLoadError(String posId, int errorCode) {
      // The error URL starts from a fixed base string, and the position id and then the error code
      // are appended to it as parameters.
      String withPosId = UrlBuilder.appendParam(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 155), posId);
      String code = String.valueOf(errorCode);
      String url = UrlBuilder.appendParam(withPosId, Base64DecryptUtils.decrypt(new byte[]{}, 3), code);
      LogUtil.debugFormat(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 149), new Object[]{url});
      NetworkRequestUtil.sendGetRequest(url, true);
   }
}
