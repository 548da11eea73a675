/*
 * Picks image addresses for ad views and passes them to the shared ImageLoader, and adds two small
 * helpers that read a config flag and convert fixed dp sizes. getImageKey builds a config key from
 * the ad type and the isError flag, then returns the configured value or a per-type default.
 * loadImageForTypeWithFlag and loadNativeImage pass that value to the loader. loadImageByMode
 * instead picks a built-in string by mode, and for mode 2 decodes that string as a bitmap rather
 * than loading it.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.core.config.SdkConfig;
import com.qq.e.comm.plugin.image.ImageLoader;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.ad.AdType;

public class AdImageHelper {

    /**
     * 根据广告类型拼出配置键，从配置中读取图片地址，读不到时使用默认值
     *
     * @param adType  广告类型
     * @param isError 是否使用另一组键和默认值
     */
    public static String getImageKey(AdType adType, boolean isError) {
        String prefix = "";
        String defaultValue = "";

        // The four full-screen and reward video types share one prefix and default. Every other
        // type, NATIVEUNIFIEDAD included, falls to the default branch. When isError is set, both
        // branches use the same default.
        switch (adType) {
            case INTERSTITIAL3_FULL:
            case REWARDVIDEOAD2:
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
            case REWARDVIDEOAD:
                prefix = HexDecryptUtils.decrypt(new byte[]{}, 34);
                defaultValue = isError ? HexDecryptUtils.decrypt(new byte[]{}, 103) : HexDecryptUtils.decrypt(new byte[]{}, 60);
                break;
            default:
                prefix = HexDecryptUtils.decrypt(new byte[]{}, 178);
                defaultValue = isError ? HexDecryptUtils.decrypt(new byte[]{}, 103) : Base64DecryptUtils.decrypt(new byte[]{}, 88);
        }
        // The key is the prefix plus a common suffix, and isError appends one more part. So the
        // same ad type reads a different config entry for the error case.
        String key = prefix + HexDecryptUtils.decrypt(new byte[]{}, 125);
        if (isError) {
            key += Base64DecryptUtils.decrypt(new byte[]{}, 211);
        }
        return GlobalContext.getInstance().getSdkConfig().getStringValue(key, defaultValue);
    }

    public static void loadImage(ImageView imageView) {
        loadNativeImage(imageView, false);
    }

    /**
     * 根据模式加载图片，模式为2时直接设置解码出的位图
     */
    public static void loadImageByMode(ImageView imageView, int mode, boolean isError) {
        if (imageView != null) {
            // Mode 1 chooses between two addresses by isError. Any mode other than 1 or 2, such as
            // 0 or -1, uses a third fixed address. A null imageView skips all of this.
            if (2 != mode) {
                String imageUrl = null;
                if (1 == mode) {
                    imageUrl = isError ? HexDecryptUtils.decrypt(new byte[]{}, 87) : Base64DecryptUtils.decrypt(new byte[]{}, 120);
                } else {
                    imageUrl = HexDecryptUtils.decrypt(new byte[]{}, 183);
                }
                ImageLoader.getInstance().loadImage(imageUrl, imageView);
            } else {
                String imagePath = Base64DecryptUtils.decrypt(new byte[]{}, 133);
                imageView.setImageBitmap(ImageUtils.decodeBase64Bitmap(imagePath));
            }
        }
    }

    public static void loadImageForType(ImageView imageView, AdType adType) {
        loadImageForTypeWithFlag(imageView, adType, false);
    }

    public static void loadImageForTypeWithFlag(ImageView imageView, AdType adType, boolean isError) {
        String key = getImageKey(adType, isError);
        // A null or empty config value is never passed to the loader.
        if (imageView != null && !TextUtils.isEmpty(key)) {
            ImageLoader.getInstance().loadImage(key, imageView);
        }
    }

    public static void loadNativeImage(ImageView imageView, boolean isError) {
        // Always uses the NATIVEUNIFIEDAD key set and hands the result to the loader as it is.
        String key = getImageKey(AdType.NATIVEUNIFIEDAD, isError);
        ImageLoader.getInstance().loadImage(key, imageView);
    }

    public static boolean isAppInstalled(AdItem adItem) {
        boolean isInstalled = false;
        if (adItem != null && !TextUtils.isEmpty(adItem.getUrl())) {
            SdkConfig sdkConfig = GlobalContext.getInstance().getSdkConfig();
            String packageName = adItem.getUnitId();
            // Reads a flag named by a fixed string and scoped by the item's unit id, with 0 as the
            // default. Only the value 1 gives true. A null item or an empty URL returns false
            // without reading the config.
            int value = sdkConfig.queryFlag(Base64DecryptUtils.decrypt(new byte[]{}, 236), packageName, 0);
            if (value == 1) {
                isInstalled = true;
            }
        }
        return isInstalled;
    }

    public static int getScreenWidth() {
        // Converts a fixed 15 dp to pixels with the global context, so the result depends on
        // screen density, not on screen size.
        return ScreenUtil.dpToPx(GlobalContext.getInstance().getContext(), 15);
    }

    public static int getScreenHeight() {
        // Same conversion as above, for a fixed 44 dp.
        return ScreenUtil.dpToPx(GlobalContext.getInstance().getContext(), 44);
    }
}
