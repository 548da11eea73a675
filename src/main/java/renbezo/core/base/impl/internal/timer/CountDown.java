/*
 * Polls an ad container on a Handler until it is on screen, then calls the listener's onAdShow.
 * The first run must be posted or called by the owner. Each run that finds the container hidden,
 * off screen or null posts itself again after the interval. Once onAdShow fires, no further run is
 * posted, so the listener is called once per started poll.
 */
package renbezo.core.base.impl.internal.timer;

import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * Checks every 200 ms until the container is on screen, then reports the ad as shown once.
 */
public class CountDown implements Runnable {
    /**
     * Delay in milliseconds between visibility checks.
     */
    private static final long INTERVAL = 200;

    private final Handler handler;
    private final ViewGroup container;
    private final CountDownListener listener;

    public CountDown(Handler handler, ViewGroup container, CountDownListener listener) {
        this.handler = handler;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void run() {
        // isShown needs the container and all its ancestors visible and attached;
        // getGlobalVisibleRect is false when no part of it lies within the visible screen area.
        if (container != null && container.isShown() && container.getGlobalVisibleRect(new Rect())) {
            listener.onAdShow();
        } else {
            // Posting this same Runnable keeps the poll going on the handler's thread until the
            // container shows.
            handler.postDelayed(this, INTERVAL);
        }
    }

    public interface CountDownListener {
        void onAdShow();
    }
}
