/*
 * Forwards show, hide, state and animation calls to one Activity action bar; only its own package
 * can construct it, as BarController does with a non-null bar.
 */
package com.qq.e.comm.plugin.widget;

import android.app.ActionBar;

/** Shows or hides an Activity's action bar. */
public class BarAdapter {

    private final ActionBar actionBar;

    BarAdapter(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setAnimated(boolean animated) {
        actionBar.setShowHideAnimationEnabled(animated);
    }

    public void activate() {
        actionBar.show();
    }

    public void deactivate() {
        actionBar.hide();
    }

    public boolean isActive() {
        return actionBar.isShowing();
    }
}
