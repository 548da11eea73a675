/*
 * Runnable that starts the retry handler's upload rounds.
 */
package com.xiaomi.onetrack.task;

public class InitTask implements Runnable {
    public final RetryHandler handler;

    public InitTask(RetryHandler handler) {
        this.handler = handler;
    }

    // first run: queue one upload round per priority
    @Override
    public void run() {
        // compareAndSet lets only the run that flips the running flag from false schedule
        // anything; later runs do nothing.
        if (RetryHandler.getRunning(handler).compareAndSet(false, true)) {
            for (int type : new int[]{0, 1, 2}) {
                handler.schedule(type, false);
            }
        }
    }
}
