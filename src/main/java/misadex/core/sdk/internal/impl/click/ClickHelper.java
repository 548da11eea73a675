/*
 * Attaches a click listener to a view and skips a null view; passing a null listener removes the
 * current one.
 */
package misadex.core.sdk.internal.impl.click;

import android.view.View;

public class ClickHelper {
    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
