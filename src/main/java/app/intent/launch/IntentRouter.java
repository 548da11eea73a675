/*
 * Turns a URL into an Activity launch using the Context held in AppContext. openUrl is the entry
 * point: URLs with one of two fixed prefixes open WebViewActivity with the URL, isSplash and type
 * as extras, URLs accepted by isPackageLaunchUrl go as data to one fixed package, and anything
 * else is parsed as an intent URI, stripped of its explicit target and URI grants, and handed to
 * startIntent. startIntent picks a single package among matching Activities when the intent names
 * none, and retries with the caller's unchanged intent if that launch fails. openUrl and
 * isMatchedHostUrl catch exceptions and report failure as false.
 */
package app.intent.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 路由发送
 */
public class IntentRouter {

    /**
     * 系统方法启动
     */
    public static boolean startIntent(Intent intent) {
        // AppContext.getContext throws IllegalStateException when no Context is stored; openUrl
        // checks AppContext.context first so it does not reach this call in that state.
        boolean result = false;
        Context context = AppContext.getContext();
        if (context != null && intent != null) {
            // Package resolution runs only when the intent names no package; an intent that
            // already has one goes straight to the launch of the original intent below.
            if (TextUtils.isEmpty(intent.getPackage())) {
                // Work on a copy so setPackage leaves the caller's intent untouched for the second
                // attempt.
                Intent target = new Intent(intent);
                // Without a scheme nothing is queried and the copy is launched as it is.
                if (target.getScheme() != null) {
                    PackageManager pm = context.getPackageManager();
                    // GET_RESOLVED_FILTER fills ResolveInfo.filter, which the host matching below
                    // reads.
                    List<ResolveInfo> activities = pm.queryIntentActivities(target, PackageManager.GET_RESOLVED_FILTER);
                    ResolveInfo resolveInfo = null;
                    if (activities != null) {
                        if (activities.size() == 1) {
                            //仅仅一个app，没有争议
                            resolveInfo = activities.get(0);
                        } else if (activities.size() > 1) {
                            // Sorting by display label makes activities.get(0), the last resort,
                            // the alphabetically first app rather than whatever order the package
                            // manager returned.
                            Collections.sort(activities, new ResolveInfo.DisplayNameComparator(pm));
                            ResolveInfo preferredInfo = null;
                            ResolveInfo fallbackInfo = null;
                            // Each pass overwrites, so when one package exposes several matching
                            // Activities the last in sorted order is kept; the preferred package
                            // wins outright, while the other is used only after host matching
                            // finds nothing.
                            for (ResolveInfo info : activities) {
                                if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 113))) {
                                    fallbackInfo = info;
                                } else if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 124))) {
                                    preferredInfo = info;
                                }
                            }
                            if (preferredInfo != null) {
                                resolveInfo = preferredInfo;
                            } else {
                                // Takes the first app whose filter declares a host equal to the
                                // URI host; hasDataAuthority checks host and port, then the loop
                                // compares host alone. Example: for a URI with host h and
                                // resolvers A (no authority), B (host h) and C, B is chosen; with
                                // no host match the fallback package is used, else the first app
                                // by label.
                                for (ResolveInfo info : activities) {
                                    Uri uri = target.getData();
                                    boolean hostRight = false;
                                    if (uri != null) {
                                        if (info.filter.hasDataAuthority(uri)) {
                                            Iterator<IntentFilter.AuthorityEntry> authorities = info.filter.authoritiesIterator();
                                            if (authorities != null) {
                                                while (authorities.hasNext()) {
                                                    IntentFilter.AuthorityEntry entry = authorities.next();
                                                    //AuthorityEntry:Host+Port
                                                    if (TextUtils.equals(entry.getHost(), uri.getHost())) {
                                                        hostRight = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (hostRight) {
                                        //精准匹配
                                        resolveInfo = info;
                                        break;
                                    }
                                }
                                //没有精准匹配时使用备选应用；备选也没有则使用第一个
                                if (resolveInfo == null) {
                                    resolveInfo = fallbackInfo == null ? activities.get(0) : fallbackInfo;
                                }
                            }
                        }
                    }
                    if (resolveInfo != null) {
                        // Restricts resolution to that one app, so the launch does not offer the
                        // other matching apps.
                        target.setPackage(resolveInfo.activityInfo.packageName);
                    }
                }

                // When AppContext.context is not an Activity, Android requires
                // FLAG_ACTIVITY_NEW_TASK on the intent; openUrl adds it before calling here.
                try {
                    //1.优先使用匹配到的包名启动
                    context.startActivity(target);
                    result = true;
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 166), e);
                }
            }
            // Reached when the first launch threw or was skipped because a package was already
            // set; the original intent, without the chosen package, gets one more try.
            if (!result) {
                try {
                    //2.如果无法使用，则使用原始的
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 85), e);
                }
            }
        } else {
            AppLog.logErrorMessage(HexDecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 88));
        }

        return result;
    }

    /**
     * True only when the scheme equals one fixed string exactly and the host ends with one of
     * three fixed suffixes, so any subdomain of those also matches. Exceptions, such as from a
     * null url, are logged and give false.
     */
    public static boolean isMatchedHostUrl(String url) {
        boolean result = false;
        try {
            Uri resultUri = Uri.parse(url);

            if (TextUtils.equals(resultUri.getScheme(), Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
                String host = resultUri.getHost();
                if (!TextUtils.isEmpty(host) && (host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 242)) || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 232)) || host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 61)))) {
                    result = true;
                }
            }
        } catch (Exception e) {
            AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 207), e);
        }

        return result;
    }

    /**
     * 统一的处理：按链接类型打开网页或启动对应的 Activity
     */
    public static boolean openUrl(String reqUrl, boolean isSplash, int type) {

        boolean result = false;
        // Reads the field directly rather than calling getContext, so a missing Context returns
        // false instead of throwing.
        if (AppContext.context == null) {
            AppLog.logErrorMessage(HexDecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 245));
            return false;
        }
        if (TextUtils.isEmpty(reqUrl)) {
            AppLog.logErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 149));
            return false;
        }
        String title = Base64DecryptUtils.decrypt(new byte[]{}, 94);

        try {

            AppLog.logDebugObjects(title, Base64DecryptUtils.decrypt(new byte[]{}, 115), reqUrl, Base64DecryptUtils.decrypt(new byte[]{}, 55), isSplash + Base64DecryptUtils.decrypt(new byte[]{}, 177) + type);
            // The prefix test is case-sensitive; a URL with either prefix always opens the in-app
            // web page and never another app.
            if (!TextUtils.isEmpty(reqUrl) && (reqUrl.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 183)) || reqUrl.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 3)))) {
                AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 3));
                try {
                    Context ctx = AppContext.getContext();
                    Intent intent = new Intent(ctx, WebViewActivity.class);
                    // setFlags replaces all flags with NEW_TASK alone, needed because the Context
                    // may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // Extras carry the URL, the isSplash flag and type under three fixed keys.
                    bundle.putString(Base64DecryptUtils.decrypt(new byte[]{}, 203), reqUrl);
                    bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 63), isSplash);
                    bundle.putInt(HexDecryptUtils.decrypt(new byte[]{}, 6), type);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 34), e);
                }
            } else {
                // Package-launch URLs skip resolver choice entirely: the intent carries the URL as
                // data and is bound to one fixed package.
                if (isPackageLaunchUrl(reqUrl)) {
                    AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 126));
                    Context context = AppContext.getContext();
                    if (!TextUtils.isEmpty(reqUrl) && isPackageLaunchUrl(reqUrl)) {
                        try {
                            Intent activityIntent = new Intent();
                            activityIntent.setData(Uri.parse(reqUrl));
                            activityIntent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 172));
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The launched Activity is kept out of the recents list, and
                            // MULTIPLE_TASK with NEW_TASK starts a new task each time instead of
                            // reusing an existing one.
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            activityIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            context.startActivity(activityIntent);

                            result = true;
                        } catch (Exception e) {
                            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 228), e);
                        }
                    }
                } else {
                    AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 62));
                    Intent intent = null;
                    try {
                        if (!TextUtils.isEmpty(reqUrl)) {
                            // Intent.parseUri with flags 0 reads any #Intent; fragment (action,
                            // component, extras and so on) or makes a plain VIEW intent for the
                            // URI; a parse failure leaves intent null and the method returns
                            // false.
                            intent = Intent.parseUri(reqUrl, 0);
                        }
                    } catch (Exception e) {
                        AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 213), e);
                    }
                    if (intent != null) {
                        // The parsed intent may name a component, selector or URI-permission
                        // grants; clearing them and requiring BROWSABLE limits the launch to
                        // Activities that accept links from a browser, and this launch grants no
                        // URI permissions.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        // NEW_TASK is added after the flag mask so it survives; startIntent then
                        // chooses the target app.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        result = startIntent(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Catches anything the branches leak, including IllegalStateException from getContext,
            // so openUrl returns false rather than throwing.
            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 24), e);
        }

        return result;
    }

    /**
     * Case-sensitive test against two fixed prefixes; a null url throws NullPointerException, so
     * callers must check first as openUrl does.
     */
    public static boolean isPackageLaunchUrl(String url) {
        return url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 82)) || url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 22));
    }

}
