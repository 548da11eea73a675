/*
 * Picks the package that should handle an Intent and binds the Intent to it. resolveActivity
 * queries every matching activity together with its intent filter. With several matches it sorts
 * them by display name and returns the first rule that hits: a package named by one decoded
 * constant, then the first whose filter host equals the Intent's data host, then a package named
 * by a second decoded constant, else the first entry. setPackageForIntent applies the result only
 * to Intents that have a scheme, and matchesDataAuthority is the host test used in the middle
 * step.
 */
package renbezo.sdk.mimo.core.internal.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AdLoader {

    public static void setPackageForIntent(Intent intent, Context context) {
        // An Intent with no data URI has no scheme, so it is left without a package.
        if (intent == null || intent.getScheme() == null) {
            return;
        }
        ResolveInfo info = resolveActivity(intent, context);
        if (info != null) {
            // Only the package is fixed, so the system still chooses the activity inside that
            // package.
            intent.setPackage(info.activityInfo.packageName);
        }
    }

    /**
     * Returns true only when the Intent has data, the filter accepts its authority, and some
     * authority entry has exactly the same host. This needs resolveInfo.filter to be non-null,
     * which resolveActivity ensures by querying with flag 64.
     */
    public static boolean matchesDataAuthority(Intent intent, ResolveInfo resolveInfo) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        if (!resolveInfo.filter.hasDataAuthority(uri)) {
            return false;
        }
        Iterator<IntentFilter.AuthorityEntry> iterator = resolveInfo.filter.authoritiesIterator();
        // The iterator is null when the filter declares no authorities, which gives false.
        while (iterator != null && iterator.hasNext()) {
            IntentFilter.AuthorityEntry next = iterator.next();
            if (TextUtils.equals(next.getHost(), uri.getHost())) {
                return true;
            }
        }
        return false;
    }

    public static ResolveInfo resolveActivity(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // 64 = GET_RESOLVED_FILTER, so that each ResolveInfo carries its filter
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 64);
        if (infos == null) {
            return null;
        }
        // Zero matches return null below; exactly one match skips this block and is returned by
        // the last line.
        if (infos.size() != 1) {
            if (infos.size() <= 1) {
                return null;
            }
            ResolveInfo preferred = null;
            ResolveInfo fallback = null;
            // Sorting in place makes every later "first" pick depend on display name rather than
            // on query order.
            Collections.sort(infos, new ResolveInfo.DisplayNameComparator(packageManager));
            for (ResolveInfo info : infos) {
                if (TextUtils.equals(info.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[] {},250))) {
                    fallback = info;
                } else if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[] {},76))) {
                    preferred = info;
                }
            }
            // The second decoded package wins outright, even over a package whose host matches.
            if (preferred != null) {
                return preferred;
            }
            for (ResolveInfo info : infos) {
                if (matchesDataAuthority(intent, info)) {
                    return info;
                }
            }
            if (fallback != null) {
                return fallback;
            }
        }
        // Reached with one match, or with several when no rule picked one; it is then the first by
        // display name.
        return infos.get(0);
    }
}
