/*
 * Lazily created singleton that checks the network on the application context before handing each
 * accepted request to its RequestDispatcher. An unsupported network ends the request early with an
 * AdError sent to the request's callback. A network that is neither Wi-Fi nor 4G only logs a
 * warning. Any exception during these steps is logged and swallowed, so the caller sees no
 * failure.
 */
package ad.TallaRa.core.impl.base.request.fetch;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import ad.TallaRa.core.impl.base.request.RequestDispatcher;
import ad.TallaRa.core.impl.base.request.model.AdRequest;
import ad.TallaRa.core.impl.base.util.AdLog;
import ad.TallaRa.core.impl.base.util.AppContext;
import ad.TallaRa.core.impl.base.util.error.AdError;
import ad.TallaRa.core.impl.base.util.network.NetworkUtils;

public class AdLoader implements RequestHandler {

    public static AdLoader instance;

    public RequestDispatcher dispatcher = new RequestDispatcher();

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both passed the first test from creating two instances.
     */
    public static RequestHandler getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void setListener(AdRequest listener) {
        AdLog.info(Base64DecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 247));
        try {
            Context context = AppContext.getContext();
            if (!NetworkUtils.isSupported(context)) {
                // Report the failure to the request's callback and stop
                AdLog.debug(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 7));
                AdError error = new AdError();
                error.setContent(Base64DecryptUtils.decrypt(new byte[]{}, 91));
                // If callback is null, the exception lands in the catch below and is only logged,
                // so no error reaches the requester.
                listener.callback.setListener(error);
                return;
            }
            // Neither Wi-Fi nor 4G: only warn, the request still goes on
            boolean isNetWorkLtHigh = !NetworkUtils.checkNetwork(context, AdNetType.NETWORK_WIFI.value())
            && !NetworkUtils.checkNetwork(context, AdNetType.NETWORK_4G.value());
            if (isNetWorkLtHigh) {
                AdLog.warn(HexDecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 153));
            }
            AdLog.info(HexDecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 82));
            // Registration is reached only after the unsupported-network check passes. A slow
            // network still gets here once its warning is logged.
            dispatcher.register(listener);
        } catch (Exception e2) {
            AdLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 30), e2);
        }
    }
}
