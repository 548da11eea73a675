// Stand-in for the anti-addiction report task: hands the event to the data-reporting library.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

public class AntiDataTask implements Runnable {
    private final long duration;
    private final String nodeId;
    private final String msg;

    public AntiDataTask(long duration, String nodeId, String msg) {
        this.duration = duration;
        this.nodeId = nodeId;
        this.msg = msg;
    }

    @Override
    public void run() {
        DataSDK.report("anti", duration, nodeId, msg);
    }
}
