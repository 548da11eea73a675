/*
 * Rewrites a URL so that one query parameter carries a given value, keeping all other parameters
 * and their values.
 */
package ad.TallaRa.sdk.internal.core.utils.support;

import android.net.Uri;
import android.text.TextUtils;

public class UrlReporter {
    /** Returns the URL with the query parameter set to the value (replacing an earlier one). */
    public static String report(String url, String paramName, String value) {
        // An empty or null URL or parameter name returns the URL unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // Rebuilds the query from scratch, re-adding every other parameter with all its values, so
        // every earlier copy of paramName drops out and the new pair ends up last.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(paramName)) {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        builder.encodedQuery(appendEncoded(builder.build().getEncodedQuery(), paramName, value));
        return builder.build().toString();
    }

    private static String appendEncoded(String query, String name, String value) {
        // The name is encoded but the value is inserted as given, so it should already be
        // URL-encoded.
        String pair = Uri.encode(name) + "=" + value;
        return TextUtils.isEmpty(query) ? pair : query + "&" + pair;
    }
}
