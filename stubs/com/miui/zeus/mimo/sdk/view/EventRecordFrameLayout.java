// Stand-in for the ad SDK's touch-recording FrameLayout (com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ad.TallaRa.sdk.internal.core.tracker.EventReporter;

public class EventRecordFrameLayout extends FrameLayout {
    private final EventReporter viewEventInfo = new EventReporter();

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            viewEventInfo.client = (int) ev.getX();
            viewEventInfo.adInfo = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            viewEventInfo.adListener = (int) ev.getX();
            viewEventInfo.adView = (int) ev.getY();
            viewEventInfo.TAG = getWidth();
            viewEventInfo.defaultValue = getHeight();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public EventReporter getViewEventInfo() {
        return viewEventInfo;
    }
}
