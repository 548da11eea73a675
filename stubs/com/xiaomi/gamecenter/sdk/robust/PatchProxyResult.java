// Stand-in for the hot-fix framework's proxy result: "not handled", so the method's own body runs.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
    public boolean a;
    public Object b;
}
