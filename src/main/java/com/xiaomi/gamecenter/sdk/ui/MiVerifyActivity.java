// The game SDK's identity-verification screen: asks the identity service, for the account it is
// given, whether the user is verified and hands the answer to the anti-addiction module.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/**
 * Reads the account data from its intent and keeps it in fields. VerifyIdTask then runs on a
 * background executor and reads those fields back through the static accessors.
 */
public class MiVerifyActivity extends Activity {
    public static final String EXTRA_SERVICE_TOKEN = "serviceToken";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_SESSION = "session";
    public static final String EXTRA_ACCOUNT_TYPE = "accountType";

    /**
     * Package-private and read through the static getters below, which take the activity as their
     * argument.
     */
    String serviceToken;
    long uid;
    String session;
    int accountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serviceToken = intent.getStringExtra(EXTRA_SERVICE_TOKEN);
        // Missing extras give uid 0 and accountType 0; missing string extras give null.
        uid = intent.getLongExtra(EXTRA_UID, 0);
        session = intent.getStringExtra(EXTRA_SESSION);
        accountType = intent.getIntExtra(EXTRA_ACCOUNT_TYPE, 0);
        // Focus changes of the window's decor view go to VerifyFocusListener.
        getWindow().getDecorView().setOnFocusChangeListener(new VerifyFocusListener(this));
        // Queued only after every field is set, so the task sees the full intent data.
        AppExecutors.getInstance().backgroundExecutor().execute(new VerifyIdTask(this));
    }

    public static String getServiceToken(MiVerifyActivity a) {
        return a.serviceToken;
    }

    public static long getUid(MiVerifyActivity a) {
        return a.uid;
    }

    public static String getSession(MiVerifyActivity a) {
        return a.session;
    }

    public static int getAccountType(MiVerifyActivity a) {
        return a.accountType;
    }
}
