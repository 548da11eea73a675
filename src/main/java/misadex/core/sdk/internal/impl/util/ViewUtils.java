package misadex.core.sdk.internal.impl.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Inflating a layout and finding its views; clickable views are tagged with their click area. */
public class ViewUtils {
    public static View createView(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    public static View findView(View root, int id, ClickAreaType type) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setTag(type.getTag());
        }
        return view;
    }
}
