/*
 * Keeps one FrameLayout per placement key, made on first request from the application context with
 * full width and wrapped height. attach moves a view into the container of its key, replacing
 * whatever it held; removeView forgets the key and detaches its container from the screen. All
 * three lock on the single shared instance.
 */
package ads.view.ad.placement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import ads.view.manager.app.context.AppContext;

/**
 * The ad container views of the placements, by key; made on first use.
 */
public class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final HashMap<String, FrameLayout> views = new HashMap<>();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized FrameLayout getView(String key) {
        FrameLayout view = views.get(key);
        if (view == null) {
            view = new FrameLayout(AppContext.getContext().getApplication());
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.put(key, view);
        }
        return view;
    }

    /** Puts the view alone into the container of the key. */
    public synchronized void attach(View view, String key) {
        // A view can have only one parent, so it is detached first; addView would throw if it were
        // still attached elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout container = getView(key);
        container.removeAllViews();
        container.addView(view);
    }

    public synchronized void removeView(String key) {
        FrameLayout view = views.remove(key);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
