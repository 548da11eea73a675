// Stand-in for Glide's FutureTarget (image library, AAR only).
package com.bumptech.glide.request;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R> {
}
