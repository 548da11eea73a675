/*
 * Tracks one ad placement and relays its lifecycle to a PlaceholderStub listener. loadAd or
 * bindPlacement attach an AdInfo once, tagging it with a key derived from client and with status
 * 1. The report, show, dismiss and reward methods just forward to the listener when one is set.
 * close calls onClose and then release, which hands the slot to GameManager, sets the ad's status
 * to 0 and drops both the ad and the listener.
 */
package app.ads.core;

import com.codec.KeyCodec;

public class AdSlot {

    public interface PlaceholderStub {
        public void onLoaded();
        public void onReady(AppContext2 displayClient);
        public void onFailure(AppContext2 errorClient);
        public void onDismiss();
        public void onClose();
        public void onShow();
        public void onReward();
        public void onAttachState(boolean state);
    }

    public String client = "";
    public AdInfo adView = null;
    public PlaceholderStub listener = null;
    public int state = -1;
    public boolean started = false;

    /**
     * 绑定广告实例，并设置广告Key、客户端与状态
     */
    public void attachPlacement(AdInfo adView) {
        // The first attached ad wins, and later calls are ignored until release clears it.
        if(this.adView == null){
            this.adView = adView;
            // The key is computed from the current client, so client must be set before attaching.
            this.adView.setAdKey(getAdKey());
            this.adView.bindClient(this.client);
            this.adView.setStatus(1);
        }
    }

    public void loadAd(AdInfo adView) {
        // Nothing here resets started, so a slot runs this load at most once, even after release.
        if(this.started) return;
        this.started = true;
        // onLoaded fires only when this call actually attached an ad, while onAttachState reports
        // whether any ad is attached, including one bound earlier.
        if(adView != null && this.adView == null) {
            attachPlacement(adView);
            if(this.listener != null){
                this.listener.onLoaded();
            }
        }
        if(this.listener != null){
            this.listener.onAttachState(this.adView != null);
        }
    }

    /**
     * 将回调转发给监听器
     */
    public void reportReady(AppContext2 displayClient){
        if(this.listener != null){
            this.listener.onReady(displayClient);
        }
    }

    public void reportFailure(AppContext2 errorClient){
        if(this.listener != null){
            this.listener.onFailure(errorClient);
        }
    }

    public void bindPlacement(AdInfo adView){
        //幂等性
        if(this.adView == null && adView != null) {
            attachPlacement(adView);
            if(this.listener != null){
                this.listener.onLoaded();
            }
        }
    }

    /**
     * 发起广告的展示
     */
    public void show() {
        if(this.listener!= null) {
            listener.onShow();
        }
    }

    /**
     * 通知管理器，重置广告状态并释放广告与监听器
     */
    public void release(){
        // The manager gets the slot while its ad and listener are still set.
        GameManager.getInstance().register(this);
        if(this.adView != null){
            this.adView.setStatus(0);
        }
        this.adView = null;
        this.listener = null;
    }

    public void destroy(){
        release();
    }


    public void dismiss(){
        if(this.listener != null){
            this.listener.onDismiss();
        }
    }

    public void dispatchReward(){
        if(this.listener != null){
            this.listener.onReward();
        }
    }

    public int getState(){
        return this.state;
    }

    public void close(){
        if(this.listener != null){
            listener.onClose();
        }
        // The listener is notified before destroy clears it; reversing the order would drop
        // onClose.
        destroy();
    }

    public AdInfo getPlacement() {
        return this.adView;
    }

    public String getAdKey(){
        return KeyCodec.encode(this.client);
    }
}
