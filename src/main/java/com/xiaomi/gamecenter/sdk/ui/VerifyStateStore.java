/*
 * Keeps a process-wide verified flag per uid in a static map, and every method reaches it under
 * the class lock. markVerified and markUnverified store TRUE or FALSE for a uid, replacing any
 * earlier value. queryVerified reads the flag back after tracking a statistics event whose number
 * depends on its boolean argument. A uid that was never marked reads as false, and the private
 * constructor prevents instances.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

public class VerifyStateStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * HashMap accepts a null key, so a null uid is stored and looked up like any other id.
     */
    private static Map<String, Boolean> states = new HashMap<>();
    /**
     * The queryVerified parameter of the same name shadows this field, so that method reads its
     * argument and not this value.
     */
    private static boolean enabled = false;
    private static final String key = HexDecryptUtils.decrypt(new byte[]{}, 42);

    private VerifyStateStore() {
    }

    public static synchronized void markUnverified(String uid) {
        // Hot-fix hook: a loaded patch takes over this call
        if (PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 1090, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        states.put(uid, Boolean.FALSE);
    }

    public static synchronized boolean queryVerified(boolean enabled, String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0), uid}, null, changeQuickRedirect, true, 1089,
                new Class[]{boolean.class, String.class}, boolean.class);
        if (result.isSupported) {
            // A patch supplies its own boolean, unboxed here from result.result.
            return (Boolean) result.result;
        }
        // true tracks event 2094 with a decrypted event type, and false tracks 2092 with no event
        // type.
        if (enabled) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2094).eventType(HexDecryptUtils.decrypt(new byte[]{}, 251)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(2092).build());
        }

        Boolean val = states.get(uid);
        // A missing entry gives false instead of failing to unbox null, so a uid marked unverified
        // and a uid never seen both return false.
        return val == null ? false : val;
    }

    public static synchronized void markVerified(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 1091, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        states.put(uid, Boolean.TRUE);
    }
}
