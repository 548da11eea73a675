/*
 * Turns one event payload into stored rows: its extras are serialized to JSON, or an empty object
 * when absent, and wrapped with name, app key and category into an EventBatch. Each EventInfo the
 * batch yields is saved in order; a null list saves nothing.
 */
package com.xiaomi.onetrack.storage;

import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.storage.event.EventBatch;
import com.xiaomi.onetrack.storage.event.EventInfo;

import java.util.List;

public class SaveTask implements Runnable {
    public final EventDatabase database;
    public final EventPayload payload;

    public SaveTask(EventDatabase database, EventPayload payload) {
        this.database = database;
        this.payload = payload;
    }

    @Override
    public void run() {
        String json = payload.getExtras() != null ? payload.getExtras().toString() : "{}";
        EventBatch batch = new EventBatch(payload.getEventName(), payload.getAppKey(), payload.getCategory(), json);
        List<EventInfo> events = batch.getEvents();
        if (events == null) {
            return;
        }
        for (EventInfo info : events) {
            EventDatabase.saveEvent(database, info);
        }
    }
}
