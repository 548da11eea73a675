/*
 * Picks the splash-ad layout: each constant resolves its layout resource by name through
 * AdCallback. typeOf chooses between them from the activity.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;

import adcore.internal.common.base.impl.utils.AdCallback;
import adcore.internal.common.base.impl.utils.EventReporter;

public enum SplashAdTemplateType {
    TEMPLATE {
        @Override
        public int getLayoutId() {
            return AdCallback.getLayoutId("mimo_splash_view_ad_template");
        }

        public int getAppElementsTextColor() {
            return Color.parseColor("");
        }
    },
    TEMPLATE_HORIZONTAL {
        @Override
        public int getLayoutId() {
            return AdCallback.getLayoutId("mimo_splash_view_ad_template_horizontal");
        }
    };

    public abstract int getLayoutId();

    /**
     * Returns TEMPLATE_HORIZONTAL for a null activity, when EventReporter.submit returns true, or
     * in landscape; otherwise TEMPLATE. The null check runs first so act is never dereferenced
     * when absent. For example, a portrait activity for which submit returns false gets TEMPLATE.
     */
    public static SplashAdTemplateType typeOf(Activity act) {
        if (act == null || EventReporter.submit(act)) {
            return TEMPLATE_HORIZONTAL;
        }
        if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return TEMPLATE_HORIZONTAL;
        } else {
            return TEMPLATE;
        }
    }
}
