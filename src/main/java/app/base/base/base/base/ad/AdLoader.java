/*
 * Callbacks for one ad's life: shown, hidden, closed, failed to load or show, install steps, and
 * status codes.
 */
package app.base.base.base.base.ad;

/**
 * Listener of one ad's status broadcasts.
 */
public interface AdLoader {
    void onShow(Object view, Object info);

    void onStatus(int code);

    void onHide(Object info);

    void onClose();

    void onLoadFailed(Object info, int code);

    void onShowFailed(Object info, int code);

    void onInstallSuccess();

    void onInstallStart();

    void onPrepare(Object info);
}
