// Stand-in for Glide's RequestManager (image library, AAR only).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Unlike Glide's manager, it follows no lifecycle.
 */
public class RequestManager {

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>();
    }

    public RequestBuilder<Drawable> load(String path) {
        return new RequestBuilder<Drawable>().load(path);
    }

    public RequestBuilder<Drawable> load(Integer resId) {
        return new RequestBuilder<Drawable>().load(resId);
    }
}
