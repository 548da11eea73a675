/*
 * Registers a broadcast receiver when the app is created; the receiver turns debug output of
 * AppContext and MimoSdk off or on, depending on which of two actions arrives. onAppCreate builds
 * its filter from the same two decrypt calls (keys 230 and 34) that AdLoader compares against, so
 * the filter and the receiver must change together. shouldDefer returns false here.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.lifecycle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import adsdk.core.base.common.internal.util.AppContext;

@SuppressLint("LongLogTag")
public class AppLifecycleImpl implements AppLifecycle {

    /**
     * Set on the first onAppCreate call so that later calls on the same instance do not register a
     * second receiver.
     */
    public boolean receiverRegistered;

    /**
     * Switches debug output of the app and the Mimo SDK on or off by broadcast.
     */
    public static final class AdLoader extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            final String action = intent.getAction();
            // The action from key 230 disables debug output and the action from key 34 enables it;
            // any other action is ignored.
            if (TextUtils.equals(action,HexDecryptUtils.decrypt(new byte[]{},230))){
                AppContext.setDebug(false);
                MimoSdk.setDebugOn(false);
                Log.e(HexDecryptUtils.decrypt(new byte[]{},93),Base64DecryptUtils.decrypt(new byte[]{},247));
            }else if (TextUtils.equals(action,HexDecryptUtils.decrypt(new byte[]{},34))){
                AppContext.setDebug(true);
                MimoSdk.setDebugOn(true);
                Log.e(HexDecryptUtils.decrypt(new byte[]{},240),HexDecryptUtils.decrypt(new byte[]{},100));
            }
        }
    }

    @Override
    public boolean shouldDefer() {
        return false;
    }

    @Override
    public void onAppCreate(Application context) {
        if (!receiverRegistered){
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(HexDecryptUtils.decrypt(new byte[]{},230));
            filter.addAction(HexDecryptUtils.decrypt(new byte[]{},34));
            // The receiver is registered with a broadcast permission formed from the package name
            // plus ".permission.DEBUG", so Android delivers these broadcasts only from senders
            // holding that permission.
            context.registerReceiver(new AdLoader(),filter,context.getPackageName() + ".permission.DEBUG",null);
        }
    }
}
