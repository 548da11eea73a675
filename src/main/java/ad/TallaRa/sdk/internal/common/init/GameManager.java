/*
 * Builds a fixed list of seven stub classes, creates an instance of each through its no-argument
 * constructor, and sends each instance to a runner chosen by its isEnabled flag: true goes to
 * MainThreadRunner.load, false to BackgroundExecutor.executor. The list order fixes only the order
 * in which stubs are handed off; when each init finishes depends on those two runners.
 */
package ad.TallaRa.sdk.internal.common.init;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ad.TallaRa.sdk.internal.common.util.BackgroundExecutor;
import ad.TallaRa.sdk.internal.common.util.Logger3;
import ad.TallaRa.sdk.internal.common.util.MainThreadRunner;

public class GameManager {
    /**
     * Filled lazily by client(); because it is public, a caller that assigns it before the first
     * client() call replaces the default list.
     */
    public static List<Class<? extends PlaceholderStub>> client;

    public static List<Class<? extends PlaceholderStub>> client() {
        if (client == null) {
            client = new ArrayList<>();
            client.add(AdSlot.class);
            client.add(EventReporter.class);
            client.add(AdRequest.class);
            client.add(AdLoader.class);
            client.add(AppLifecycleImpl.class);
            client.add(ComponentInitializer.class);
            client.add(AdInfo.class);
        }
        return client;
    }

    public static void initAll(Application app) {
        for (Class<? extends PlaceholderStub> clazz : client()) {
            if (clazz == null) {
                continue;
            }
            PlaceholderStub stub = null;
            try {
                // Needs a public no-argument constructor; a failure is logged and that class is
                // skipped instead of stopping the loop.
                stub = clazz.newInstance();
            } catch (Exception e) {
                Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 0xee), e.getMessage());
            }

            if (stub == null) {
                continue;
            }

            // Enabled stubs go through the loader, the others run on the background executor
            if (stub.isEnabled()) {
                // AdSlot and AdLoader report false and go to the background executor;
                // EventReporter, AdRequest and AdInfo report true and go here.
                initWithLoader(stub, app);
            } else {
                initInBackground(stub, app);
            }
        }
    }

    public static void initInBackground(final PlaceholderStub stub, final Application adView) {
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (stub != null) {
                    stub.init(adView);
                }
            }
        });
    }

    public static void initWithLoader(final PlaceholderStub stub, final Application adView) {
        MainThreadRunner.load(new Runnable() {
            @Override
            public void run() {
                if (stub != null) {
                    stub.init(adView);
                }
            }
        });
    }
}
