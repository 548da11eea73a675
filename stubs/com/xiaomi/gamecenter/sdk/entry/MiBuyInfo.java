// Stand-in for the game SDK's purchase request data.
package com.xiaomi.gamecenter.sdk.entry;

import android.text.TextUtils;

import java.io.Serializable;

public class MiBuyInfo implements Serializable {
    private String cpOrderId;
    private int amount;

    public void setCpOrderId(String id) {
        cpOrderId = id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(cpOrderId) && amount > 0;
    }
}
