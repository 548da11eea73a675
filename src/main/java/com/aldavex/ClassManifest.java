/*
 * Holds a single public array of class literals that names dozens of activities, views, services,
 * bridges and helpers across many packages in one place. The array is built each time a
 * ClassManifest is constructed, and nothing else is stored or computed here. Naming a class
 * literal loads the type but does not run its static initializer, so listing a class here does not
 * start any of the listed code.
 */
package com.aldavex;

import com.jtj.ads.AdActivityLoader;
import com.pelrirel.PelriRelActivity;
import com.talmetec.AnalyticsAdapter;
import com.camera.CameraActivity;
import com.chat.ChatActivity;
import com.chromeweb.ChromeWebActivity;
import com.config.ConfigStore;
import com.widget.CountDownCircleView;
import com.detail.DetailActivity;
import com.device.DeviceInfo;
import com.evtelin.EventTracker;
import com.ixranix.FileActionReceiver;
import com.evsarix.AppFileProvider;
import com.branefen.GameSdkBridge;
import com.game.sdk.XiaomiSdkManager;
import com.landeza.GifView;
import com.help.HelpActivity;
import com.home.HomeActivity;
import com.cdqxkm.LaunchActivity;
import com.list.ListActivity;
import com.alvanex.LogBridge;
import com.map.MapActivity;
import com.music.MusicService;
import com.ralrito.NativeCore;
import com.dramenia.NativeMessageBridge;
import com.wellebex.NativeReporter;
import com.notice.NoticeActivity;
import com.pay.plugin.PayDialogPlugin;
import com.photo.PhotoActivity;
import com.profile.form.ProfileFormActivity;
import com.valnelix.ProviderRegistry;
import com.realname.RealNameVerifier;
import com.privevex.RegisterActivity;
import com.launcher.relay.RelayActivity;
import com.dalnevex.widget.RoundedImageView;
import com.alnevio.SdkFacade;
import com.search.SearchActivity;
import com.serviceholder.ServiceHolder;
import com.settings.SettingsActivity;
import com.shadow.ShadowView;
import com.share.ShareActivity;
import com.shop.ShopActivity;
import com.z.le.SocialAgent;
import com.y.social.SocialAgentManager;
import com.renmetec.SplashActivity;
import com.r.splash.SplashAd2;
import com.jalravia.TrackerAdapter;
import com.solvetra.VideoPlayerActivity;
import com.vivoauth.VivoAuthActivity;
import com.web.WebActivity;

/**
 * Has no constructor, methods or static state, so the only behaviour is creating the array when an
 * instance is made.
 */
public class ClassManifest {
    /**
     * Same simple names from different packages, such as the two LoginActivity and the several
     * NativeBridge classes, are written fully qualified because Java allows only one import per
     * simple name. Some entries repeat, for example com.zenvavex.app.SdkInitializer and
     * com.seltalor.ServiceRegistry each appear twice, so the array length is larger than the
     * number of distinct types. The order has no meaning in this file.
     */
    public Class[] clzz = new Class[]{
            ProfileFormActivity.class, SplashAd2.class, com.xw.analytics.EventTracker.class, com.lk.two.AnalyticsBridge.class,
            SocialAgent.class, SocialAgentManager.class, PayDialogPlugin.class, AdActivityLoader.class,
            com.zenvavex.app.SdkInitializer.class, CountDownCircleView.class, CameraActivity.class,
            ChatActivity.class, GifView.class, ShadowView.class,
            RoundedImageView.class, PelriRelActivity.class, LaunchActivity.class, ChromeWebActivity.class, com.webshell.WebViewActivity2.class,
            SplashActivity.class, RelayActivity.class, com.webview.WebViewActivity2.class, com.login.LoginActivity.class,
            RegisterActivity.class, com.account.LoginActivity.class, VideoPlayerActivity.class, HomeActivity.class, ListActivity.class,
            WebActivity.class, VivoAuthActivity.class, AppFileProvider.class, FileActionReceiver.class,
            com.welnofen.ServiceRegistry.class, TrackerAdapter.class, RealNameVerifier.class, XiaomiSdkManager.class,
            com.zenvavex.app.SdkInitializer.class, com.seltalor.ServiceRegistry.class, SettingsActivity.class, ServiceHolder.class,
            SearchActivity.class, MusicService.class, ProviderRegistry.class, com.sytalix.AnalyticsBridge.class,
            com.services.DefaultServiceProvider.class, com.seltalor.ServiceRegistry.class, MapActivity.class, AnalyticsAdapter.class,
            ShopActivity.class, DetailActivity.class, SdkFacade.class,
            NativeCore.class, NativeMessageBridge.class, com.nativebridge.NativeBridge.class,
            LogBridge.class, com.jnibridge.NativeBridge.class, EventTracker.class,
            PhotoActivity.class, NativeReporter.class, NoticeActivity.class,
            HelpActivity.class, ShareActivity.class, ConfigStore.class,
            DeviceInfo.class, com.telvirix.NativeBridge.class, GameSdkBridge.class
    };
}
