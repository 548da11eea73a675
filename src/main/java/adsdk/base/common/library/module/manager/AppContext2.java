package adsdk.base.common.library.module.manager;

/**
 * A prompt that the manager can ask to go away.
 */
public interface AppContext2 {

    void onDismissRequested(boolean needDismiss);
}
