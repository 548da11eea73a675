/*
 * Supplies configuration to c_2 callers: an endpoint-style string chosen by debug mode, a fixed
 * string, and a map of app and device facts. It also keeps a name-to-string store in one private
 * SharedPreferences file. The map reads static fields of AppInfoUtils, so AppInfoUtils.initialize
 * must run first, or the entries hold empty or null defaults.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.robust.c_2;

import java.util.HashMap;

public class SdkConfigStore implements c_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appId;
    public final Context context;

    public SdkConfigStore(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    public String a() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // In debug builds, as reported by DebugUtils.isDebug, this returns one constant;
            // otherwise it returns another.
            return DebugUtils.isDebug() ? Base64DecryptUtils.decrypt(new byte[]{}, 39) : HexDecryptUtils.decrypt(new byte[]{}, 184);
        }
    }

    @Override
    public String b() {
        return HexDecryptUtils.decrypt(new byte[]{}, 60);
    }

    @Override
    public HashMap<String, String> c() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        } else {
            // Builds eight entries with an initial capacity of 8. buildInfo and channelCode are
            // null until they are set, and getChannel may read preferences or the channel file on
            // its first call.
            HashMap data = new HashMap(8);
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 189), b());
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), this.appId);
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 72), this.context.getPackageName());
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 26), AppInfoUtils.getChannel(this.context));
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 233), AppInfoUtils.buildInfo);
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 157), AppInfoUtils.uniqueId);
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 119), AppInfoUtils.channelCode);
            // The SDK level is turned into a string by concatenating it with "", so an integer
            // such as 30 is stored as "30".
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 182), "" + Build.VERSION.SDK_INT);
            return data;
        }
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public void a(String name, String content) {
        if (!PatchProxy.proxy(new Object[]{name, content}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // apply updates the in-memory preferences at once and writes to disk later, so b(name)
            // sees the new value immediately.
            SharedPreferences settings = this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 149), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(name, content);
            editor.apply();
        }
    }

    @Override
    public String b(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            SharedPreferences setting = this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 149), Context.MODE_PRIVATE);
            // Returns null when nothing is stored under the name.
            return setting.getString(name, null);
        }
    }

    @Override
    public void a(String name) {
        if (!PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE).isSupported) {
            SharedPreferences settings = this.context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 149), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Removing a name that was never stored leaves the file unchanged.
            editor.remove(name);
            editor.apply();
        }
    }
}
