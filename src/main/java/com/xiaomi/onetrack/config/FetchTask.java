/*
 * Runnable that fetches the cloud config for the one event name given at construction.
 */
package com.xiaomi.onetrack.config;

public class FetchTask implements Runnable {
    public final String event;

    public FetchTask(String event) {
        this.event = event;
    }

    @Override
    public void run() {
        CloudConfigManager.fetchConfig(event);
    }
}
