/*
 * Builds a bottom-anchored popup ad template on top of PopupView. initViews inflates the layout,
 * adds a logo row inside the button area, registers the views with the holder and templateType,
 * fills the texts from client with fallbacks, and wires the close button to release. updateLayout
 * fixes the popup height, and onShow starts a looping shake on shakeText. setMediaViewParams and
 * setImageViewParams both call fillContainer to lay a background and overlay into adContainer,
 * stack the ad view on top, then place the logo, so they rely on initViews having set adContainer
 * and logoLayout. cachedBitmap is shared between the image paths and release, which recycles it.
 */
package ads.sdk.display.popup.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.AdContainerLayout;
import com.yh.scdr.mi.R;

import ads.banner.util.model.host.loader.PlaceholderStub;
import ads.sdk.common.util.log.Logger2;
import ads.sdk.common.util.screen.ScreenUtils;
import app.ads.core.AdPlacement;
import ads.sdk.display.popup.AdClient;
import ads.sdk.display.popup.EntryGroup;
import ads.sdk.display.popup.PopupBinding;
import ads.view.overlay.video.PopupView;

/**
 * 广告弹窗类
 * 专门用于处理和显示广告弹窗的功能
 * 继承PopupView 用于实现广告弹窗的初始化 显示等功能
 */
public class AdManagerRegistry extends PopupView {


    /**
     * Hosts logoLayout, which initViews pins to its bottom-right corner.
     */
    public RelativeLayout buttonText;
    public TextView shakeText;
    /**
     * A size in dp, used as the popup height in updateLayout and as the base of adContainer's
     * width in initViews; being static, a change affects every instance.
     */
    public static int ggLogoLayout = 100;

    public AdContainerLayout adContainer;
    public ViewGroup inflatedLayout;
    public LinearLayout logoLayout;
    /**
     * Set either by a successful URL load in fillContainer or by the RGB_565 copy in
     * setImageViewParams; release recycles it.
     */
    public Bitmap cachedBitmap;

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 193);
    }

    public AdManagerRegistry(@NonNull Context context, EntryGroup entryGroup) {
        super(context, entryGroup);
    }

    /**
     * 初始化广告弹窗的视图组件和事件处理
     * 包括绑定点击事件、初始化广告容器等操作
     */
    @Override
    public void initViews() {
        // 设置广告布局
        inflatedLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.nvd, null);
        // Bottom gravity anchors the inflated content to the bottom edge of this popup while it
        // keeps its natural height.
        FrameLayout.LayoutParams inflatedParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        inflatedParams.gravity = Gravity.BOTTOM;
        addView(inflatedLayout, inflatedParams);

        // These lookups only succeed because inflatedLayout was added to this view just above.
        buttonText = findViewById(R.id.f8t);
        shakeText = findViewById(R.id.d90);
        TextView titleText = findViewById(R.id.title_text);
        TextView subtitleText = findViewById(R.id.you);
        adContainer = findViewById(R.id.r22);
        ImageView closeButton = findViewById(R.id.hb5);

        // The id must be set and the view added to buttonText before the holder is built, because
        // bindLogoLayout looks it up by R.id.d98.
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.d98);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonText.addView(logoLayout, logoParams);

        // The holder binds views by id inside inflatedLayout; note that titleText later shows the
        // button text while shakeText shows the ad title.
        PopupBinding.PopupHolder popupHolder = new PopupBinding.PopupHolder(inflatedLayout);
        popupHolder.bindShakeText(R.id.d90);
        popupHolder.bindAdContainer(R.id.r22);
        popupHolder.bindLogoLayout(R.id.d98);
        popupHolder.bindTitle(R.id.title_text);
        popupHolder.bindSubtitle(R.id.you);
        holder = popupHolder;
        // 按 16:9 比例设置广告容器宽度
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Multiplying before dividing truncates only once; at a density of 3, 100dp gives 300px,
        // and 300 * 16 / 9 = 533.
        layoutParams.width = ScreenUtils.dp2px(getContext(), ggLogoLayout) * 16 / 9;
        adContainer.setLayoutParams(layoutParams);
        templateType.add(buttonText);
        templateType.add(adContainer);
        templateType.add(shakeText);
        templateType.add(titleText);

        String adbody = "";
        if (!TextUtils.isEmpty(client.getSubtitle())) {
            adbody = client.getSubtitle();
        }
        // An empty subtitle hides the view with INVISIBLE, so it still keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(adbody)) {
            subtitleText.setText(adbody);
        } else {
            // 隐藏
            subtitleText.setVisibility(INVISIBLE);
        }

        String title = client.getTitle();
        if (!TextUtils.isEmpty(title)) {
            shakeText.setText(title);
        } else {
            // Without a title, shakeText falls back to a fixed string.
            shakeText.setText(HexDecryptUtils.decrypt(new byte[]{}, 29));
        }

        String buttonStr;
        if (!TextUtils.isEmpty(client.getButtonText())) {
            buttonStr = client.getButtonText();
        } else {
            // Without button text, the same kind of fixed fallback is used.
            buttonStr = HexDecryptUtils.decrypt(new byte[]{}, 212);
        }

        titleText.setText(buttonStr);


        // Setting a listener makes the popup clickable, so taps on it are consumed here instead of
        // reaching views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // release also recycles cachedBitmap, so the bitmap must not be used after the
                // close button is tapped.
                release();
            }
        });

        setDownloadListener(shakeText);
    }

    @Override
    public void setDownloadListener(TextView view) {
        client.setDownloadListener(new AdClient.DownloadListener() {
        });
    }

    @Override
    public boolean updateLayout() {
        // The height is ggLogoLayout in pixels, for example 300px at density 3, and the method
        // always reports true.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(getContext(), ggLogoLayout)
        );
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void onShow(AdPlacement entryGroup, String receiver) {
        // The parent runs first; animatorSet is then replaced on every call.
        super.onShow(entryGroup, receiver);
        // 创建晃动动画
        animatorSet = new AnimatorSet();
        // The 13 keyframes swing the property to +15 and -15 three times per cycle. The property
        // name comes from the decrypt call.
        ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(shakeText, HexDecryptUtils.decrypt(new byte[]{}, 203), 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f);
        shakeAnim.setRepeatCount(ObjectAnimator.INFINITE);
        // setDuration on the set applies to shakeAnim, so each three-swing cycle lasts 1000 ms and
        // repeats without end.
        animatorSet.setDuration(1000).play(shakeAnim);
        animatorSet.start();
    }

    @Override
    public String getTemplateName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 191);
    }


    /**
     * 填充图片
     */
    public final void fillContainer(FrameLayout adContainer, Bitmap adBitmap) {
        // With a bitmap, the ad image is added first and the u37 overlay second, so the overlay
        // draws above it in the FrameLayout.
        if (adBitmap != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            adContainer.addView(presenter(getContext(), adBitmap), layoutParams);
            // 添加覆盖层图片
            ImageView bgImageView = new ImageView(getContext());
            bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bgImageView.setImageResource(R.drawable.u37);
            // 添加覆盖层图片到容器
            adContainer.addView(bgImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            // Without a bitmap, a URL gives a placeholder from presenter(null) plus the overlay,
            // and the image is then loaded asynchronously; with no URL, only a background color is
            // set.
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView bgImageView = presenter(getContext(), null);
                adContainer.addView(bgImageView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
                // 添加覆盖层图片
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.u37);
                // 添加覆盖层图片到容器
                adContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new PlaceholderStub.CacheItem2() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // When handle is null, the callback only logs and returns without touching
                        // any view.
                        if (AdManagerRegistry.this.handle == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 214));
                            return;
                        }
                        // A null bitmap is treated like a failed load, and a solid background is
                        // shown instead.
                        if (bitmap == null) {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 179));
                            adContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 96)));
                            return;
                        }
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 209));
                        // The placeholder created above receives the loaded bitmap, which stays
                        // under the overlay.
                        cachedBitmap = bitmap;
                        // 设置加载完成的图片
                        bgImageView.setImageBitmap(cachedBitmap);
                    }

                    @Override
                    public void onError(String url, String errorMsg) {
                        if (AdManagerRegistry.this.handle == null) {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 23));
                            return;
                        }
                        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 214) + errorMsg);
                        adContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 142)));
                    }
                });
            } else {
                adContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 75)));
            }
        }
        // This log runs on every path, before any async load finishes.
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 207));
    }

    @Override
    public void setMediaViewParams(View applovinHtmlAdView) {
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The background and overlay go in first, so the ad view added next draws above both; the
        // logo is placed last.
        fillContainer(adContainer, client.getMediaBitmap());
        adContainer.addView(applovinHtmlAdView, adParams);

        // 设置 GG Logo
        setGGLogo(logoLayout);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.h97);
        // bitmap must be non-null, since its size is read directly.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        imageParams.gravity = Gravity.CENTER;
        // Only a square under 150px keeps its own size, centered; for example, 100x100 stays
        // 100x100, while 200x200 or 100x80 fills the container with FIT_CENTER scaling.
        if (width == height) {
            if (width < 150 || height < 150) {
                imageParams.width = width;
                imageParams.height = height;
            }
        }
        // A mutable RGB_565 copy serves as the background through fillContainer, while imageView
        // shows the original bitmap on top; release recycles only the copy.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        fillContainer(adContainer, cachedBitmap);
        adContainer.addView(imageView, imageParams);
        setGGLogo(logoLayout);
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        super.release();
        // 释放缓存的位图
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
