/*
 * Singleton flag that records whether init has run. Synchronized access makes the flag set on one
 * thread visible to others.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.manager;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private boolean initialized;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }
}
