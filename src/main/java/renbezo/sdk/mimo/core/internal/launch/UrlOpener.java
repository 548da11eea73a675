/*
 * Opens a URL or a package launch and reports whether an activity started.
 */
package renbezo.sdk.mimo.core.internal.launch;

import android.content.Context;

public interface UrlOpener {
    boolean open(Context context, String str, String str2);
}
