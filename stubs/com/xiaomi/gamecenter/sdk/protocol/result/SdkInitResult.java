// Stand-in for the game SDK's init answer data.
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

import java.io.Serializable;

public class SdkInitResult {
    public static class CrashNotice implements Serializable {
        private final int status;
        private final int type;

        public CrashNotice(JSONObject json) {
            status = json.optInt("status");
            type = json.optInt("type");
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }
    }

    private final int code;
    private final CrashNotice crashNotice;

    public SdkInitResult(JSONObject json) {
        code = json.optInt("code");
        JSONObject notice = json.optJSONObject("crashNotice");
        crashNotice = notice == null ? null : new CrashNotice(notice);
    }

    public int getCode() {
        return code;
    }

    public CrashNotice getCrashNotice() {
        return crashNotice;
    }
}
