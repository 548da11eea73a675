/*
 * Receives broadcasts, keeps only those whose action equals one decrypted constant and whose ad-id
 * extra matches the id given at construction, and then reads three int extras on a background
 * executor. One of those ints, the event type, picks which notifier method runs. Each notifier
 * logs and then forwards the event to the AdLoader client if one is set. Events arrive at the
 * listener only after setClient has stored it, and after clearClient they are only logged.
 */
package app.base.base.base.base.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.base.base.base.base.util.BackgroundExecutor;
import app.base.base.base.base.util.Logger3;

/**
 *    广播接收者，将收到的消息分发给客户端
 */
public class GameManager extends BroadcastReceiver {
    /**
     * 客户端监听
     */
    public AdLoader client;
    /**
     * 广告标示
     */
    public String adId;

    public GameManager(String adId) {
        // The id may be null; TextUtils.equals treats two nulls as equal, so a null id matches
        // broadcasts that lack the id extra.
        this.adId = adId;
    }

    /**
     * 广播接收者
     *
     * @param context 上下文
     * @param intent  意图
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        // Any other action is ignored, and the action is known to be non-empty by this point.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 22).equals(action)) {
            return;
        }
        String receivedAdId = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 162));
        // This filter lets several receivers, each built for a different ad id, listen at once
        // without handling each other's events.
        if (!TextUtils.equals(this.adId, receivedAdId)) {
            return;
        }
        // 异步处理 耗时操作
        BackgroundExecutor.EXECUTOR.execute(new Runnable() {
            // The intent is read inside the task, on the executor thread, so every client callback
            // below also runs off the thread that delivered the broadcast.
            @Override
            public void run() {
                //根据类型做相应的事情
                final int entityType = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 237), Integer.MIN_VALUE);
                //错误码
                final int code = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 58), Integer.MIN_VALUE);
                //状态码
                final int status = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 85), Integer.MIN_VALUE);
                //打印日志
                Logger3.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 130), new Object[]{});
                // A missing extra reads as Integer.MIN_VALUE, which matches no case, so the
                // broadcast is dropped. For example, type 2 calls show, type 4 calls
                // installSuccess and type 3 calls installStart.
                switch (entityType) {
                    case -8:
                        close();
                        break;
                    case -3:
                        handleStatus(status);
                        break;
                    case -2:
                        showFailed(status);
                        break;
                    case 1:
                        hide();
                        break;
                    case 2:
                        show();
                        break;
                    case 4:
                        installSuccess();
                        break;
                    case 3:
                        installStart();
                        break;
                    case 5:
                        // For type 5 the status picks the event: -3 means prepare and -2 means
                        // loadFailed with the error code, so type 5, status -2, code 7 calls
                        // loadFailed(7). Any other status is ignored.
                        switch (status) {
                            case -3:
                                prepare();
                                break;
                            case -2:
                                loadFailed(code);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 广告 显示
     */
    public final void show() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 5));
        // Each notifier checks for a null client in the same way, so events received before
        // setClient are logged and then discarded.
        if (client != null) {
            client.onShow(null, null);
        }
    }

    /**
     * 广告 状态变化
     *
     * @param code 状态码
     */
    public final void handleStatus(int code) {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 96));
        if (client != null) {
            // The status passes through unchanged and can be Integer.MIN_VALUE if the broadcast
            // left out that extra.
            client.onStatus(code);
        }
    }

    /**
     * 广告 隐藏
     */
    public final void hide() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 161));
        if (client != null) {
            client.onHide(null);
        }
    }

    /**
     * 广告 关闭
     */
    public final void close() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 0));
        if (client != null) {
            client.onClose();
        }
    }

    /**
     * 广告 加载失败
     *
     * @param code 错误码
     */
    public final void loadFailed(int code) {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 232));
        if (client != null) {
            // This uses the separate error-code extra, unlike showFailed, which gets the status
            // value.
            client.onLoadFailed(null, code);
        }
    }

    /**
     * 广告 显示失败
     *
     * @param statusCode 状态码
     */
    public final void showFailed(int statusCode) {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 117));
        if (client != null) {
            client.onShowFailed(null, statusCode);
        }
    }

    /**
     * 广告 安装成功
     */
    public final void installSuccess() {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 28));
        if (client != null) {
            client.onInstallSuccess();
        }
    }

    /**
     * 广告 开始安装
     */
    public final void installStart() {
        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 128));
        if (client != null) {
            client.onInstallStart();
        }
    }

    /**
     * 清理客户端
     */
    public void clearClient() {
        // The receiver itself stays in place, so later matching broadcasts are still parsed and
        // logged.
        this.client = null;
    }

    /**
     * 广告 准备就绪
     */
    public final void prepare() {
        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 182));
        if (client != null) {
            client.onPrepare(null);
        }
    }

    /**
     * 设置代理
     *
     * @param client 客户端
     */
    public void setClient(AdLoader client) {
        // Passing null leaves the current client in place, so clearClient is the only way to
        // detach it.
        if (client == null) {
            return;
        }
        this.client = client;
    }
}
