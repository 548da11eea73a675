// Stand-in for the game platform service (pay, exit and more-games pages, market, remote config): no platform here, so a payment is answered unpaid, no page opens and a config request ends in the caller's error path.
package sdk.core.module.ad;

import com.branefen.GameSdkBridge;
import com.jtj.ads.AdActivityLoader;

import app.config.ConfigData;

public class AdInfo {
    private static final AdInfo manager = new AdInfo();
    private int sound;

    public static AdInfo getAdManager() {
        return manager;
    }

    public void sendPay(String productId, String productName, int price, String orderId, String description,
                        String extra, int payType, int count, String callbackData) {
        answerUnpaid();
    }

    public void sendPayJson(String order) {
        answerUnpaid();
    }

    private void answerUnpaid() {
        if (GameSdkBridge.failHandler != null) {
            GameSdkBridge.failHandler.onFail();
        }
    }

    public void dispatch(ConfigData data) {
    }

    public int getDefaultPayType() {
        return 0;
    }

    public int getMarketType() {
        return 0;
    }

    public int getPayOperator() {
        return 0;
    }

    public boolean isExitGame() {
        return false;
    }

    public boolean isMoreGame() {
        return false;
    }

    public void openDashboard() {
    }

    public void openMoreGame() {
    }

    public void openExitGame() {
    }

    public boolean openAppraise() {
        return false;
    }

    public boolean openMarket(String market) {
        return false;
    }

    public void setOrientation(int orientation) {
    }

    public void setDisplay(int option) {
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getSound() {
        return sound;
    }

    public void setOption(int option) {
    }

    public void fetchConfig(AdListener listener) {
        listener.onError(new AdActivityLoader(null, 0));
    }

    public void reloadAds() {
    }

    public interface FailHandler {
        void onFail();

        void onResult(ConfigData data);
    }

    public interface AdListener {
        void onResult(ConfigData data);

        void onError(AdActivityLoader loader);
    }
}
