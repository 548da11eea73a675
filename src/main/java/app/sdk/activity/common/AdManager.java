package app.sdk.activity.common;

/**
 * The ad controller shown when the host screen takes focus.
 */
public class AdManager {
    public static final AdManager controller = new AdManager();
    public int shows;

    public static AdManager getAdController() {
        return controller;
    }

    public void show() {
        shows++;
    }
}
