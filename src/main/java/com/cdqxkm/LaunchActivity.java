package com.cdqxkm;

import android.app.Activity;
import android.os.Bundle;

import app.privacy.AdLoader;
import app.privacy.PrivacyCallback;

/**
 * The launcher: asks for privacy consent first, then runs what waits for it.
 */
public class LaunchActivity extends Activity implements PrivacyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdLoader.startPelriRel(this, 0, this);
    }

    @Override
    public void onAgree() {
    }

    @Override
    public void onReject() {
        finish();
    }
}
