/*
 * Sends analytics events through the inherited tracking methods. Each event is wrapped in a task
 * on BackgroundExecutor's shared executor, which both builds the action and tracks it.
 */
package ad.TallaRa.core.impl.base.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import ad.TallaRa.core.impl.base.util.BackgroundExecutor;
import ad.TallaRa.sdk.internal.core.tracker.AdLoader;

public class AppContext2 extends AdLoader {

    public AppContext2(Context context, String str) {
        super(context, str);
    }

    public void sendEvent(AdEvent client, String description) {
        // Builds and dispatches the action off the calling thread
        BackgroundExecutor.executor.execute(new Runnable() {

            @Override
            public void run() {
                // createAction gets null as its first and third arguments, so only the event and
                // description are passed. Tracking runs right after the build, in the same task.
                AdAction action = AppContext2.this.createAction(null, client, null, description);
                AppContext2.this.trackAction(action);
            }
        });
    }
}
