/*
 * Shared mutable state: a hide-ad flag that starts at 0, and a map of deeplink parameters.
 */
package app.sdk.bridge;

import java.util.HashMap;

public class GameManager {
    public static final GameManager instance = new GameManager();
    public int hideAdFlag;
    public HashMap<String, String> deeplinkParams = new HashMap<>();

    public static GameManager getInstance() {
        return instance;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        // Keeps the caller's map itself, not a copy, so later changes the caller makes show up
        // here. Passing null makes the field null.
        deeplinkParams = params;
    }
}
