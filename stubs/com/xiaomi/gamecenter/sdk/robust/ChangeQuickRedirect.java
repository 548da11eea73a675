// Stand-in for the hot-fix framework's redirect hook type (no patch is ever loaded).
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
