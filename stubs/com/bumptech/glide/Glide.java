// Stand-in for Glide's entry point (image library, AAR only); requests made through it fail.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
