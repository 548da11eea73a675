/*
 * Collects one event's parts through chained setters; EventManager.report(EventBuilder) then reads
 * the fields directly.
 */
package com.qq.e.comm.plugin.report;

/** One event being put together before it is reported. */
public class EventBuilder {

    final int id;
    /**
     * The default of zero makes EventManager stamp the event with the current time.
     */
    long time;
    /**
     * Null until setResult is called, and the event then carries no v1.
     */
    Integer result;
    EventCallback callback;
    ReportParams params;

    public EventBuilder(int id) {
        this.id = id;
    }

    public EventBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    public EventBuilder setResult(int result) {
        this.result = result;
        return this;
    }

    public EventBuilder setCallback(EventCallback callback) {
        this.callback = callback;
        return this;
    }

    public EventBuilder setParams(ReportParams params) {
        this.params = params;
        return this;
    }
}
