package adsdk.EntryGroup.EntryGroup.EntryGroup.EntryGroup.nativead.loader;

import com.miui.zeus.mimo.sdk.NativeAd;

/**
 * The loaded native ad handed to the host.
 */
public class NativeAdHolder extends NativeAd.NativeAdData {
}
