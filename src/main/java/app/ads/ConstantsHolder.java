/*
 * Holds one static, assignable Reporter, which stays null until some code sets it.
 */
package app.ads;

import android.content.Context;

import java.util.HashMap;

public class ConstantsHolder {
    public static Reporter reporter;

    public interface Reporter {
        void report(Context context, String event, HashMap<String, String> props);
    }
}
