// Stand-in for the social login SDK's agent base class; the real agents extend it. Without an agent
// nothing is signed in and no call is answered.
package com.z.le;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.core.bridge.ConfigCallback;
import app.core.bridge.SdkConfig;

public abstract class SocialAgent {
    public abstract int getAgentType();

    // The agent is ready once it runs onReady
    public void setEventReporter(Context context, Runnable onReady) {
        onReady.run();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onCreate(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void ask(int actionId, String[] items, String from, String description, ConfigCallback callback) {
    }

    public SdkConfig getLoginResult() {
        return null;
    }

    public SdkConfig getUserInfo() {
        return null;
    }

    public void invite(HashMap<String, String> params, ConfigCallback callback) {
    }

    public boolean isInviteEnable() {
        return false;
    }

    public boolean isInited() {
        return false;
    }

    public boolean isLogined() {
        return false;
    }

    public boolean isSupportSocialAgent() {
        return false;
    }

    public void launchMiniProgram(String id, String path) {
    }

    public void login(ConfigCallback callback) {
    }

    public void login(int loginType, ConfigCallback callback) {
    }

    public void logout() {
    }

    public void openApplication() {
    }

    public void openWxCustomer(String openId, String sessionId, ConfigCallback callback) {
    }

    public void setUserInfo(HashMap<String, String> userInfo) {
    }

    public void share(HashMap<String, String> params, ConfigCallback callback) {
    }

    public void updateUserInfo(ConfigCallback callback) {
    }

    public void updateUserInfo(ConfigCallback callback, int updateType) {
    }
}
