/*
 * Result of an event query: a count, the events found and whether more remain.
 */
package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.storage.event.EventInfo;

import java.util.List;

public class EventQueryResult {
    public final int count;
    public final List<EventInfo> events;
    public final boolean hasMore;

    public EventQueryResult(int count, List<EventInfo> events, boolean noMoreData) {
        this.count = count;
        this.events = events;
        // Stores the inverse of the constructor flag: noMoreData true gives hasMore false.
        this.hasMore = !noMoreData;
    }
}
