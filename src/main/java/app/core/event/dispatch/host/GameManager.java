package app.core.event.dispatch.host;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class GameManager {
    // The config asset is stored Base64-encoded; gives "" for text that is not.
    public static String adInfo(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
