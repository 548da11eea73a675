/*
 * Launcher activity that waits for privacy consent before starting up. onCreate passes itself to
 * AdLoader.startPelriRel as the callback. onAgree runs one-time process setup and builds the
 * lifecycle bridge, and onReject finishes the activity. Once the bridge exists, each later
 * lifecycle, focus, new-intent and result callback goes to it after the framework's own handling.
 */
package com.cdqxkm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.core.event.dispatch.registry.ServiceRegistry;
import app.privacy.AdLoader;
import app.privacy.PrivacyCallback;
import app.sdk.bridge.AppLifecycleImpl;

/**
 * The launcher: asks for privacy consent first, then runs what waits for it and hosts the
 * game bridges, forwarding its own callbacks to the lifecycle bridge.
 */
public class LaunchActivity extends Activity implements PrivacyCallback, LifecycleOwner {
    /**
     * Static, so the setup in onAgree runs at most once per process, even when the activity is
     * recreated.
     */
    private static boolean consented;
    private AppLifecycleImpl bridge;
    /**
     * started and resumed record the current visibility state, so a bridge created late can be
     * brought up to date.
     */
    private boolean started;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is both the host and the consent callback; the meaning of the 0 is not
        // shown.
        AdLoader.startPelriRel(this, 0, this);
    }

    @Override
    public void onAgree() {
        if (!consented) {
            consented = true;
            ServiceRegistry.INSTANCE.init(getApplicationContext());
            com.xiaomi.ad.common.onetrack.OneTrackManager.getInstance().init(this);
            app.core.event.dispatch.registry.AdLoader.titleText.start();
        }
        // A second onAgree on the same instance does not build another bridge.
        if (bridge == null) {
            bridge = new AppLifecycleImpl(this);
            bridge.onCreate(null, this);
            // Consent may arrive after onStart or onResume has already passed. Replaying them in
            // this order gives the bridge the same onCreate, onStart, onResume order the activity
            // went through.
            if (started) {
                bridge.onStart();
            }
            if (resumed) {
                bridge.onResume(this);
            }
        }
    }

    @Override
    public void onReject() {
        finish();
    }

    /**
     * Only valid after onAgree has created the bridge, because this dereferences it directly.
     */
    @Override
    public Lifecycle getLifecycle() {
        return bridge.getLifecycle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set even before consent, so onAgree can replay the call later.
        started = true;
        if (bridge != null) {
            bridge.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (bridge != null) {
            bridge.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause, so a bridge created while paused is not resumed.
        resumed = false;
        if (bridge != null) {
            bridge.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (bridge != null) {
            bridge.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bridge != null) {
            bridge.onDestroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (bridge != null) {
            bridge.onFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (bridge != null) {
            bridge.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bridge != null) {
            bridge.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
