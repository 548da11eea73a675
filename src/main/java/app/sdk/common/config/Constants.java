package app.sdk.common.config;

public class Constants {
    /**
     * Mutable process-wide setting that starts at 1.
     */
    public static int BUTTON_TEXT_MODE = 1;
}
