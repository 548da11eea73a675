// Stand-in for the ad SDK's "open the installed app" prompt view (style A): a title and two buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewA extends LinearLayout {

    protected final TextView title;
    protected final Button openBtn;
    protected final Button cancelBtn;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        openBtn = new Button(context);
        openBtn.setText(android.R.string.ok);
        cancelBtn = new Button(context);
        cancelBtn.setText(android.R.string.cancel);
        addView(title);
        addView(openBtn);
        addView(cancelBtn);
    }

    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openBtn.setOnClickListener(listener);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelBtn.setOnClickListener(listener);
    }
}
