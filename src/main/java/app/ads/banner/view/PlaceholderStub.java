/*
 * Builds a banner ad view from the content held in client, taking a ready content view first, then
 * a stored bitmap, then an image fetched from getImageUrl. setAdResources picks the source, sets
 * countDown and sizes the view; only the asynchronous image path goes on to apply the layout and
 * call show itself. Load failures go through TAG, either as onLoadFailed or as AdInfo.reportLoad,
 * depending on whether TAG.getLoadTimeout() is -1. show notifies TAG and then attaches this view
 * to the placement or to TaskScheduler, and onHidden repeats layout and show once countDown is
 * set.
 */
package app.ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import java.util.List;

import app.ads.banner.AdContent;
import app.ads.banner.BannerOptions;
import ads.view.overlay.video.LayoutHelper;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.log.Logger;
import lib.ads.kit.engine.modules.utils.dimen.DimenUtils;
import app.ads.core.AdInfo;
import app.ads.core.AdPlacement;
import ads.view.ad.placement.TaskScheduler;

public abstract class PlaceholderStub extends AdLoader {
    /**
     * When isCountDown() is true, resources are bound here with a null placement, so a later
     * successful image load calls show(null, ...), which attaches this view through TaskScheduler.
     */
    public PlaceholderStub(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, BannerOptions options) {
        super(context, attrs, defStyleAttr, options);
        if (isCountDown()) {
            setAdResources(null);
        }
    }

    /**
     * Passes a defStyleAttr of 0 to the full constructor; the shorter constructor below also
     * passes null attributes.
     */
    public PlaceholderStub(@NonNull Context context, @Nullable AttributeSet attrs, BannerOptions options) {
        this(context, attrs, 0, options);
    }

    public PlaceholderStub(@NonNull Context context, BannerOptions options) {
        this(context, null, options);
    }

    // First non-empty URL, otherwise the title.
    public String getImageUrl() {
        // Returns null when client is null; the title fallback also covers a null list or a list
        // of only empty strings. For example, ["", "b"] gives "b" and ["", ""] gives the title.
        if (client != null) {
            List<String> adLists = client.getUrls();
            if (adLists != null && adLists.size() > 0) {
                for (String imageUrl : adLists) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        return imageUrl;
                    }
                }
            }
            return client.getTitle();
        }
        return null;
    }

    @Override
    public void setAdResources(AdPlacement bindedAd) {
        // A content view wins over any image, and a stored bitmap wins over fetching the URL.
        View view = client.getContentView();
        if (view != null) {
            // A View can have only one parent, and adding it to a new one while still attached
            // throws IllegalStateException, so it is detached first.
            if (view.getParent() != null) {
                ViewGroup parent = ((ViewGroup) view.getParent());
                parent.removeView(view);
            }
            // Neither synchronous branch calls show here; setting countDown lets onHidden lay out
            // and show the view later.
            this.countDown = true;
            setMediaViewParams(view);
        } else {
            String imageUrl = getImageUrl();
            if (client.getImage() != null) {
                this.countDown = true;
                setImageViewParams(client.getImage());
            } else {
                if (TextUtils.isEmpty(imageUrl)) {
                    // A getLoadTimeout() of -1 selects AdInfo.reportLoad; any other value reports
                    // through TAG.onLoadFailed. The same split is used in onError and in show.
                    if (TAG.getLoadTimeout() != -1) {
                        TAG.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 54),
                                HexDecryptUtils.decrypt(new byte[]{}, 219), "", "");
                    } else {
                        AdInfo.reportLoad(TAG.getTimeoutValue(Base64DecryptUtils.decrypt(new byte[]{}, 24)),
                                AdInfo.DefaultStatus.FAILED, TAG.getErrorMessage());
                    }
                } else {
                    loadImage(imageUrl, new ads.banner.util.model.host.loader.PlaceholderStub.CacheItem2() {
                        @Override
                        public void onError(String url, String message) {
                            // The callback runs after the load finishes, by which time TAG may be
                            // null; the result is then only logged and dropped.
                            if (TAG == null) {
                                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 214),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 206));
                                return;
                            }
                            if (TAG.getLoadTimeout() != -1) {
                                TAG.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 160), message, "", "");
                            } else {
                                AdInfo.reportLoad(TAG.getTimeoutValue(HexDecryptUtils.decrypt(new byte[]{},
                                                131)),
                                        AdInfo.DefaultStatus.FAILED, TAG.getErrorMessage());
                            }
                        }

                        @Override
                        public void onSuccess(String url, Bitmap item) {
                            if (TAG == null) {
                                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 74),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 161));
                                return;
                            }
                            // A null or recycled bitmap cannot be drawn, so either case is
                            // reported as a failure and nothing is stored or shown.
                            if (item == null) {
                                TAG.onLoadFailed(HexDecryptUtils.decrypt(new byte[]{}, 248),
                                        HexDecryptUtils.decrypt(new byte[]{}, 103), "", "");
                                return;
                            } else if (item.isRecycled()) {
                                TAG.onLoadFailed(Base64DecryptUtils.decrypt(new byte[]{}, 248),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 34), "", "");
                                return;
                            }
                            // Storing the bitmap in client means a later setAdResources call takes
                            // the stored-image branch instead of loading again.
                            client.setImage(item);
                            PlaceholderStub.this.countDown = true;
                            setImageViewParams(item);
                            if (loadTime != null) {
                                attachLayout(loadTime.getLayout());
                            }
                            show(bindedAd, getParams());
                        }
                    });
                }
            }
        }
    }

    public void setDownloadListener(TextView downloadTextView) {
        client.setListener(new AdContent.DownloadListener() {
        });
    }

    public void setGGLogo(LinearLayout logoLayout) {
        // With no client, no label or logo is added to logoLayout.
        if (client == null) return;
        // The subtitle label is added before the logo image, so it precedes it in logoLayout.
        if (!TextUtils.isEmpty(client.getSubtitle())) {
            TextView sourceTextView = new TextView(getContext());
            sourceTextView.setId(R.id.tv_source);
            sourceTextView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 212)));
            sourceTextView.setText(client.getSubtitle());
            sourceTextView.setPadding(DimenUtils.dp(getContext(), 5.0F), 0,
                    DimenUtils.dp(getContext(), 5.0F), 0);
            sourceTextView.setGravity(Gravity.CENTER);
            sourceTextView.setTextColor(Color.WHITE);
            sourceTextView.setTextSize(10);
            sourceTextView.setText(client.getSubtitle());
            LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            logoLayout.addView(sourceTextView, layoutParmas);
        }
        // The logo keeps the bitmap's aspect ratio at a fixed 15dp height. For example, at density
        // 2 the height is 30px, and a 200x100 bitmap gives 30 * 200 / 100 = 60px wide. Integer
        // division truncates the width.
        int height = DimenUtils.dp(getContext(), 15.0F);
        int width;
        ImageView google_pic = new ImageView(this.getContext());
        if (client.getBitmap() != null) {
            width = height * client.getBitmap().getWidth() / client.getBitmap().getHeight();
            google_pic.setImageBitmap(client.getBitmap());
        } else {
            // Without a bitmap, a 30dp wide bundled drawable is shown instead.
            width = DimenUtils.dp(getContext(), 30.0F);
            google_pic.setImageResource(R.drawable.jlo);
        }
        google_pic.setId(R.id.tm);
        LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(width, DimenUtils.dp(getContext(), 15.0F));
        layoutParmas.leftMargin = DimenUtils.dp(getContext(), 10.0F);
        logoLayout.addView(google_pic, layoutParmas);
    }

    @Override
    public void attachLayout(LayoutHelper dynamicLayout) {
        // The two steps are wrapped separately, so an applyLayout failure, including a
        // ClassCastException when the layout params are not FrameLayout params, is logged and
        // attachChild still runs.
        try {
            client.applyLayout(dynamicLayout, style, (FrameLayout.LayoutParams)
                    dynamicLayout.getView().getLayoutParams());
        } catch (Exception ex) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 205),
                    Base64DecryptUtils.decrypt(new byte[]{}, 53), ex);
        }
        try {
            // The cast requires the layout's view to be a ViewGroup; otherwise the exception is
            // logged and no child is attached.
            client.attachChild((ViewGroup) dynamicLayout.getView(), style,
                    dynamicLayout.getView().getLayoutParams());
        } catch (Exception ex) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 223),
                    HexDecryptUtils.decrypt(new byte[]{}, 62),
                    ex);
        }
    }

    public int getLoadTimeout(AdInfo adSource) {
        int timeout = adSource.getTimeout(Base64DecryptUtils.decrypt(new byte[]{}, 146));
        // Any negative timeout becomes 1000, while zero and positive values pass through
        // unchanged. For example, -1 gives 1000 and 0 gives 0.
        timeout = timeout < 0 ? 1000 : timeout;
        return timeout;
    }

    public ImageView createImageView(Context context, Bitmap obj) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the view's bounds and crops whatever overflows, keeping the bitmap's
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 161));
        if (obj != null) {
            imageView.setImageBitmap(obj);
        } else {
            // With no bitmap, the view shows a solid background colour instead of an image.
            imageView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 8)));
        }
        return imageView;
    }

    @Override
    public void show(AdPlacement ad, String position) {
        // With TAG null, the notifications are skipped but the view is still attached below.
        if (TAG != null) {
            TAG.onShow();
            TAG.prepare();
            if (TAG.getLoadTimeout() != -1) {
                // Unless the timeout value matches this fixed string (ignoring case), TAG.reset()
                // is called after the show is recorded.
                if (!Base64DecryptUtils.decrypt(new byte[]{}, 196)
                        .equalsIgnoreCase(TAG.getTimeoutValue(Base64DecryptUtils.decrypt(new byte[]{}, 36)))) {
                    TAG.reset();
                }
            } else {
                AdInfo.reportLoad(TAG.getTimeoutValue(Base64DecryptUtils.decrypt(new byte[]{}, 165)),
                        AdInfo.DefaultStatus.SHOWN,
                        TAG.getErrorMessage());
            }
        }
        // Attachment errors are logged and not rethrown, so a failed attach leaves the view
        // detached without reaching callers.
        try {
            if (ad != null) {
                ad.attachView(this, position);
            } else {
                TaskScheduler.getInstance().attach(this, position);
            }
        } catch (Exception ex) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 225),
                    Base64DecryptUtils.decrypt(new byte[]{}, 57), ex);
        }
    }

    public void loadImage(String url, ads.banner.util.model.host.loader.PlaceholderStub.CacheItem2 callback) {
        // Delegates to the shared loader instance with this view's context; the result arrives
        // through the callback's onError or onSuccess.
        ads.banner.util.model.host.loader.PlaceholderStub.getInstance().loadImage(getContext(), url, callback);
    }

    @Override
    public void onHidden(AdPlacement shower) {
        // Before setAdResources has found a usable source, countDown is still false and hiding
        // does nothing.
        if (countDown) {
            if (loadTime != null) {
                attachLayout(loadTime.getLayout());
            }
            show(shower, getParams());
        }
    }
}
