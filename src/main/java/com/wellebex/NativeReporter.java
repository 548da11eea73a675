/*
 * Forwards events to a Java event log and to a native method, each guarded by a session-value
 * check.
 */
package com.wellebex;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.common.common.app.EventReporter;
import app.core.common.common.service.AppContext2;

public class NativeReporter {
    public static native void sGfHUsIkbpmUCUucjjR(int act, String params);
    /**
     * Logs params when there is no session, or when the session's resolved value (empty by
     * default) differs from the comparison string.
     */
    public static void trace(int act, String params){
        if(AppContext2.getSettings().getSession() ==null||!AppContext2.getSettings().getSession().resolveValue(HexDecryptUtils.decrypt(new byte[] {},131),"").equals(HexDecryptUtils.decrypt(new byte[] {},13))){
            EventReporter.getInstance().logEvent(params);
        }
    }

    /**
     * Uses the same kind of session gate, plus the reporting setting, before calling the native
     * method.
     */
    public static void report(int act, String params){
        try{
            if(AppContext2.getSettings().getSession() ==null||!AppContext2.getSettings().getSession().resolveValue(HexDecryptUtils.decrypt(new byte[] {},123),"").equals(HexDecryptUtils.decrypt(new byte[] {},214))){
                if(AppContext2.getSettings().isReportingEnabled()){
                    sGfHUsIkbpmUCUucjjR(act, params);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
}
