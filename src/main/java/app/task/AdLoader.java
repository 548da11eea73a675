package app.task;

import android.app.Activity;
import android.content.res.Resources;

public class AdLoader {
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Resources resources = activity.getResources();
        int screenHeight = resources.getDisplayMetrics().heightPixels;
        return screenHeight;
    }

    public static int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Resources resources = activity.getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        return screenWidth;
    }

}
