/*
 * Tracks loads of ad resources keyed by id. load records each id in TAG and hands the work to
 * adView, whose outcome comes back through the adInfo callbacks registered in the constructor.
 * Those callbacks clear the id from TAG, update state through client.resolve and then tell every
 * registered listener. resolvePath returns a cached path and can first try to fill the cache
 * through the proxy service, while prefetchAsync does similar proxy work on a background pool and
 * only logs the result.
 */
package adsdk.core.base.common.internal.resource.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import adsdk.core.base.common.internal.util.AppContext;
import adsdk.core.base.common.internal.util.Logger3;
import adsdk.core.base.common.internal.util.ThreadPools;
import adsdk.core.internal.support.impl.resource.download.AppLifecycleImpl;
import adsdk.core.internal.support.impl.resource.download.EventReporter;

public class AdSlot {
    public adsdk.core.internal.support.impl.common.AppContext2 adView;
    /**
     * Registered listeners. As a set, adding the same listener twice keeps one entry, and
     * iteration during notification runs over a snapshot, so listeners may add or remove
     * themselves while being notified.
     */
    public CopyOnWriteArraySet<AppContext2> defaultValue;
    public AppLifecycleImpl client;
    /**
     * Ids currently loading, synchronized for use from callback threads; load adds an id and both
     * adInfo callbacks remove it.
     */
    public List<String> TAG;

    public EventReporter adInfo =new EventReporter() {

        @Override
        public void report(String msaAppId, boolean fromCache) {
            // A cache hit also queues a background prefetch before the listeners are told.
            if(fromCache){
                prefetchAsync(msaAppId);
            }
            // The id leaves TAG before listeners run, so a listener that calls load again for the
            // same id is not skipped.
            TAG.remove(msaAppId);
            // A true result sends the id to the failed listeners and a false one to the loaded
            // listeners.
            if(client.resolve(msaAppId,true)){
                notifyFailedListeners(msaAppId);
            }else{
                notifyLoadedListeners(msaAppId);
            }
        }

        @Override
        public void onDownloadFailed(String msaAppId, int error) {
            TAG.remove(msaAppId);
            // The result of resolve is ignored here; a download failure always reaches the failed
            // listeners.
            client.resolve(msaAppId,false);
            notifyFailedListeners(msaAppId);
        }
    };

    public AdSlot(AppLifecycleImpl client,
                  adsdk.core.internal.support.impl.common.AppContext2 adView) {
        this.client = client;
        this.adView = adView;
        this.TAG = Collections.synchronizedList(new ArrayList<>());
        this.defaultValue = new CopyOnWriteArraySet<>();
        // After this call, adView delivers its results to adInfo, which uses the fields assigned
        // above.
        this.adView.setListener(adInfo);
    }

    public interface AppContext2 {
        void onLoaded(String s);
        void onFailed(String s);
    }

    public void loadAd(String msaId,boolean reqDownload){
        load(msaId,reqDownload,false);
    }

    // Ids already being loaded are skipped until their download finishes
    public void load(String msaId,boolean reqDownload,boolean withPush){
        if(TextUtils.isEmpty(msaId)) return;
        // A duplicate request for an id still in TAG returns without a second load or any
        // callback.
        if(this.TAG.contains(msaId)) return;
        this.TAG.add(msaId);
        Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 130), new Object[]{});
        // client.resolveDefault is evaluated for the id first and its result goes to adView with
        // both flags.
        adView.load(msaId,client.resolveDefault(msaId),reqDownload,withPush);
    }

    public synchronized void addListener(AppContext2 listener){
        defaultValue.add(listener);
    }

    public synchronized void removeListener(AppContext2 listener){
        defaultValue.remove(listener);
    }

    public final synchronized void notifyLoadedListeners(String msaAppId){
        String format = Base64DecryptUtils.decrypt(new byte[]{}, 96);
        String log = format + msaAppId;
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 244), log);
        // Null entries in the set are skipped, not passed a callback.
        for(AppContext2 l:defaultValue) {
            if (l != null) {
                l.onLoaded(msaAppId);
            }
        }
    }

    public final synchronized void notifyFailedListeners(String msaAppId){
        Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 152), new Object[]{});
        for(AppContext2 l:defaultValue) {
            if (l != null) {
                l.onFailed(msaAppId);
            }
        }
    }

    // Returns the cached path; if missing and download is set, tries to fill the cache from the proxy service first
    public String resolvePath(String appId,boolean download){
        // Null or empty ids give null without touching the cache.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        // Fast path: an existing entry is returned at once and download is ignored.
        String path = client.resolve(appId);
        if (path != null) {
            String status=HexDecryptUtils.decrypt(new byte[]{}, 21);
            String msg=HexDecryptUtils.decrypt(new byte[]{}, 29);
            Logger3.logMessage(status, msg);
            return path;
        }

        if (download) {
            try {
                MsaDiskLruCacheProxyService msa = new MsaDiskLruCacheProxyService(AppContext.getContext());
                int cacheRevision = msa.b(client.resolveBackup(appId));
                // Zero makes the code call client.resolveDefault and client.resolve(appId, true);
                // any other value is only logged, with the number appended.
                if (cacheRevision == 0) {
                    String status  = HexDecryptUtils.decrypt(new byte[]{}, 29);
                    String msg = HexDecryptUtils.decrypt(new byte[]{}, 111);
                    Logger3.logMessage(status, msg);
                    client.resolveDefault(appId);
                    client.resolve(appId, true);
                } else {
                    String status = Base64DecryptUtils.decrypt(new byte[]{}, 60);
                    String msg = HexDecryptUtils.decrypt(new byte[]{}, 63)+cacheRevision;
                    Logger3.logMessage(status, msg);
                }
            } catch (Throwable t) {
                String status = Base64DecryptUtils.decrypt(new byte[]{}, 162) + t.getMessage();
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 55);
                Logger3.logMessage(msg, status);
            }
        }

        // Read again after the attempt, so the result can still be null when the cache was not
        // filled.
        return client.resolve(appId);
    }

    //预取
    public final void prefetchAsync(final String appId) {
        // Runs off the caller's thread; nothing is returned, and both outcomes and failures are
        // only logged.
        ThreadPools.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MsaDiskLruCacheProxyService msa = new MsaDiskLruCacheProxyService(AppContext.getContext());
                    int pre =msa.a(client.resolveBackup(appId));
                    if (pre == 0) {
                        String status=HexDecryptUtils.decrypt(new byte[]{},152);
                        String msg=HexDecryptUtils.decrypt(new byte[]{},239);
                        Logger3.logMessage(status, msg);
                    } else {
                        String status=HexDecryptUtils.decrypt(new byte[]{},145);
                        String msg=HexDecryptUtils.decrypt(new byte[]{},66)+pre;
                        Logger3.logMessage(status, msg);
                    }
                } catch (Throwable t) {
                    String status=HexDecryptUtils.decrypt(new byte[]{},91) + t.getMessage();
                    String msg=Base64DecryptUtils.decrypt(new byte[]{},148);
                    Logger3.logMessage(msg, status);
                }
            }
        });
    }

}
