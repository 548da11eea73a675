/*
 * Builds an AdLoader from settings applied through chained setters. build picks a store and may
 * then wrap it in listener wrappers. The local store is tried only when defaultValue is 2. If it
 * yields null, build falls back to the primary or system store, and loadTime then reports whether
 * the local store was used.
 */
package JsonUtils.lib.storage.kv.core;

import android.content.Context;

import JsonUtils.lib.storage.kv.core.backend.primary.PrimaryStoreFactory;
import JsonUtils.lib.storage.kv.core.backend.system.SystemStoreFactory;
import JsonUtils.lib.storage.kv.core.persist.local.LocalStoreFactory;
import JsonUtils.lib.storage.kv.core.wrap.AdLoaderWrapper;
import JsonUtils.lib.storage.kv.core.wrap.AppContext2;
import JsonUtils.lib.storage.kv.core.wrap.DefaultListener;

public class AppLifecycleImpl {

    public volatile Context client;

    public volatile boolean adInfo;
    public volatile boolean TAG;
    public volatile boolean loadTime;
    public volatile String adView;
    public volatile int defaultValue; // 2 selects createDefaultLoader
    public volatile AppContext2 adListener;

    public AppLifecycleImpl setAdInfo(boolean enable) {
        this.adInfo = enable;
        return this;
    }

    public AppLifecycleImpl setTag(boolean enable) {
        this.TAG = enable;
        return this;
    }

    public AppLifecycleImpl setDefaultValue(int n) {
        this.defaultValue = n;
        return this;
    }


    public boolean isLoadTime() {
        return loadTime;
    }

    public AppLifecycleImpl setAdView(String Strings) {
        this.adView = Strings;
        return this;
    }

    /**
     * A null context is ignored. Otherwise the application context is kept and also passed to
     * GameManager, which keeps only the first one it receives.
     */
    public AppLifecycleImpl setContext(Context context) {
        if (context == null) return this;
        this.client = context.getApplicationContext();
        GameManager.init(client);
        return this;
    }

    public AdLoader build() {

        AdLoader loader;
        if (defaultValue != 2) loader = createLoader();
        else loader = createDefaultLoader();

        // With both TAG and adListener set, the loader is wrapped twice, with the adListener
        // wrapper outermost around the DefaultListener one.
        if (this.TAG) {
            loader = new AdLoaderWrapper(loader);
            ((AdLoaderWrapper) loader).setListener(new DefaultListener());
        }

        if (this.adListener != null) {
            loader = new AdLoaderWrapper(loader);
            ((AdLoaderWrapper) loader).setListener(this.adListener);
        }

        return loader;
    }

    public final AdLoader createDefaultLoader() {

        AdLoader loader = LocalStoreFactory.create(client, adView, adInfo);

        loadTime = true;
        if (loader != null)
            return loader;

        // fall back to the regular store
        loadTime = false;
        return createLoader();
    }


    public final AdLoader createLoader() {
        // adInfo picks the store. Only the system store gets client, which stays null unless
        // setContext received a non-null context.
        if (this.adInfo) {
            return PrimaryStoreFactory.create(adView);
        } else {
            return SystemStoreFactory.create(adView, client);
        }
    }
}
