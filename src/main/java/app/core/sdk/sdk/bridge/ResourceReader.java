/*
 * Loads an asset file as one UTF-8 string through the shared instance, using the context held in
 * AppContext.context.
 */
package app.core.sdk.sdk.bridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.intent.launch.AppContext;

/**
 * Reads text files packed in the app's assets.
 */
public class ResourceReader {
    private static final ResourceReader instance = new ResourceReader();

    public static ResourceReader getInstance() {
        return instance;
    }

    public String readFile(String name) throws IOException {
        // A missing asset makes open throw IOException, and no stream is left open in that case.
        InputStream in = AppContext.context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closing in finally releases the asset stream even if reading fails part way.
            in.close();
        }
    }
}
