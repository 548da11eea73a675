/*
 * Holds one shared reference per component type as public static fields, so callers read a
 * component directly from this class rather than looking it up themselves. Every field is filled
 * exactly once, in the static initializer, which the JVM runs when this class is first
 * initialized, for example on the first read of any of these fields. Each value is looked up by
 * the class of its declared type, not by the field's name, and the names often don't match the
 * types they hold.
 */
package app.core.event.dispatch.registry;

import app.core.event.dispatch.registry.ads.ActionCallback;
import app.core.event.dispatch.registry.ads.AdCallback;
import app.core.event.dispatch.registry.ads.AdErrorInfo;
import app.core.event.dispatch.registry.ads.AdInfo;
import app.core.event.dispatch.registry.ads.AdManagerRegistry;
import app.core.event.dispatch.registry.ads.AdRequest;
import app.core.event.dispatch.registry.ads.AdRequest2;
import app.core.event.dispatch.registry.ads.AdService;
import app.core.event.dispatch.registry.ads.AdSlot;
import app.core.event.dispatch.registry.ads.AdTypeInfo;
import app.core.event.dispatch.registry.ads.AnimConfig;
import app.core.event.dispatch.registry.ads.AppContext;
import app.core.event.dispatch.registry.ads.AppLifecycleImpl;
import app.core.event.dispatch.registry.ads.BackgroundExecutor;
import app.core.event.dispatch.registry.ads.BitmapBlurUtils;
import app.core.event.dispatch.registry.ads.CacheKeyUtils;
import app.core.event.dispatch.registry.ads.ConstantsHolder;
import app.core.event.dispatch.registry.ads.ContainerView;
import app.core.event.dispatch.registry.ads.EventReporter;
import app.core.event.dispatch.registry.ads.GameManager;
import app.core.event.dispatch.registry.ads.LayoutSpec;
import app.core.event.dispatch.registry.ads.Logger2;
import app.core.event.dispatch.registry.ads.Logger3;
import app.core.event.dispatch.registry.ads.NetworkInfo2;
import app.core.event.dispatch.registry.ads.PrefsCache;
import app.core.event.dispatch.registry.ads.PrefsStore;
import app.core.event.dispatch.registry.ads.TaskScheduler;
import app.core.event.dispatch.registry.ads.ViewStyle;
import app.core.event.dispatch.registry.ads.host;

/**
 * The fields are public and not final, so any code can overwrite one after initialization, and
 * every later reader then sees the replacement rather than the registry's value.
 */
public class AdLoader {
   public static host client;
   /**
    * Field names don't describe their contents. adView holds the ConstantsHolder component, and
    * TAG holds the PrefsStore component, so look at the declared type to find what a field holds.
    */
   public static ConstantsHolder adView;
   public static Logger3 defaultValue;
   public static PrefsStore TAG;
   public static TaskScheduler adInfo;
   public static AppContext adListener;
   public static EventReporter loadTime;
   public static BackgroundExecutor templateType;
   public static GameManager countDown;
   public static AdSlot presenter;
   public static ContainerView adContainer;
   public static NetworkInfo2 buttonText;
   public static AnimConfig ANIM_DURATION;
   public static ActionCallback DELAY_MILLIS;
   public static AppLifecycleImpl mediaView;
   public static AdRequest rootView;
   public static AdInfo ggLogoLayout;
   public static AdManagerRegistry titleText;
   public static BitmapBlurUtils currentBitmap;
   public static ViewStyle layoutType;
   public static AdErrorInfo layoutResId;
   public static AdTypeInfo screenWidth;
   public static Logger2 screenHeight;
   public static AdRequest2 viewWidth;
   public static LayoutSpec viewHeight;
   public static CacheKeyUtils offsetX;
   public static AdCallback offsetY;
   public static PrefsCache prefsCache;
   public static AdService loaderSelf;

   // Resolves every component from the shared registry
   static {
      // INSTANCE is read once into a local, so all the lookups below query the same registry
      // object. Each component must already be in that registry before this class is first
      // touched, because these lookups never run again. If any lookup throws, class initialization
      // fails, and later uses of AdLoader fail too.
      ServiceRegistry registry = ServiceRegistry.INSTANCE;
      // The class literal is the lookup key, so adding a field means adding a matching
      // registry.get line here with the same type.
      client = registry.get(host.class);
      adView = registry.get(ConstantsHolder.class);
      defaultValue = registry.get(Logger3.class);
      TAG = registry.get(PrefsStore.class);
      adInfo = registry.get(TaskScheduler.class);
      adListener = registry.get(AppContext.class);
      loadTime = registry.get(EventReporter.class);
      templateType = registry.get(BackgroundExecutor.class);
      countDown = registry.get(GameManager.class);
      presenter = registry.get(AdSlot.class);
      adContainer = registry.get(ContainerView.class);
      buttonText = registry.get(NetworkInfo2.class);
      ANIM_DURATION = registry.get(AnimConfig.class);
      DELAY_MILLIS = registry.get(ActionCallback.class);
      mediaView = registry.get(AppLifecycleImpl.class);
      rootView = registry.get(AdRequest.class);
      ggLogoLayout = registry.get(AdInfo.class);
      titleText = registry.get(AdManagerRegistry.class);
      currentBitmap = registry.get(BitmapBlurUtils.class);
      layoutType = registry.get(ViewStyle.class);
      layoutResId = registry.get(AdErrorInfo.class);
      screenWidth = registry.get(AdTypeInfo.class);
      screenHeight = registry.get(Logger2.class);
      viewWidth = registry.get(AdRequest2.class);
      viewHeight = registry.get(LayoutSpec.class);
      offsetX = registry.get(CacheKeyUtils.class);
      offsetY = registry.get(AdCallback.class);
      prefsCache = registry.get(PrefsCache.class);
      // The lookups run in field order, but none of them uses a field assigned earlier, so
      // reordering them does not change the results.
      loaderSelf = registry.get(AdService.class);
   }

}
