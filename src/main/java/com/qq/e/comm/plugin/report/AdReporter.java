/*
 * Files an ad-load error as event 100112 with the error code and the video-cache flag as 1 or 0.
 */
package com.qq.e.comm.plugin.report;

/** Reports ad-load errors. */
public class AdReporter {

    public static void reportError(EventCallback callback, int errorCode, boolean videoCacheEnabled) {
        EventManager.report(100112, callback, errorCode, videoCacheEnabled ? 1 : 0, null);
    }
}
