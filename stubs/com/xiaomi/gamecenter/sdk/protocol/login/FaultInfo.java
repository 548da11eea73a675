// Stand-in for the game SDK's fault-notice data.
package com.xiaomi.gamecenter.sdk.protocol.login;

import java.io.Serializable;

public class FaultInfo implements Serializable {
    private final int status;

    public FaultInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
