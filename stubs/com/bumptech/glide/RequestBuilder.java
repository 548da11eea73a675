// Stand-in for Glide's RequestBuilder (image library, AAR only); submit() gives a failed future.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class RequestBuilder<T> {

    protected Object model;
    private int errorId;
    private int placeholderId;

    public RequestBuilder<T> load(String url) {
        model = url;
        return this;
    }

    public FutureTarget<T> submit() {
        final Object source = model;
        return new FutureTarget<T>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public T get() throws ExecutionException {
                throw new ExecutionException(new UnsupportedOperationException("no image library: " + source));
            }

            @Override
            public T get(long timeout, TimeUnit unit) throws ExecutionException {
                return get();
            }
        };
    }

    public RequestBuilder<T> load(Integer resId) {
        model = resId;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        // Ignored here, whereas Glide would apply a center-crop transform.
        return this;
    }

    public RequestBuilder<T> error(int resId) {
        errorId = resId;
        return this;
    }

    public RequestBuilder<T> placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    /** Shows a resource id or a local image file; anything else gets the error (or placeholder) image. */
    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        // Decodes at once on the calling thread, whereas Glide loads in the background and also
        // fetches remote URLs.
        Bitmap bitmap = model instanceof String ? BitmapFactory.decodeFile((String) model) : null;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0 || placeholderId != 0) {
            view.setImageResource(errorId != 0 ? errorId : placeholderId);
        }
    }
}
