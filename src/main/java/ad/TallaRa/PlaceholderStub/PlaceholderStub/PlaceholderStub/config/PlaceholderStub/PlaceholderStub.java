package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.config.PlaceholderStub;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen height in landscape (the short side) and in portrait (the long side). */
public class PlaceholderStub {
    public static int getLandscapeHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getPortraitHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }
}
