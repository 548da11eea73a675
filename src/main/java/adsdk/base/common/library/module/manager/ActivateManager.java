package adsdk.base.common.library.module.manager;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the activation prompts that exist, so they can all be dismissed together.
 */
public class ActivateManager {

    private static final ActivateManager INSTANCE = new ActivateManager();

    private final Map<AppContext2, Boolean> popups = Collections.synchronizedMap(new WeakHashMap<AppContext2, Boolean>());

    public static ActivateManager getInstance() {
        return INSTANCE;
    }

    public void register(AppContext2 popup) {
        popups.put(popup, Boolean.TRUE);
    }
}
