/*
 * Sets a click listener on a view and does nothing when the view is null.
 */
package lib.ads.kit.engine.modules.click;

import android.view.View;

public class ViewClickHelper {
    public static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
