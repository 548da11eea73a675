/*
 * Keeps one process-wide list of slots without duplicates, guarded by the instance lock; readers
 * get a copy, so later registrations do not change a list already handed out.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the slots released by their ads.
 */
public class GameManager {
    private static final GameManager instance = new GameManager();

    private final List<AdSlot> released = new ArrayList<>();

    public static GameManager getInstance() {
        return instance;
    }

    public synchronized void register(AdSlot slot) {
        if (!released.contains(slot)) {
            released.add(slot);
        }
    }

    public synchronized List<AdSlot> getReleased() {
        return new ArrayList<>(released);
    }
}
