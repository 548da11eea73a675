/*
 * Turns an ad's URL, its package name, or both into an activity launch. open parses the URL as an
 * intent URI and clears its explicit component, selector and URI grant flags. If the package is
 * installed, open either targets the parsed Intent at it or uses the package's launch Intent when
 * the URL gave none. openIntent first starts a copy bound to the package AdLoader chooses, and on
 * failure starts the unmodified Intent. startSafely turns any launch exception into false.
 */
package renbezo.sdk.mimo.core.internal.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import renbezo.sdk.mimo.core.internal.util.Logger3;
import renbezo.sdk.mimo.core.internal.util.app.PackageChecker;

public class DefaultUrlOpener implements UrlOpener {
    @Override
    public boolean open(Context context, String url, String pkg) {
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                intent = Intent.parseUri(url, 0);
                // With component and selector cleared, only action, data and package take part in
                // resolution, so the URL cannot name a specific component.
                intent.setComponent(null);
                intent.setSelector(null);
                // The mask leaves the launched activity without read, write, persistable or prefix
                // URI grants from this Intent.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                // A parse failure leaves intent null, so a valid installed package can still be
                // launched below.
                Logger3.error(
                        Base64DecryptUtils.decrypt(new byte[] {},121),
                        HexDecryptUtils.decrypt(new byte[] {},75), e);
            }
        }
        // An empty or uninstalled package is ignored and the parsed Intent is used unchanged.
        if (!TextUtils.isEmpty(pkg) && PackageChecker.isInstalled(context, pkg)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            } else {
                intent.setPackage(pkg);
            }
        }
        if (intent != null) {
            // NEW_TASK lets the start succeed from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return openIntent(context, intent);
        } else {
            return false;
        }
    }
    public boolean openIntent(Context context, Intent intent) {
        if (context != null && intent != null) {
            boolean result = false;
            // An Intent that open already bound to a package skips the copy and is started
            // directly.
            if (TextUtils.isEmpty(intent.getPackage())) {
                // Try a copy bound to the best matching package first
                Intent intent2 = new Intent(intent);
                AdLoader.setPackageForIntent(intent2, context);
                result = startSafely(intent2, context);
            }
            if (!result) {
                result = startSafely(intent, context);
            }
            return result;
        } else {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[] {},69), Base64DecryptUtils.decrypt(new byte[] {},139));
            return false;
        }
    }

    /**
     * Every exception is caught, such as ActivityNotFoundException when nothing resolves, and
     * reported as false.
     */
    public final boolean startSafely(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
