/*
 * Ad manager that plugs into AdManagerRegistry and forwards each ad operation to the object
 * returned by PlaceholderStub.client(): loading a source or item, showing, closing, dropping
 * timed-out items and opening splash screens. Names, tags and logged text are produced at run time
 * by the decrypt helpers. loadAdSource also refreshes the static isAcBackOpen flag from stored
 * configuration, so every instance sees the value set by the latest load.
 */
package com.r.splash;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigStore;

import app.ads.core.manager.AdManagerRegistry;
import app.ads.core.base.AdRequest;
import app.ads.support.common.tools.TaskScheduler;
import app.ads.core.base.AdInfo;
import app.ads.core.AdPlacement;
import app.ads.core.source.AdSourceLoader;
import app.ads.common.util.log.Logger2;
import app.common.client.PlaceholderStub;

public class SplashAd2 extends AdManagerRegistry {

    /**
     * Both constants are computed once when the class is initialised.
     */
    public static final String adapterName = Base64DecryptUtils.decrypt(new byte[]{}, 248);
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 217);

    public boolean isinitBH = false;
    /**
     * Static, so it is shared by all instances and overwritten on every loadAdSource call.
     */
    public static boolean isAcBackOpen;

    @Override
    public void closeAD(AdInfo adInfo) {
        PlaceholderStub.client().closeItem(adInfo);
    }

    @Override
    public void clearTimeOutAd(AdInfo adInfo) {
        PlaceholderStub.client().removeTimeout(adInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 86));
    }

    @Override
    public boolean init(Activity activity) {
        // Returns true whatever super.init does, after logging one entry.
        super.init(activity);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 125));
        return true;
    }

    @Override
    public String getName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 16);
    }

    @Override
    public void loadAdSource(AdRequest adRequest) {
        PlaceholderStub.client().loadSource(adRequest.adView());
        // True only when the configuration value looked up by the first decrypted key equals the
        // second decrypted string. It is set after the client starts loading the source and before
        // AdSourceLoader.prepare runs.
        isAcBackOpen = ConfigStore.loadConfigJson(HexDecryptUtils.decrypt(new byte[]{}, 82)).equals(Base64DecryptUtils.decrypt(new byte[]{}, 23));
        AdSourceLoader.prepare();
    }

    @Override
    public void loadAD(AdInfo adInfo) {
        PlaceholderStub.client().loadItem(adInfo);
    }

    @Override
    public void openAD(AdInfo adInfo, AdPlacement placement) {
        PlaceholderStub.client().showItem(adInfo, placement);
    }

    @Override
    public void openSplash(String displayType, String displayFormat, String displaySource, String unitId) {
        PlaceholderStub.client().openSplash(displayType, displayFormat, displaySource, unitId);
    }

    /**
     * Overload not declared by the parent; it passes the item and view name straight to the
     * client's openSplashAd.
     */
    public void openSplash(AdInfo adInfo, String openAdView) {
        PlaceholderStub.client().openSplashAd(adInfo,openAdView);
    }

    @Override
    public void checkAD(AdInfo adInfo) {

    }

    @Override
    public void onDestroy() {
        // The result of cancelling all TaskScheduler tasks goes to the client's cancelTask before
        // the parent's onDestroy runs.
        PlaceholderStub.client().cancelTask(TaskScheduler.getInstance().cancelAll());
        super.onDestroy();
    }

}
