/*
 * Holds a window's width, height and x, y position as mutable public ints. ShowFloatViewRunnable
 * reads width and height to place the menu, and ReattachViewRunnable reads them to size the float
 * view. toString joins all four values with label strings between them.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 屏幕 的几个参数
 * width：屏幕宽度
 * height：屏幕高度
 */
public class WindowBounds {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {
        // When the redirect check handles the call, its result object b is returned as the string
        // instead of the built text.
        PatchProxyResult patchProxyResult = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (patchProxyResult.a) {
            return (String) patchProxyResult.b;
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 247) + this.width + Base64DecryptUtils.decrypt(new byte[]{}, 170) + this.height + HexDecryptUtils.decrypt(new byte[]{}, 174) + this.x + HexDecryptUtils.decrypt(new byte[]{}, 90) + this.y + "}";
    }
}
