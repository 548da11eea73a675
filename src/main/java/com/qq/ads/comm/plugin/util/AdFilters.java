/*
 * Decides whether an AdItem may be used by running it through the static filter list in
 * registration order: settings present, hour window, app-info checks, then a target-URL or cache
 * check. passesAllFilters stops at the first rejection, so the later filters call getSettings()
 * without a null check and rely on NonNullFilter having run first. Each of the three later filters
 * is gated by its own per-position integer from SdkConfig and accepts outright when that value is
 * 0.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.app.AppAdItem;
import com.qq.e.comm.plugin.cache.AdCacheManager;
import com.qq.e.comm.plugin.cache.AdEventReporter;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.core.config.SdkConfig;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.model.AdSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 广告筛选器
 */
public class AdFilters {

    public interface Filter {
        boolean accept(AdItem adItem);
    }
    /**
     * Public and mutable: any filter added later runs after these four, and moving NonNullFilter
     * off the front would let the others see null settings.
     */
    public static final List<Filter> filters = new ArrayList<Filter>();
    static {
        filters.add(new NonNullFilter());
        filters.add(new TimeWindowFilter());
        filters.add(new AdInfoFilter());
        filters.add(new InstalledFilter());
    }
    public static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 86);

    public static String getTag() {
        return tag;
    }

    /**
     * Returns false at the first rejecting filter; with an empty list every item passes. adItem
     * must be non-null, because NonNullFilter calls getSettings() on it directly.
     */
    public static boolean passesAllFilters(AdItem adItem) {
        for (Filter filter: filters) {
            if (!filter.accept(adItem)) {
                return false;
            }
        }
        return true;
    }

    public static class NonNullFilter implements Filter {
        @Override
        public boolean accept(AdItem adItem) {
            return adItem.getSettings() != null;
        }
    }

    public static class TimeWindowFilter implements Filter {
        @Override
        public boolean accept(AdItem adItem) {
            SdkConfig sdkConfig = GlobalContext.getInstance().getSdkConfig();
            String key = HexDecryptUtils.decrypt(new byte[]{}, 132);
            // The default of 0 leaves the hour check off unless the config enables it for this
            // position.
            if (sdkConfig.getScopedIntValue(key, adItem.getPosId(), 0) == 0) {
                return true;
            }

            final AdSettings adSettings = adItem.getSettings();
            int minTime = adSettings.getMinValue();
            int maxTime = adSettings.getMaxValue();
            // Both bounds are inclusive, and a max of 0 or less means no upper bound. Example: min
            // 8 and max 22 reject hours 7 and 23 but accept 22.
            int currHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // rejected when outside the range configured in the settings
            if (currHour < minTime || (maxTime > 0 && currHour > maxTime)) {
                return false;
            }
            return true;
        }
    }

    public static class AdInfoFilter implements Filter {
        @Override
        public boolean accept(AdItem adItem) {
            SdkConfig sdkConfig = GlobalContext.getInstance().getSdkConfig();
            String key = HexDecryptUtils.decrypt(new byte[]{}, 51);
            // Also off by default. Disabled settings and items that are not AppAdItem pass without
            // further checks.
            if (sdkConfig.getScopedIntValue(key, adItem.getPosId(), 0) == 0) {
                return true;
            }

            final AdSettings adSettings = adItem.getSettings();
            if (!adSettings.isEnabled()) {
                return true;
            }

            if (!(adItem instanceof AppAdItem)) {
                return true;
            }
            String appId = ((AppAdItem) adItem).getAppId();
            if (TextUtils.isEmpty(appId)) {
                return false;
            }

            String pkgName = ((AppAdItem) adItem).getPackageName();

            int actionCode = ((AppAdItem) adItem).getActionCode();
            // Holds the negation of isOpenable(), so the check below rejects items that are not
            // openable.
            boolean openable = !((AppAdItem) adItem).isOpenable();
            boolean isSpecialType = AdPluginUtils.isSpecialOrType30(((AppAdItem) adItem).getAdItem());
            boolean isDirectDownload = (((AppAdItem) adItem).getAdItem() != null && ((AppAdItem) adItem).getAdItem().isDirectDownload());
            LogUtil.logWithTag(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 80) + appId + HexDecryptUtils.decrypt(new byte[]{}, 70) + actionCode + HexDecryptUtils.decrypt(new byte[]{}, 24) + pkgName + HexDecryptUtils.decrypt(new byte[]{}, 19) + openable + Base64DecryptUtils.decrypt(new byte[]{}, 153) + isSpecialType);
            // Accepts only when actionCode is 30 or 1000, the package name is empty, the item is
            // openable, and it is neither special nor direct-download. Example: code 30, empty
            // package and openable is accepted; code 5 is rejected.
            if ((actionCode != 30 && actionCode != 1000) || !TextUtils.isEmpty(pkgName) || openable || isSpecialType || isDirectDownload) {
                return false;
            }

            return true;
        }
    }

    public static class InstalledFilter implements Filter {
        @Override
        public boolean accept(AdItem adItem) {
            SdkConfig sdkConfig = GlobalContext.getInstance().getSdkConfig();
            String key = Base64DecryptUtils.decrypt(new byte[]{}, 250);
            // Default 1: unlike the other two gates, this check runs unless the config sets it to
            // 0.
            if (sdkConfig.getScopedIntValue(key, adItem.getPosId(), 1) == 0) {
                return true;
            }

            final AdSettings adSettings = adItem.getSettings();
            String targetUrl = adSettings.getTargetUrl();
            // With a target URL, the result depends only on whether it equals one fixed string;
            // the cache is not consulted and no events are reported.
            if (!TextUtils.isEmpty(targetUrl)) {
                return !Base64DecryptUtils.decrypt(new byte[]{}, 125).equals(targetUrl);
            }

            AdType adType = adItem.getAdType();
            // Event 0 is reported before the lookup and event 1 only on a miss. The item passes
            // only when the cache holds an entry for these settings.
            AdEventReporter.report(0, adType, adSettings);
            boolean ret = null != AdCacheManager.getInstance().lookup(adSettings);
            if (!ret){
                AdEventReporter.report(1, adItem.getAdType(), adSettings);
            }
            return ret;
        }
    }
}
