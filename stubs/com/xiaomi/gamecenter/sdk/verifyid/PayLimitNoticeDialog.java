// Stand-in for the pay-limit notice dialog's listener holder.
package com.xiaomi.gamecenter.sdk.verifyid;

public class PayLimitNoticeDialog {
    public interface PayLimitListener {
        void onLimitAccepted();

        void onLimitRejected();
    }
}
