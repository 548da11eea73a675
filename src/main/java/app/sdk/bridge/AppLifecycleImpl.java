/*
 * Relays a host activity's lifecycle callbacks into a LifecycleRegistry owned by the given
 * LifecycleOwner and into ActivityHooks. It also shows an ad on focus gain and collects deeplink
 * parameters from intents for GameManager. The registry is the only state kept here, and
 * getLifecycle exposes it. The host should call the methods in activity order (onCreate, onStart,
 * onResume, and so on), because the registry moves its state on each event.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.sdk.activity.common.AdManager;
import app.sdk.common.activity.util.Logger2;
import app.sdk.common.common.activity.ActivityHooks;
import app.sdk.common.common.activity.ActivityState;
import app.sdk.common.common.bridge.ActivityConfig;

public class AppLifecycleImpl{
    public LifecycleRegistry lifecycleRegistry;
    public AppLifecycleImpl(LifecycleOwner lifecycle){
        lifecycleRegistry = new LifecycleRegistry(lifecycle);
    }

    public void noop(){
    }

    /**
     * The registry is updated before the hooks run. The activity's current intent is parsed on
     * every resume, so deeplink parameters are set again each time, not only at launch.
     */
    public void  onResume(Activity a){
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        ActivityHooks.onResume(a);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 219));

        handleIntent(a.getIntent());
    }

    public void onFocusChanged(boolean hasFocus) {
        // An ad is shown only on gaining focus with a flag other than 1. For example, flag 0 with
        // hasFocus true shows it. Losing focus hides nothing.
        int hideAdFlag = GameManager.getInstance().getHideAdFlag();
        if (hasFocus && hideAdFlag != 1) {
            AdManager.getAdController().show();
        }
    }

    public void onStart(){
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 130));
    }

    /**
     * Unlike onPause, this only updates the registry and skips ActivityHooks.
     */
    public void onStop(){
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

    }

    public Lifecycle getLifecycle(){
        return this.lifecycleRegistry;
    }

    public void onPause(Activity a){
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);

        ActivityHooks.onPause(a);
    }

    /**
     * This is forwarded to the hooks only, and the registry is untouched.
     */
    public void onActivityResult(Activity activity,int request, int result, Intent data){
        ActivityHooks.onActivityResult(activity,request,result,data);
    }

    public void onDestroy(){
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    // Collects extras and URI query parameters as deeplink params when the intent targets the configured activity.
    public final void handleIntent(Intent intent){
        if(intent == null) {
            return;
        }

        ComponentName componentName = intent.getComponent();

        // This is a substring test, so a target of "Main" also matches "x.MainActivity". Implicit
        // intents without a component are ignored.
        if (componentName == null || !componentName.getClassName().contains(ActivityConfig.getConfig().getTargetActivity())) {
            return;
        }

        // With a null bundle, the empty replacement makes the loop below a no-op.
        Bundle extras = intent.getExtras();
        if(extras == null){
            extras = new Bundle();
        }

        HashMap<String,String> deepParams = new HashMap<>();
        for (String key : extras.keySet()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 13) + key + Base64DecryptUtils.decrypt(new byte[]{}, 190) + extras.get(key));
            Object v = extras.get(key);
            // Null values are dropped. Long 42 becomes "42", Boolean true becomes "true", and
            // other types go through String.valueOf.
            if (v != null){
                if (v instanceof String){
                    deepParams.put(key, extras.getString(key));
                }else if (v instanceof Long){
                    deepParams.put(key, String.valueOf(extras.getLong(key)));
                }else if (v instanceof Integer){
                    deepParams.put(key, String.valueOf(extras.getInt(key)));
                }else if (v instanceof Boolean){
                    deepParams.put(key, String.valueOf(extras.getBoolean(key)));
                }else{
                    deepParams.put(key, String.valueOf(extras.get(key)));
                }
            }
        }

        Uri uri = intent.getData();

        // Query parameters are added after the extras, so they win on a shared name. For example,
        // extra id=1 with ?id=2 stores "2".
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                deepParams.put(name, value);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 78) + name + Base64DecryptUtils.decrypt(new byte[]{}, 53) + value);
            }
        }

        // Intents that yield no parameters leave previously stored deeplink parameters in place.
        if (deepParams.size() > 0) {
            GameManager.getInstance().setDeeplinkParams(deepParams);
        }
    }

    public void onCreate(Bundle savedState, Activity activity){

        // The registry receives ON_CREATE before the hooks, the state change and config tracking
        // run.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        ActivityHooks.onCreate(activity);
        ActivityState.setState(4);
        ActivityConfig.getConfig().track(activity);
    }

    public void onNewIntent(Activity activity,Intent intent){
        ActivityHooks.onNewIntent(activity,intent);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 106) + intent);

        // The new intent passed in is parsed here directly, independent of the activity's stored
        // intent.
        handleIntent(intent);
    }
}
