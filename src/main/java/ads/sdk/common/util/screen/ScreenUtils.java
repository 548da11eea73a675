/*
 * Converts whole dp to pixels using display density, adding 0.5 so the cast rounds; 3 dp at 1.5
 * gives 5.
 */
package ads.sdk.common.util.screen;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
