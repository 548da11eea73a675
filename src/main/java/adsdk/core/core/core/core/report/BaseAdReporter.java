package adsdk.core.core.core.core.report;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.internal.core.common.shared.event.EventReporter;

/**
 * Receives the events of an ad: views, clicks (with the touch that made them) and closes.
 */
public interface BaseAdReporter<T> {

    void reportEvent(AdEvent event, T info);

    void report(AdEvent event, T info, EventReporter touch);
}
