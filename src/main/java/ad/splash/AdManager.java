package ad.splash;

import java.util.HashSet;

/**
 * Keeps the keys of the ads that have finished.
 */
public class AdManager {
    public static final AdManager instance = new AdManager();
    public final HashSet<String> finished = new HashSet<>();

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void onFinished(String key) {
        finished.add(key);
    }
}
