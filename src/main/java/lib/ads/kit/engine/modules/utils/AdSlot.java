/*
 * Forwards layout inflation, and view lookup by id with a click area type, straight to the shared
 * ViewUtils. It adds no checks or defaults of its own.
 */
package lib.ads.kit.engine.modules.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import misadex.core.sdk.internal.impl.util.ViewUtils;

public class AdSlot {
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return ViewUtils.createView(context, layoutId, parent);
    }

    public static View findView(View root, int id, ClickAreaType type) {
        return ViewUtils.findView(root, id, type);
    }
}
