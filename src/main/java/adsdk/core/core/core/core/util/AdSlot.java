/*
 * Inflates ad template views and tags the views found through findView with a click area, so that
 * resolveClickArea can later map a clicked view back to that area.
 */
package adsdk.core.core.core.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * View helpers of the ad templates; remembers which click area each template view is.
 */
public class AdSlot {

    /**
     * Weak keys let a view leave the map once nothing else references it, and the synchronized
     * wrapper serializes puts and gets.
     */
    private static final Map<View, ClickAreaType> AREAS = Collections.synchronizedMap(new WeakHashMap<View, ClickAreaType>());

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, so the caller must add
        // the view itself.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public static View findViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static View findView(View root, int id, ClickAreaType area) {
        View view = root.findViewById(id);
        if (view != null) {
            // Only a view that was found gets tagged, and a later call for the same view replaces
            // its area.
            AREAS.put(view, area);
        }
        return view;
    }

    public static ClickAreaType resolveClickArea(View view) {
        ClickAreaType area = view != null ? AREAS.get(view) : null;
        // A null view, or one never passed through findView, gives TYPE_OTHER.
        return area != null ? area : ClickAreaType.TYPE_OTHER;
    }

    /** Button text on one line, ellipsized. */
    public static void applyStyle(TextView view) {
        view.setSingleLine(true);
        view.setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
