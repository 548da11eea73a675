/*
 * Singleton whose orientation starts at 1 (portrait); the setter stores any int without checking
 * that it is 0 or 1.
 */
package ad.sdk.base.base.config;

/** The game's screen orientation: 0 landscape, 1 portrait. */
public class ScreenConfig {
    private static final ScreenConfig INSTANCE = new ScreenConfig();
    private int orientation = 1;

    public static ScreenConfig getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
