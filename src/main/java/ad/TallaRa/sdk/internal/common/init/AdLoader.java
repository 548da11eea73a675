/*
 * A stub that GameManager runs on its background executor, since isEnabled is false, and that
 * registers one AppReceiver on the application.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.TallaRa.sdk.internal.common.receiver.AppReceiver;

public class AdLoader implements PlaceholderStub {

    /**
     * Set before registering so a second init on the same instance registers nothing; GameManager
     * creates a new instance on each initAll call, so this guard holds only per instance.
     */
    public boolean isLoad;

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application app) {
        // Register the receiver only once
        if (!isLoad) {
            isLoad = true;
            IntentFilter intent = new IntentFilter();
            intent.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 0x72));
            intent.addAction(HexDecryptUtils.decrypt(new byte[]{}, 0x43));
            // The filter takes two actions and one data scheme, all produced at runtime by the
            // Base64DecryptUtils and HexDecryptUtils calls.
            intent.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 0x0f));
            app.registerReceiver(new AppReceiver(), intent);
        }
    }
}
