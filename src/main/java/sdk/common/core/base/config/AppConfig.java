package sdk.common.core.base.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.SparseArray;

/**
 * Screen settings of the consent screen: orientation, age categories and the age-rating pages.
 */
public class AppConfig {
    private static AppConfig config;

    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public String[] categories;
    public int flagValue;
    public String ageText;
    public final SparseArray<String> routeUrls = new SparseArray<>();

    public static synchronized AppConfig getConfig() {
        if (config == null) {
            config = new AppConfig();
        }
        return config;
    }

    public int getOrientation() {
        return orientation;
    }

    public void init(Activity activity) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            orientation = activity.getRequestedOrientation();
        }
    }

    public String[] getCategories() {
        return categories;
    }

    public int getFlagValue() {
        return flagValue;
    }

    public String getAgeText() {
        return ageText;
    }

    public String getRouteUrl(Context context, int flag) {
        return routeUrls.get(flag);
    }

    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
