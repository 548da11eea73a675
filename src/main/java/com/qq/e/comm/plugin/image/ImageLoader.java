/*
 * Fetches an image by url on one of two shared worker threads, decodes it into a Bitmap and posts
 * it to the main thread, where it is set on the view. Every caller shares one instance through
 * getInstance, so all loads share the same two threads.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads an image from a url off the main thread and shows it in an ImageView. */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Two threads cap how many downloads run at once; any further loads wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Views may only be changed on the main thread, so each decoded bitmap is posted through this
     * handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(final String url, final ImageView imageView) {
        if (url == null || url.isEmpty() || imageView == null) {
            return;
        }
        // Loads into one view are not ordered: whichever finishes last is shown.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that is not an image decodes to null; nothing is posted then, and
                    // the view keeps its old content.
                    if (bitmap != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // the view keeps what it shows
                }
            }
        });
    }
}
