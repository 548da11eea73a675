/*
 * Persists one event and then triggers an upload for it. run saves through EventStore.saveEvent,
 * queues a second save in EventDatabase, logs the event's category and extras, and asks
 * UploadManager to dispatch at the event's priority. Any exception is caught and logged, so the
 * executor thread never sees it.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.util.Logger2;

public class EventSaveTask implements Runnable {
    public final EventStore database;
    public final EventPayload event;

    public EventSaveTask(EventStore database, EventPayload event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // The steps run in this order; if a save throws, the later save, the log line and the
            // dispatch are all skipped.
            EventStore.saveEvent(database, event);
            EventDatabase.getInstance().saveAsync(event);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 41) + event.getCategory()
                    + HexDecryptUtils.decrypt(new byte[]{}, 21) + event.getExtras().toString());
            int priority = event.getPriority();
            UploadManager.getInstance().dispatch(priority, false);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 183), e);
        }
    }
}
