/*
 * Inflates layouts directly into a parent and finds child views, optionally tagging them with a
 * click-area marker.
 */
package sdk.internal.core.base.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Inflating banner layouts and finding their views; clickable views carry their click area as tag. */
public class AdSlot {
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is true, so the returned view is the parent itself, not the inflated
        // layout's root.
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    public static View findView(ViewGroup root, int id, ClickAreaType type) {
        View view = root.findViewById(id);
        // A view that is not found comes back null and untagged.
        if (view != null) {
            view.setTag(type.getTag());
        }
        return view;
    }

    public static View findViewById(ViewGroup root, int id) {
        return root.findViewById(id);
    }
}
