/*
 * True only on the main looper's thread; a thread with no looper gets false.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.PlaceholderStub;

import android.os.Looper;

public class PlaceholderStub {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
