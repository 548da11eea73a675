// Stand-in for the game SDK's analytics collector: keeps the tracked beans in memory, sends nothing.
package com.xiaomi.gamecenter.sdk.statistics;

import java.util.ArrayList;
import java.util.List;

public class DataCollectFactory {
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    public final List<Object> tracked = new ArrayList<>();
    public String fuid;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void trackNum(OneTrackNumBean bean) {
        tracked.add(bean);
    }

    public synchronized void trackClick(OneTrackEventBean bean) {
        tracked.add(bean);
    }

    public synchronized void trackPV(OneTrackEventBean bean) {
        tracked.add(bean);
    }

    public void updateFuid(String fuid) {
        this.fuid = fuid;
    }
}
