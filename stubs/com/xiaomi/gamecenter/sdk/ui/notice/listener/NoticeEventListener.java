// Stand-in for the notice UI's event listener interface.
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public interface NoticeEventListener {
    void onNoticeShown(NoticeConfig notice);

    void onNoticeDismissed(NoticeConfig notice);

    void onNoticeExposed(NoticeConfig notice);

    void onNoticeClicked(NoticeConfig notice);

    void onNoticeCancelled(NoticeConfig notice);

    void onNoticeButtonClicked(NoticeConfig notice, boolean confirmed);

    void onNoticeResultClicked(NoticeConfig notice, boolean confirmed);
}
