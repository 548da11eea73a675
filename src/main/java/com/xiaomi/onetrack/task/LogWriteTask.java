/*
 * Runnable holding one tag and message pair, written to LocalLogStore on whichever thread runs it.
 */
package com.xiaomi.onetrack.task;

public class LogWriteTask implements Runnable {
    public final String tag;
    public final String message;

    public LogWriteTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        LocalLogStore.writeLog(tag, message);
    }
}
