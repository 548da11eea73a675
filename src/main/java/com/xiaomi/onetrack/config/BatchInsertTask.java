/*
 * Runnable that passes a list of items to ConfigManager's save routine on whichever thread runs
 * it, logging the list first when logging is on.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class BatchInsertTask implements Runnable {

    public final ArrayList items;
    public final ConfigManager owner;

    public BatchInsertTask(ConfigManager owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {

        if (Logger2.enabled) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 168), Base64DecryptUtils.decrypt(new byte[] {}, 92) + this.items);
        }

        // The task holds no database state of its own and relies on the static ConfigManager
        // method to use the owner it was given.
        ConfigManager.runSaveEntries(this.owner, this.items);
    }
}
