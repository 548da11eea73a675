/*
 * Handles a click that turns the floating window on. It closes the dialog and fetches a system
 * service as a SensorManager, storing it on the manager. It then tries to attach the manager's
 * sensor listener to the first accelerometer, stores true under a preference key and notifies the
 * caller. The preference write and the callback happen even when no sensor manager or
 * accelerometer is available.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

/**
 * 开启悬浮窗点击事件监听器
 */
public class EnableFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.FloatCallback callback;

    /**
     * 构造函数
     *
     * @param manager 浮游窗管理器实例
     * @param dialog 对话框
     * @param callback 回调接口
     */
    public EnableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.FloatCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1252, new Class[]{View.class},
                void.class).a) {
            return;
        }
        // The dialog is dismissed before any sensor work, so it closes even if registration later
        // fails.
        dialog.dismiss();
        MiFloatManager.setSensorManager(manager, (SensorManager) MiFloatManager.getContext(manager)
                .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 181)));
        // A null service skips sensor setup and its log line entirely, but the enabled flag below
        // is still saved.
        if (MiFloatManager.getSensorManager(manager) != null) {
            List<Sensor> sensorList = MiFloatManager.getSensorManager(manager)
                    .getSensorList(Sensor.TYPE_ACCELEROMETER);
            String tips;
            // There are three outcomes, each logging a different message: a null list; a non-empty
            // list, where only the first sensor is registered at UI rate and the boolean result is
            // appended to the message; or an empty list.
            if (sensorList == null) {
                tips = Base64DecryptUtils.decrypt(new byte[]{}, 104);
            } else if (sensorList.size() != 0) {
                Sensor sensor = sensorList.get(0);
                boolean result = MiFloatManager.getSensorManager(manager)
                        .registerListener(MiFloatManager.getSensorListener(manager), sensor,
                                SensorManager.SENSOR_DELAY_UI);
                tips = Base64DecryptUtils.decrypt(new byte[]{}, 14) + result;
            } else {
                tips = Base64DecryptUtils.decrypt(new byte[]{}, 234);
            }
            Logger.e(tips);
        }
        SharedPreferences pref = MiFloatManager.getContext(manager)
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 19), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 223), true);
        editor.apply();
        // The callback may be null, in which case the click ends after saving.
        if (callback != null) {
            callback.onDone();
        }
    }
}
