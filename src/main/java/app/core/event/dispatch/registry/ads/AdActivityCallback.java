/*
 * Extends AppContext2 with hooks for a new Intent and for an activity result with request code,
 * result code and data.
 */
package app.core.event.dispatch.registry.ads;

import android.app.Activity;
import android.content.Intent;

public interface AdActivityCallback extends AppContext2{
    void onNewIntent(Intent intent);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
