/*
 * Reads every file directly inside one assets folder and returns their contents as UTF-8 strings,
 * in the order the asset manager lists the names.
 */
package app.analytics.sdk.impl.store;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the configuration entries kept as files in one assets folder, one entry per file.
 */
public class PrefsCache {
    public static List<String> loadEntries(Context context, String folder) throws IOException {
        List<String> entries = new ArrayList<>();
        AssetManager assets = context.getAssets();
        String[] names = assets.list(folder);
        // No listing gives an empty result instead of an error.
        if (names == null) {
            return entries;
        }
        for (String name : names) {
            InputStream in = assets.open(folder + "/" + name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Decoded as UTF-8 only after the whole file is read, so a multi-byte character
                // split across 4096-byte reads is not broken.
                entries.add(out.toString("UTF-8"));
            } finally {
                // Closed even when a read fails; that IOException then ends the whole load.
                in.close();
            }
        }
        return entries;
    }
}
