/*
 * Decodes images from resources, byte arrays and files into Bitmaps sized for an ImageView,
 * decodes GIF files into Movie objects, and encodes bitmaps to PNG. For files, decodeFileScaled
 * first reads only the bounds. It then asks computeImageSize for a target size taken from the
 * view, its layout params or the screen, and derives a subsample factor with
 * calculateInSampleSize. After decoding, it rescales with scaleBitmap when the target is marked
 * cropped. decodeGif checks the six-byte header with isGif before reading the whole file into
 * memory. Most failures are logged and turned into null or false.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtil2 {

    /**
     * Returns the larger rounded ratio of source to requested size, or 1 when the image already
     * fits both ways. Example: a 4000x3000 image with a 1000x1000 request gives ratios 4.0 and
     * 3.0, so 4. The result is rounded, not forced to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
          final float widthRatio = width * 1.0f / reqWidth;
          final float heightRatio = height * 1.0f / reqHeight;
          inSampleSize = Math.max(Math.round(widthRatio), Math.round(heightRatio));
        }

        return inSampleSize;
      }
  
      public static Bitmap decodeResource(final Context context, final int resId) {
        // Non-positive ids return null without touching the context or its resources.
        if (resId > 0) {
          try {
            return BitmapFactory.decodeResource(context.getResources(), resId);
          } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
          }
        }

        return null;
      }

      /**
       * Scales the bitmap to the given size; returns it unchanged if it already has that size.
       */
      public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A zero target dimension would give a zero scale, so the input is returned as-is.
        // Otherwise, for example, 200x100 scaled to 100x100 uses factors 0.5 and 1.0 with
        // filtering.
        if (bitmap == null || width == 0 || height == 0) {
          return bitmap;
        }
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        if (bWidth != width || height != bHeight) {
          Matrix matrix = new Matrix();
          matrix.postScale((float) width / bWidth, (float) height / bHeight);
          return Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, true);
        }
        return bitmap;
      }

      public static Bitmap decodeFileScaled(final File f, final ImageView imageView) {
        return decodeFileScaled(f.getAbsolutePath(), imageView);
      }

      public static Bitmap decodeFileScaled(final String path, final ImageView imageView) {
        //decode bounds only
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth and outHeight without allocating pixels. The RGB_565
        // setting carries over to the second pass, so the result has no alpha channel.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);

        //compute the size
        final ImageSize imageSize = computeImageSize(imageView, options.outWidth, options.outHeight);
        // Subsampling is integer-only, so the decoded bitmap is near the target but not equal to
        // it. The cropped case below corrects this with an exact rescale, and scaleBitmap passes a
        // null bitmap through.
        options.inSampleSize = calculateInSampleSize(options, imageSize.getWidth(), imageSize.getHeight());

        //now we decode the file
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (imageSize.cropped) {
          bitmap = scaleBitmap(bitmap, imageSize.getWidth(), imageSize.getHeight());
        }

        return bitmap;
      }

      public static Bitmap decodeBytes(byte[] bytes) {
        // Null or empty input returns null without calling the decoder.
        if (null != bytes && bytes.length > 0) {
          try {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
          } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
          }
        }
        return null;
      }

  
  
      public static Movie decodeGif(File file) {
        // The timestamp is taken before the header check, so the logged delay covers the whole
        // call.
        long t1 =System.currentTimeMillis();
        // Files without a GIF87a or GIF89a header are rejected before any full read.
        if(!isGif(file)){
          return null;
        }
        Movie movie = null;
        FileInputStream is = null;
        ByteArrayOutputStream bais = null;
        try {
          is = new FileInputStream(file);
          bais = new ByteArrayOutputStream(1024);
          byte[] buffer = new byte[1024];
          int len = 0;
          // Copies the file in 1 KB chunks into memory because Movie decodes here from a byte
          // array.
          while ((len = is.read(buffer)) > 0) {
            bais.write(buffer, 0, len);
          }
          bais.flush();
          byte[] bytes = bais.toByteArray();
          movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
          LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 99)+e.getMessage(), e);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (Exception e) {
              LogUtil.error(e.getMessage(), e);
            }
          }
          if (bais != null) {
            try {
              bais.close();
            } catch (Exception e) {
              LogUtil.error(e.getMessage(), e);
            }
          }
        }
        if (movie != null) {
          long delay = System.currentTimeMillis()-t1;
          // File size in kilobytes, used only for the debug log.
          float size =  ((float)file.length()) / 1024;
          int width = movie.width();
          int height = movie.height();
          LogUtil.debug(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 22),size,width,height,movie.duration(),delay,file.getAbsoluteFile()),new Object[0]);

          // A decoded movie with zero width or height counts as a failure, and null is returned.
          if(width==0 || height==0){
            LogUtil.info(Base64DecryptUtils.decrypt(new byte[]{}, 36)+width+Base64DecryptUtils.decrypt(new byte[]{}, 67)+height);
            return null;
          }
        }
        return movie;
      }
    
      /**
       * Computes the target size for the image view, falling back to the screen size.
       */
      public static ImageSize computeImageSize(final ImageView imageView, int oriWidth, int oriHeight) {
        ImageSize imageSize = new ImageSize();
        int width = 0;
        int height = 0;
        if (imageView != null) {
          // The view's measured size is zero before layout. Layout params fill in only positive
          // fixed sizes, since MATCH_PARENT and WRAP_CONTENT are negative constants.
          width = imageView.getWidth(); // Get actual image width
          height = imageView.getHeight(); // Get actual image height
          final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
          if (lp != null) { // try to get from LayoutParams
            if (width <= 0 && lp.width > 0) {
              width = lp.width;
            }
            if (height <= 0 && lp.height > 0) {
              height = lp.height;
            }

            // With a fixed width and a wrap_content height, the height follows the source aspect
            // ratio. Example: source 800x600 with width 400 gives round(600*400/800) = 300, and
            // cropped is true because 800 > 400. The next branch mirrors this for a fixed height.
            if (oriWidth > 0 && oriHeight > 0 && width > 0 && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
              int newh = Math.round((float) (oriHeight * width) / (float) oriWidth);
              imageSize.cropped = oriWidth > width;
              height = newh;
            } else if (oriWidth > 0 && oriHeight > 0 && height > 0 && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
              int neww = Math.round((float) (oriWidth * height) / (float) oriHeight);
              imageSize.cropped = oriHeight > height;
              width = neww;
            }
          }
        }

        final Context context = GlobalContext.getInstance().getContext();

        // Any dimension still not positive falls back to the screen size from the global context.
        if (width <= 0) {
          width = ScreenUtil.getScreenWidth(context);
        }
        if (height <= 0) {
          height = ScreenUtil.getScreenHeight(context);
        }

        imageSize.width = width;
        imageSize.height = height;

        return imageSize;
      }

      public static class ImageSize {
        public int width;
        public int height;
        /**
         * Set by computeImageSize when the source is larger than the target along the fixed axis;
         * decodeFileScaled then rescales to the exact width and height.
         */
        public boolean cropped; // need crop bitmap

        public final int getWidth() {
          return width;
        }

        public final int getHeight() {
          return height;
        }
      }

      /**
       * Compresses the bitmap to PNG bytes.
       *
       * @param bitmap the bitmap to compress
       * @param recycle whether to recycle the bitmap afterwards
       * @return the PNG bytes
       */
      public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
          // Recycling after compress works because the pixels are already encoded into out;
          // callers must not use the bitmap after passing true.
          bitmap.recycle();
        }
        byte[] bytes = out.toByteArray();
        try {
          out.close();
        } catch (Exception e) {
          LogUtil.error(e.getMessage(), e);
        }
        return bytes;
      }

  public static boolean isGif(File file) {
    if (file == null) {
      LogUtil.info(Base64DecryptUtils.decrypt(new byte[]{}, 48));
      return false;
    }
    if (!file.exists()) {
      LogUtil.info(file.getAbsolutePath()+HexDecryptUtils.decrypt(new byte[]{}, 130));
      return false;
    }
    // Rejects files shorter than the six-byte signature before opening them.
    if (file.length() < 6) {
      LogUtil.info(file.getAbsolutePath()+HexDecryptUtils.decrypt(new byte[]{}, 159)+file.length());
      return false;
    }
    FileInputStream is = null;
    int KEY_LENGTH = 6;
    try {
      is = new FileInputStream(file);
      byte[] keyBuffer = new byte[KEY_LENGTH];
      int readCount = is.read(keyBuffer);
      // A single read that returns fewer than six bytes is treated as not a GIF, without retrying.
      if (readCount < KEY_LENGTH) {
        LogUtil.info(file.getAbsolutePath()+HexDecryptUtils.decrypt(new byte[]{}, 4)+readCount+Base64DecryptUtils.decrypt(new byte[]{}, 65));
        return false;
      }
      // Accepts both the GIF87a and GIF89a signatures, whatever the variable name suggests.
      boolean isGif89 = keyBuffer[0] == 'G' && keyBuffer[1] == 'I' && keyBuffer[2] == 'F' && keyBuffer[3] == '8' && (keyBuffer[4] == '9' || keyBuffer[4] == '7') && keyBuffer[5] == 'a';
      return isGif89;
    } catch (Exception e) {
      LogUtil.error(e.getMessage(), e);
      return false;
    } finally {
      try {
        if (is != null) {
          is.close();
        }
      } catch (Exception e) {
        LogUtil.error(e.getMessage(), e);
      }
    }
  }

}
