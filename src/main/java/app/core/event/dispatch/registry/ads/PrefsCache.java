/*
 * Contract for deciding whether to load from two keys and three flags, reporting view events, and
 * resetting.
 */
package app.core.event.dispatch.registry.ads;

import android.view.View;

public interface PrefsCache {
    boolean shouldLoad(String key1,String key2, boolean loading, boolean canFallback, boolean flag);

    void onViewEvent(View view, int y, String string, String string1);

    void reset();
}
