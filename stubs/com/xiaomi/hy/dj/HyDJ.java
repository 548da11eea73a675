// Stand-in for the outside pay SDK: no pay service is reachable here, so every pay ends unpaid.
package com.xiaomi.hy.dj;

import android.app.Activity;

import java.io.Serializable;

public class HyDJ {
    private static final HyDJ INSTANCE = new HyDJ();

    public static HyDJ getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, Serializable order, PayResultCallback callback) {
        callback.onError(-1, "unpaid: no pay service");
    }
}
