// Stand-in for the notice UI's category lookup.
package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

public class DialogUtils {
    public static int getCategory(NoticeConfig notice) {
        return notice == null ? -1 : notice.getCategory();
    }
}
