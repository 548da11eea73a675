/*
 * Implements AppContext by forwarding each lifecycle call to the SocialAgentManager singleton:
 * warmUp only obtains the instance, init starts it, and onCreate, onResume and onPause pass the
 * activity straight through.
 */
package app.core.bridge;

import android.app.Activity;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.y.social.SocialAgentManager;

import app.core.event.dispatch.registry.ads.AppContext;

@ServiceImpl
public class SdkServiceImpl implements AppContext {

    @Override
    public void warmUp() {
        // The returned instance is discarded; the call only makes sure the singleton has been
        // obtained before init is called.
        SocialAgentManager.getInstance();
    }

    @Override
    public void init(Context context) {

        // The context argument is not passed on, because this init takes no arguments.
        SocialAgentManager.getInstance().init();
    }

    @Override
    public void onResume(Activity activity) {

        SocialAgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SocialAgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onCreate(Activity activity) {

        SocialAgentManager.getInstance().activityOnCreate(activity);
    }
}
