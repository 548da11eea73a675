package com.qq.e.comm.plugin.feature;

import android.content.Context;

/** The switch of the plug-in's optional features, kept in the app's preferences. */
public class FeatureSwitch {

    public static boolean isOn(Context context) {
        return context != null && context.getSharedPreferences("gdt_feature", Context.MODE_PRIVATE).getBoolean("on", false);
    }
}
