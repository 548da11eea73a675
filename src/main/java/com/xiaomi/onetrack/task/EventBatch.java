/*
 * Immutable holder for one upload batch: the events as a JSON array, a count, the events' ids and
 * whether this batch is the last one.
 */
package com.xiaomi.onetrack.task;

import org.json.JSONArray;

import java.util.ArrayList;

public class EventBatch {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> eventIds;
    public final boolean isLast;

    public EventBatch(JSONArray events, int count, ArrayList<Long> eventIds, boolean isLast) {
        this.events = events;
        this.count = count;
        this.eventIds = eventIds;
        this.isLast = isLast;
    }
}
