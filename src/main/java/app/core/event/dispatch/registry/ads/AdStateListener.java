/*
 * Receives a boolean state change and a separate dismissal notification.
 */
package app.core.event.dispatch.registry.ads;

public interface AdStateListener {
    void onStateChanged(boolean admob);

    void onDismiss();
}
