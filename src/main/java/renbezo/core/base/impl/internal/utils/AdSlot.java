/*
 * Inflates detached layouts, looks up child views and reads back the click area that a view's tag
 * names.
 */
package renbezo.core.base.impl.internal.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class AdSlot {
    public static View create(Context context, int layoutId) {
        // With a null root the view comes back unattached, and the root element's layout
        // attributes have no parent to apply to.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    // The click area a view stands for, from its tag.
    public static ClickAreaType getClickAreaType(View view) {
        // A null view or an untagged view maps to the area for an empty string.
        Object tag = view == null ? null : view.getTag();
        return ClickAreaType.typeOf(tag == null ? "" : tag.toString());
    }
}
