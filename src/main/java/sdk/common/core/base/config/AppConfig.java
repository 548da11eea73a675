/*
 * Shared, lazily created screen settings for the consent screen: orientation, a category list, a
 * flag value, age text and a table of route urls keyed by flag. init takes the orientation from an
 * activity while it is still unspecified, and openUrl starts WebActivity with the url as an extra.
 */
package sdk.common.core.base.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.web.WebActivity;

/**
 * Screen settings of the consent screen: orientation, age categories and the age-rating pages.
 */
public class AppConfig {
    /**
     * Created on the first getConfig call; that method is synchronized, so threads share one
     * instance.
     */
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
            // Only an init made while the orientation is unset takes the activity's requested
            // orientation. If that value is itself unspecified, a later init tries again.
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
        // The context is not used; a flag with no entry gives null.
        return routeUrls.get(flag);
    }

    // Opens the page in the app's web screen
    public void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 44), url);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
