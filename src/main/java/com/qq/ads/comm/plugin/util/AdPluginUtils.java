/*
 * Helpers for an ad plugin that classify ad entries by numeric type fields, put load and expiry
 * times on the elapsed-realtime clock, split an ad response into its ad array plus a pair of
 * codes, and filter ads by whether their app is installed. filterAds is the main path: it
 * classifies each raw ad with AdDataParser.isAppAd, isType25Ad, isSpecialAd and isType30Ad, checks
 * a package or URL with ApkInstallHelper, and drops ads that meet their install strategy from the
 * result. Dropped ads are queued in one CacheBatch and reported through EventManager. The only
 * shared state is permissionCache, filled once by hasDeclaredPermission and read through it by
 * checkPermissionDeclared.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdRequestConfig;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.CacheBatch;
import com.qq.e.comm.plugin.apkmanager.cache.ApkInstallCache;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallHelper;
import com.qq.e.comm.plugin.config.AdConfigManager;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.AdParamBuilder;
import com.qq.e.comm.plugin.report.AdReporter;
import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPluginUtils {
   /**
    * Null means not yet computed; once hasDeclaredPermission sets it, the value stays for the
    * process. It is volatile so the unlocked first check in the double-checked locking sees the
    * write made inside the lock.
    */
   public static volatile Boolean permissionCache = null;

   public static boolean isType3(int type) {
      return type == 3;
   }

   /**
    * The timestamp is read as an elapsedRealtime value; a zero or negative timestamp never
    * expires, and any positive one expires as soon as now passes it. The log splits the gap, e.g.
    * 3,725,000 ms gives 1 h (/3600000), 2 min (/60000 % 60) and 5 s (/1000 % 60).
    */
   public static boolean isExpired(long timestamp) {
      long now = SystemClock.elapsedRealtime();
      boolean expired = false;
      if(now > timestamp && timestamp > 0L) {
         long interval = now - timestamp;
         GDTLogger.e(String.format(HexDecryptUtils.decrypt(new byte[]{}, 233), new Object[]{Long.valueOf(now), Long.valueOf(timestamp), Long.valueOf(interval / 3600000L), Long.valueOf(interval / 60000L % 60L), Long.valueOf(interval / 1000L % 60L)}));
         expired = true;
      }

      return expired;
   }

   /**
    * Only the first call with a non-null context does the package lookup; later calls return the
    * cached answer whatever context they pass. A null context returns false without touching the
    * cache.
    */
   public static boolean hasDeclaredPermission(Context context) {
      if(context != null) {
         if(permissionCache == null) {
            synchronized(AdPluginUtils.class) {
               if(permissionCache == null) {
                  // The cache is set to false before the lookup, so a missing package or a null
                  // permission list leaves false cached and the lookup is not retried.
                  permissionCache = Boolean.valueOf(false);

                  try {
                     String packageName = context.getPackageName();
                     PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                     String[] permissions = packageInfo.requestedPermissions;
                     if(permissions == null) {
                        return false;
                     }

                     int count = permissions.length;

                     for(int i = 0; i < count; ++i) {
                        String permission = permissions[i];
                        // The match is exact string equality against one permission name, and the
                        // loop stops at the first match.
                        if(Base64DecryptUtils.decrypt(new byte[]{}, 13).equals(permission)) {
                           permissionCache = Boolean.valueOf(true);
                           break;
                        }
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     // an unknown package counts as not declaring the permission
                  }
               }
            }
         }

         return permissionCache.booleanValue();
      } else {
         return false;
      }
   }

   public static boolean isType3Ad(AdItem adItem) {
      return adItem != null?isType3(adItem.getProductType()):false;
   }

   /**
    * optInt gives 0 for a missing or non-numeric field, so an ad without the field is never type
    * 25; the same holds for the 1000 and 30 checks below.
    */
   public static boolean isType25Ad(JSONObject adJSON) {
      return adJSON != null?adJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 21)) == 25:false;
   }

   public static boolean isSpecialAd(JSONObject adJSON) {
      return adJSON != null?adJSON.optInt(HexDecryptUtils.decrypt(new byte[]{}, 20)) == 1000:false;
   }

   public static boolean isType30Ad(JSONObject adJSON) {
      return adJSON != null?adJSON.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 41)) == 30:false;
   }

   public static boolean isType46Ad(AdItem adItem) {
      return adItem != null?isType46(adItem.getSubType()):false;
   }

   /**
    * On an AdItem the 46 check reads the subtype while the 3 check reads the product type.
    */
   public static boolean isSpecialTypeAd(AdItem adItem) {
      return adItem != null && (isType46Ad(adItem) || isType3Ad(adItem));
   }

   @Deprecated
   public static boolean isSpecialTypeAd(JSONObject adJSON) {
      // No null check is needed here because both helpers return false for a null object.
      return isType46Ad(adJSON) || isType3Ad(adJSON);
   }

   @Deprecated
   public static boolean isType3Ad(JSONObject adJSON) {
      return adJSON == null?false:isType3(adJSON.optInt(HexDecryptUtils.decrypt(new byte[]{}, 3)));
   }

   @Deprecated
   public static boolean isType46Ad(JSONObject adJSON) {
      return adJSON == null?false:isType46(adJSON.optInt(HexDecryptUtils.decrypt(new byte[]{}, 147)));
   }

   /**
    * Both checks read getData(); a null data object makes each helper return false.
    */
   public static boolean isSpecialOrType30(AdItem adItem) {
      return adItem != null && (isSpecialAd(adItem.getData()) || isType30Ad(adItem.getData()));
   }

   public static boolean isType46(int type) {
      return type == 46;
   }

   /**
    * Only app ads can count as installed, and only when ApkInstallCache reports status 1 for the
    * package. adItem must not be null.
    */
   public static boolean isApkInstalled(Context context, AdItem adItem) {
      if(adItem.isAppAd()) {
         String packageName = adItem.getAppInfo().getPackageName();
         if(ApkInstallCache.getInstance().getStatus(context, packageName) == 1) {
            return true;
         }
      }

      return false;
   }

   /**
    * The result is on the elapsedRealtime clock and falls back to the current elapsedRealtime when
    * there is no usable load time. A load time later than the wall clock is rejected.
    */
   public static long getLoadElapsedTime(AdItem adItem) {
      if(adItem != null) {
         long loadTime = adItem.getLoadTime();
         if(adItem.hasLoadTime() && loadTime <= System.currentTimeMillis()) {
            // values this large are wall-clock times and are moved onto the elapsed-realtime clock
            if(loadTime >= 157680000000L) {
               return loadTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
            }

            // A small value at or below elapsedRealtime is already on that clock and is returned
            // as is; a small value above it falls through to the fallback.
            if(loadTime <= SystemClock.elapsedRealtime()) {
               return loadTime;
            }
         }
      }

      return SystemClock.elapsedRealtime();
   }

   /**
    * The timeout in minutes comes first from the item's own expire minutes, then from a
    * per-position setting chosen by ad type, else 1560. Example: 30 minutes with a load elapsed
    * time of 5000 gives 30 * 60 * 1000 + 5000 = 1,805,000, a value in the same clock isExpired
    * compares against.
    */
   public static long getExpireTime(AdItem adItem) {
      long realTimeout = getLoadElapsedTime(adItem);
      int timeout = 1560;
      if(adItem.getExpireMinutes() > 0) {
         timeout = adItem.getExpireMinutes();
      } else {
         String type;
         // Related ad types share one settings key; types not listed use an empty key, so their
         // lookup returns the 1560 default unless a value is stored under it.
         switch(adItem.getAdType()) {
         case SPLASH:
            type = HexDecryptUtils.decrypt(new byte[]{}, 81);
            break;
         case REWARDVIDEOAD:
         case REWARDVIDEOAD2:
            type = Base64DecryptUtils.decrypt(new byte[]{}, 205);
            break;
         case UNIFIED_INTERSTITIAL_FULLSCREEN:
         case INTERSTITIAL3_FULL:
            type = Base64DecryptUtils.decrypt(new byte[]{}, 102);
            break;
         case UNIFIED_INTERSTITIAL:
         case INTERSTITIAL3:
            type = Base64DecryptUtils.decrypt(new byte[]{}, 62);
            break;
         case UNIFIED_BANNER:
         case Banner2:
            type = HexDecryptUtils.decrypt(new byte[]{}, 91);
            break;
         case NATIVEUNIFIEDAD:
         case NATIVEEXPRESSAD:
         case EXPRESS2:
            type = Base64DecryptUtils.decrypt(new byte[]{}, 242);
            break;
         default:
            type = "";
            break;
         }

         int configTimeout = GlobalContext.getInstance().getSettings().getInt(adItem.getPosId(), type, 1560);
         // A setting from 1 to 10000 is used directly as minutes; zero or a negative value keeps
         // 1560.
         if(configTimeout > 0 && configTimeout <= 10000) {
            timeout = configTimeout;
         } else if(configTimeout > 10000) {
            // larger values are looked up again as a key of the ad config
            timeout = AdConfigManager.getInstance().getInt(adItem.getAppId(), String.valueOf(configTimeout), 1560);
         }
      }

      return timeout * 60 * 1000L + realTimeout;
   }

   /**
    * Returns 2 when the target is installed and the strategy is 1, 1 when it is not installed and
    * the strategy is 2, and 0 otherwise. It also returns 0 early when the ad is not an app ad, not
    * type 25, and not a special ad with a non-empty extension string.
    */
   public static int getInstallAction(Context context, JSONObject json) {
      boolean isApp = AdDataParser.isAppAd(json);
      boolean isType25 = isType25Ad(json);
      boolean isSpecial = isSpecialAd(json);
      JSONObject extentObj = json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 237));
      String safeUrl = null;
      if(extentObj != null) {
         safeUrl = extentObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 193));
      }

      boolean needSafeUrl = isSpecial && !TextUtils.isEmpty(safeUrl);
      if(!isApp && !isType25 && !needSafeUrl) {
         return 0;
      } else {
         // The check target is chosen in priority order: the app target URL, then a fixed string
         // for type 25, then the extension string kept from above.
         if(isApp) {
            safeUrl = AdDataParser.getTargetUrl(json);
         } else if(isType25) {
            safeUrl = HexDecryptUtils.decrypt(new byte[]{}, 157);
         }

         boolean isInstalled = ApkInstallHelper.isInstalled(context, safeUrl);
         int installStrategy = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 116));
         return isInstalled && installStrategy == 1?2:(!isInstalled && installStrategy == 2?1:0);
      }
   }

   /**
    * Returns the ad array, or null, with a pair of (code, stage). Stages 2001 to 2005 tell which
    * check failed, and each failure is reported through AdReporter first; success is (2000, 2000).
    */
   public static Pair <JSONArray, Pair <Integer, Integer>> parseAdResponse(JSONObject json, String posId, EventCallback eventCallback, boolean isVideoCacheEnable) {
      JSONArray adData = null;
      int errCode = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 69));
      if(errCode != 0) {
         AdReporter.reportError(eventCallback, errCode, isVideoCacheEnable);
         // The top-level error code is reported, but the returned code is 5004.
         return new Pair(adData, new Pair(5004, Integer.valueOf(2001)));
      } else {
         JSONObject pos = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 62));
         if(pos == null) {
            AdReporter.reportError(eventCallback, 5004, isVideoCacheEnable);
            return new Pair(adData, new Pair(5004, Integer.valueOf(2002)));
         } else {
            JSONObject singleAdJo = pos.optJSONObject(posId);
            if(singleAdJo == null) {
               AdReporter.reportError(eventCallback, 5004, isVideoCacheEnable);
               return new Pair(adData, new Pair(5004, Integer.valueOf(2003)));
            } else {
               int adErrCode = singleAdJo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 198));
               if(adErrCode != 0) {
                  AdReporter.reportError(eventCallback, adErrCode, isVideoCacheEnable);
                  // A per-position error is both reported and returned as the code.
                  return new Pair(adData, new Pair(Integer.valueOf(adErrCode), Integer.valueOf(2004)));
               } else {
                  adData = singleAdJo.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 65));
                  if(adData != null && adData.length() > 0) {
                     return new Pair(adData, new Pair(Integer.valueOf(2000), Integer.valueOf(2000)));
                  } else {
                     // A missing or empty ad array is reported as 5025 but returned as 5004 with a
                     // null array.
                     AdReporter.reportError(eventCallback, 5025, isVideoCacheEnable);
                     return new Pair(null, new Pair(5004, Integer.valueOf(2005)));
                  }
               }
            }
         }
      }
   }

   public static void saveUrl(JSONObject adJson, Context context) throws JSONException {
      // Saving needs a non-null ad with a non-empty value under one key, a non-null context and a
      // setting equal to 1. The stored value is then read under a separate key.
      if(adJson != null && !TextUtils.isEmpty(adJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 208))) && context != null && GlobalContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 115), 0) == 1) {
         String realUrl = adJson.optString(HexDecryptUtils.decrypt(new byte[]{}, 248));
         LocalStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 86), realUrl);
      }

   }

   public static String getCachedString(Context context) {
      // Returns null when the context is null or the setting is not 1, and an empty string when
      // the feature is on but nothing is stored.
      if(context != null && GlobalContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 91), 0) == 1) {
         return LocalStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 28), "");
      } else {
         return null;
      }
   }

   public static List <JSONObject> filterAds(JSONArray rawAdsArray, AdRequestConfig requestConfig, String recommendData) {
      return filterAds(rawAdsArray, requestConfig, recommendData, null);
   }

   /**
    * When isOpenedApk is given, it must match the array length and is filled per index with
    * whether that ad was removed as openable. A length mismatch logs and returns an empty list
    * with no batch and no events.
    */
   public static List <JSONObject> filterAds(JSONArray rawAdsArray, AdRequestConfig requestConfig, String recommendData, boolean[] isOpenedApk) {
      ArrayList result = new ArrayList();
      JSONArray openedAdReports = new JSONArray();
      if(rawAdsArray != null) {
         if(isOpenedApk != null && rawAdsArray.length() != isOpenedApk.length) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 32));
            return result;
         } else {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 235) + rawAdsArray.length(), new Object[0]);
            CacheBatch cacheBatch = new CacheBatch();
            Context context = GlobalContext.getInstance().getAppContext();
            // Type 30 ads go through the install check only when this setting is above zero;
            // otherwise they are kept like plain ads.
            boolean enableFilterRepeatAdType30 = GlobalContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 182), 0) > 0;

            for(int i = 0; i < rawAdsArray.length(); ++i) {
               JSONObject adJo = rawAdsArray.optJSONObject(i);
               boolean openable = false;
               boolean isApp = AdDataParser.isAppAd(adJo);
               boolean isType25 = isType25Ad(adJo);
               boolean isSpecial = isSpecialAd(adJo);
               boolean isType30 = isType30Ad(adJo);
               // An ad with none of the markers is kept unchanged.
               if(!isApp && !isType25 && !isSpecial && (!enableFilterRepeatAdType30 || !isType30)) {
                  result.add(adJo);
                  if(isOpenedApk != null) {
                     isOpenedApk[i] = false;
                  }
               } else {
                  String curl;
                  if(isApp) {
                     curl = AdDataParser.getTargetUrl(adJo);
                  } else if(isType25) {
                     curl = HexDecryptUtils.decrypt(new byte[]{}, 174);
                  } else {
                     // Special and type 30 ads take their target from the extension object; an
                     // empty target keeps the ad and skips the install check.
                     JSONObject extInfo = adJo.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 114));
                     curl = null;
                     if(extInfo != null) {
                        curl = extInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 245));
                     }

                     if(TextUtils.isEmpty(curl)) {
                        result.add(adJo);
                        if(isOpenedApk != null) {
                           isOpenedApk[i] = false;
                        }
                        continue;
                     }
                  }

                  boolean isApkInstalled = ApkInstallHelper.isInstalled(context, curl);
                  int installStrategy = adJo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 49));

                  try {
                     // This is the same rule as getInstallAction: strategy 1 drops an installed
                     // target and strategy 2 drops a missing one. Each dropped ad's key is queued
                     // with 2 or 1 respectively.
                     if(isApkInstalled && installStrategy == 1) {
                        cacheBatch.add(adJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 228)), 2);
                        openable = true;
                     } else if(!isApkInstalled && installStrategy == 2) {
                        cacheBatch.add(adJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 186)), 1);
                        openable = true;
                     } else {
                        result.add(adJo);
                     }

                     if(isOpenedApk != null) {
                        isOpenedApk[i] = openable;
                     }

                     // For each dropped ad, the install is reported and a ReportParams is built
                     // and collected into openedAdReports. Event 100202 carries the strategy, and
                     // 100212 carries the ad type id when the type is set.
                     if(openable) {
                        InstallTimeReporter.reportInstall(context, curl, requestConfig, recommendData);
                        ReportParams reportParams = new ReportParams();
                        reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 68), curl);
                        reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 39), System.currentTimeMillis() + "");
                        reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 18), isApkInstalled?HexDecryptUtils.decrypt(new byte[]{}, 247):Base64DecryptUtils.decrypt(new byte[]{}, 15));
                        reportParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 19), recommendData);
                        reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 7), AdParamBuilder.build(requestConfig));
                        openedAdReports.put(reportParams);
                        EventCallback eventCallback = new EventCallback();
                        eventCallback.setPosId(requestConfig.getPosId());
                        eventCallback.setAdType(requestConfig.getAdType());
                        eventCallback.setAdKey(adJo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 84)));
                        eventCallback.setAdData(adJo);
                        EventManager.reportEvent(100202, eventCallback, Integer.valueOf(installStrategy), reportParams);
                        if(requestConfig.getAdType() != null) {
                           EventManager.reportEvent(100212, eventCallback, Integer.valueOf(requestConfig.getAdType().getId()), reportParams);
                        }
                     }
                  } catch (Exception e) {
                     // An exception is logged and the loop moves to the next ad.
                     LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 52) + e.getMessage(), new Object[0]);
                  }
               }
            }

            int resultLen = result.size();
            // For splash requests with more than one kept ad, every kept ad after the first whose
            // checked field is empty is queued with 3; the first ad is never queued here.
            if(requestConfig.getAdType() == AdType.SPLASH && resultLen > 1) {
               for(int i = 1; i < resultLen; ++i) {
                  JSONObject adJo = (JSONObject)result.get(i);
                  if(TextUtils.isEmpty(adJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 120)))) {
                     cacheBatch.add(adJo.optString(HexDecryptUtils.decrypt(new byte[]{}, 108)), 3);
                  }
               }
            }

            // The batch is committed once, after all ads are handled, so every add from this call
            // goes out together.
            cacheBatch.commit();
         }
      }

      // When the input had ads but every one was filtered out, event 100222 is sent with the
      // collected reports of the dropped ads.
      if(rawAdsArray != null && rawAdsArray.length() > 0 && result.size() == 0) {
         ReportParams reportParams1 = new ReportParams();
         reportParams1.put(HexDecryptUtils.decrypt(new byte[]{}, 247), openedAdReports);
         EventManager.reportFilterEvent(100222, (new EventCallback()).setPosId(requestConfig.getPosId()), Integer.valueOf(requestConfig.getAdType().getId()), reportParams1);
      }

      LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 159) + result.size(), new Object[0]);
      return result;
   }

   /**
    * The check runs only when both the device and the app's target SDK are at least Android 11
    * (R). It uses the cached answer from hasDeclaredPermission, and when the permission is missing
    * it logs and reports event 1130005.
    */
   public static void checkPermissionDeclared(Context context) {
      if(context != null) {
         int appTargetSdkVersion = context.getApplicationInfo().targetSdkVersion;
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && appTargetSdkVersion >= Build.VERSION_CODES.R) {
            boolean permissionDeclared = hasDeclaredPermission(context);
            if(!permissionDeclared) {
               LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 50), new Object[0]);
               EventManager.reportEvent(1130005, null);
            }
         }
      }

   }

   /**
    * Always returns 1.
    */
   public static int getDefaultMode() {
      return 1;
   }
}
