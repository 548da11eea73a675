/*
 * Holds a process-wide AdSlot singleton. init builds it once with a disk-backed store and a
 * GameManager as the loader, using double-checked locking on a volatile field, so concurrent first
 * calls create a single instance.
 */
package adsdk.core.base.common.internal.resource.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import adsdk.core.base.common.internal.util.TaskScheduler;
import adsdk.core.internal.support.impl.resource.download.AppLifecycleImpl;
import adsdk.core.internal.support.impl.resource.download.GameManager;

public class AdSlotManager extends AdSlot {

    public static volatile AdSlotManager instance;

    public AdSlotManager(AppLifecycleImpl client, adsdk.core.internal.support.impl.common.AppContext2 downloadState) {
        super(client, downloadState);
    }

    public static void init(Context context){
        if (instance==null){
            synchronized (AdSlotManager.class){
                // Checked again under the class lock so a thread that waited on it does not build
                // a second instance.
                if (instance==null){
                    // disk cache limit: 200 MB
                    long size=200*1024*1024L;
                    String subdir = Base64DecryptUtils.decrypt(new byte[]{}, 224);
                    DiskCacheStore client = DiskCacheStore.create(TaskScheduler.application(context, subdir), size);
                    GameManager pr = new GameManager(context);
                    instance=new AdSlotManager(client,pr);
                }
            }
        }
    }

    /**
     * Gives null until init has run.
     */
    public static AdSlotManager getInstance() {
        return instance;
    }

}
