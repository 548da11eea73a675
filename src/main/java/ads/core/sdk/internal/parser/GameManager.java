/*
 * The constructor accepts a string map and ignores it; the class holds no state.
 */
package ads.core.sdk.internal.parser;

import java.util.HashMap;

public class GameManager {
    public GameManager(HashMap<String, String> hashMap) {
    }
}
