// Stand-in for the platform pay channel the pay manager forwards to: none is installed, so no pay type is available, nothing is certified, no platform page opens and an order stays unpaid.
package app.core.pay.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jtj.ads.AdActivityLoader;

public class AdInfo {
    private static final AdInfo instance = new AdInfo();

    public static AdInfo payTypeCache() {
        return instance;
    }

    public void init(Context context) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnDestroy(Activity activity) {
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    public void saveAdRequest(AdRequest2 request) {
        AppContext2.getInstance().save(request);
    }

    public void saveRequest(AdRequest2 request) {
        AppContext2.getInstance().save(request);
    }

    public AdActivityLoader findLoader(int payType) {
        return null;
    }

    public boolean isCertificationed() {
        return false;
    }

    public void openCertification(CertificationListener listener) {
    }

    public void setCCertificationListener(CertificationListener listener) {
    }

    public boolean isExitGame() {
        return false;
    }

    public void openExitGame() {
    }

    public void setGameExitCallback(Runnable callback) {
    }

    public void setOpenExitGameCallback(Runnable callback) {
    }

    public boolean isMoreGame() {
        return false;
    }

    public void openMoreGame() {
    }

    public boolean openAppraise() {
        return false;
    }

    public boolean openMarket(String market) {
        return false;
    }

    public void setvivoPrivilegeGame(Runnable operation) {
    }

    public interface CertificationListener {
    }

    public interface PayResultCallback extends sdk.core.module.ad.AdInfo.AdListener {
    }

    public interface TradeIdListener {
        void onFail();

        void onSuccess(AdRequest2 adRequest);
    }
}
