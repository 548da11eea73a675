// Stand-in for the hot-fix framework's proxy hook: reports "not handled" in both call forms.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            int index, Class[] argTypes, Class returnType) {
        return new PatchProxyResult();
    }

    public static PatchProxyResult a(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            int index, Class[] argTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
