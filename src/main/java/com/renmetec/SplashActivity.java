/*
 * Shows a small window anchored to the top of the screen, with a message taken from an intent
 * extra. It closes on a tap of the close view or a touch outside the window. onCreate sets the
 * orientation from AdLoader's value and adjusts the window attributes before super.onCreate and
 * setContentView run. In landscape the window spans the width at y 0 and the message gets smaller,
 * left-aligned text with margins; otherwise it is pushed below the status bar. A flag is written
 * to FlagStore once the text is set.
 */
package com.renmetec;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import renbezo.core.sdk.common.log.Logger2;
import renbezo.core.sdk.common.FlagStore;
import renbezo.core.sdk.ads.loader.AdLoader;

public class SplashActivity extends Activity {
    public TextView messageView;
    public String message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        int orientation = AdLoader.getInstance().getOrientation();
        // When the app targets P or later and the device runs API 26 or 27, the orientation
        // request is skipped and only a log entry is written. In every other case the AdLoader
        // orientation is applied.
        if (targetSdkVersion >= Build.VERSION_CODES.P
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 37));
        } else {
            this.setRequestedOrientation(orientation);
        }
        // NOT_TOUCH_MODAL lets touches outside this window go to the windows behind it.
        // WATCH_OUTSIDE_TOUCH makes the system deliver ACTION_OUTSIDE, which onTouchEvent uses to
        // close the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.horizontalMargin = 0f;//设置对话框左右缩进
        // The layout follows AdLoader's orientation value, not the device's actual configuration.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.verticalMargin = 0f; //设置对话框垂直缩进
            lp.y = 0;
        } else {
            // With TOP gravity, y shifts the window down by the status-bar height so it sits just
            // below the bar.
            lp.y = getStatusBarHeight();
        }
        window.setAttributes(lp);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yf8);

        findViewById(R.id.re5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        message = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 250));
        messageView = findViewById(R.id.k3u);
        // Landscape uses 10sp left-aligned text with 10dp side margins and a 2dp top margin,
        // replacing the layout's own params for the view.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Logger2.trace(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 34));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            lp2.leftMargin = app.privacy.AdLoader.dpToPx(this, 10.0F);
            lp2.rightMargin = app.privacy.AdLoader.dpToPx(this, 10.0F);
            lp2.topMargin = app.privacy.AdLoader.dpToPx(this, 2.0F);
            messageView.setLayoutParams(lp2);
        }
        // If the extra is missing, message is null, and TextView shows that as empty text.
        messageView.setText(message);
        FlagStore.put(HexDecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 191), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击窗口外部时关闭
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Looks up a dimension resource by name. It returns 0 when no such resource is found, and
     * falls back to 30dp only when the lookup throws.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resultId = this.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 211));
            if (resultId > 0) {
                result = this.getResources().getDimensionPixelSize(resultId);
            }
        } catch (Exception e) {
            result = app.privacy.AdLoader.dpToPx(this, 30.0F);
        }
        return result;
    }
}
