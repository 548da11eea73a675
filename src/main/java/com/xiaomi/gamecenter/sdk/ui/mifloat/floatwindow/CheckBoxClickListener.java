// The first-use guide's "don't show again" checkbox listener.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

public class CheckBoxClickListener implements View.OnClickListener {
    public final InitViewRunnable owner;

    public CheckBoxClickListener(InitViewRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
