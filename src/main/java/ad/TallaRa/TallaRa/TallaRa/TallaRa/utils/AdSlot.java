/*
 * Static view helpers for ad layouts. inflate attaches a layout to its parent, bindCountdown tags
 * a view with its click-area tag, and findImageView is a plain lookup.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Inflating a layout and finding its views; clickable views are tagged with their click area. */
public class AdSlot {
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is true, so with a parent given, the result is the parent rather than the
        // layout's own root.
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    public static View bindCountdown(View root, int id, ClickAreaType type) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setTag(type.getTag());
        }
        return view;
    }

    public static View findImageView(View root, int id) {
        return root.findViewById(id);
    }
}
