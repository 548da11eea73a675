package app.sdk.common.common.activity;

/**
 * Holds one process-wide int, 0 until setState is called.
 */
public class ActivityState {
    public static int state;

    public static void setState(int value) {
        state = value;
    }
}
