/*
 * Builds a popup ad view from one of seven inflated layouts and fits it to the screen. initViews
 * runs first: it picks a layout from the tag's "layout" count, reads the screen size, inflates the
 * layout, finds its child views, records their ids on a view binder, fills in the text and starts
 * loading the image. updateLayout then sizes and places the popup from values read out of the tag
 * and writes the final size and offsets back to it. The image and media setters add a background,
 * its overlay and the ad content to mediaView, and release recycles the bitmap copy this class
 * keeps.
 */
package ad.sdk.core.view.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.widget.RatioFrameLayout;
import com.yh.scdr.mi.R;

import ad.sdk.common.core.log.Logger;
import ad.sdk.common.core.util.Util;
import app.ads.core.AdPlacement;
import ad.sdk.core.view.AdViewConfig;
import adsdk.core.ads.view.ViewBinder.Builder;
import ads.banner.util.model.host.loader.PlaceholderStub;
import ads.view.overlay.video.PopupView;

public class AdSlot extends PopupView {
    /**
     * Resource id picked by selectLayout; initViews inflates it, so it must be set before
     * inflation.
     */
    public int layoutResId;
    public ViewGroup rootView;
    /**
     * Hidden in initViews and shown in onShow, possibly after a delay; a click on it calls
     * release.
     */
    public ImageView adContainer;
    public TextView ANIM_DURATION; // 描述
    public TextView buttonText; // 按钮文本
    public RatioFrameLayout mediaView; // MediaView容器
    public ImageView DELAY_MILLIS; // 图片广告
    /**
     * Bitmap owned by this view: either a copy made in setImageViewParams or the bitmap delivered
     * to the background loader. release recycles it.
     */
    public Bitmap currentBitmap; // 当前广告图片
    /**
     * Popup size and position in pixels, computed in updateLayout and stored back into the tag as
     * strings.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Display size read in initViews; updateLayout clamps against it, so it must be filled before
     * that method runs.
     */
    public int screenWidth;
    public int screenHeight;
    public int offsetX;
    public int offsetY;
    /**
     * Value 0 to 6 set by selectLayout; it chooses both the layout resource and the sizing branch
     * in updateLayout.
     */
    public int layoutType;
    public TextView titleText;
    public LinearLayout ggLogoLayout; //广告标签

    public AdSlot(@NonNull Context context, @NonNull AdViewConfig data) {
        super(context, data);
    }

    /**
     * Shows a still image ad centred over a background built from the same image, then adds the ad
     * label.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.h97);
        int imgW = bitmap.getWidth();
        int imgH = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Images under 150 px on either side are shown at their own pixel size rather than
        // stretched to fill; for example, a 120 x 400 bitmap stays 120 x 400, while a 600 x 400
        // one fills the container and is scaled by FIT_CENTER.
        if (imgW < 150.0f || imgH < 150.0f) {
            params.width = imgW;
            params.height = imgH;
        }
        Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 148),
                HexDecryptUtils.decrypt(new byte[]{}, 109) + this.layoutType +
                        HexDecryptUtils.decrypt(new byte[]{}, 244) + this.mediaView.getRatio());
        // The background uses a mutable RGB_565 copy, which release later recycles, while the
        // foreground ImageView keeps the caller's bitmap.
        currentBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // The background is added before the foreground image, so the image is drawn on top of it
        // and its overlay.
        loadBackground(mediaView, currentBitmap);
        mediaView.addView(imageView, params);
        setGGLogo(ggLogoLayout);
    }

    /**
     * Places a ready-made media view, full width and its own height, centred over a background
     * from the client's image. If that bitmap is null, loadBackground falls back to loading from
     * the URL or to a plain colour.
     */
    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadBackground(mediaView, client.getImageBitmap());
        mediaView.addView(view, params);
        setGGLogo(ggLogoLayout);
    }

    /**
     * Reads the size and top-left offset from the tag and clamps the popup so it fits below
     * offsetY. It applies the sizing for the current layoutType and writes the final values back
     * to the tag. It returns false when the offset is past the screen bottom or when any step
     * throws, for example a NumberFormatException from a non-numeric tag value.
     */
    @Override
    public boolean updateLayout() {
        try {
            Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 227),
                    Base64DecryptUtils.decrypt(new byte[]{}, 74) + tag.getTypeName());
            viewWidth = Integer.parseInt(tag.getWidth(Base64DecryptUtils.decrypt(new byte[]{}, 190)));
            offsetX = Integer.parseInt(tag.getWidth(Base64DecryptUtils.decrypt(new byte[]{}, 28)));
            offsetY = Integer.parseInt(tag.getWidth(HexDecryptUtils.decrypt(new byte[]{}, 19)));
            // The popup starts square, so its bottom edge is offsetY plus its width.
            int parentBottom = (offsetY + viewWidth);
            // With screenHeight still 0 because initViews has not run, any positive offsetY fails
            // here.
            if (offsetY > screenHeight) {
                tag.fail(HexDecryptUtils.decrypt(new byte[]{}, 237),
                        HexDecryptUtils.decrypt(new byte[]{}, 167), "", "");
                this.updateSuccess = false;
                return false;
            } else if (parentBottom > screenHeight) {
                viewWidth = screenHeight - offsetY;
                offsetX = (screenWidth - viewWidth) / 2;
            }
            viewHeight = viewWidth;
            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(viewWidth,
                    viewHeight);
            flayoutParams.topMargin = offsetY;
            flayoutParams.leftMargin = offsetX;
            // Layouts 4 to 6 resize the action button from the popup size and derive every text
            // size from the button height.
            if (layoutType > 3 && layoutType < 7) {
                ViewGroup.LayoutParams layoutParams = buttonText.getLayoutParams();
                int targetWidth = layoutParams.width;
                int targetHeight = layoutParams.height;
                if (layoutType == 4) {
                    // With viewWidth 720: 720 * 3 / 7 = 308 and 308 * 4 / 9 = 136 in integer
                    // arithmetic, a button of about 9:4.
                    targetWidth = viewWidth * 3 / 7;
                    targetHeight = targetWidth * 4 / 9;
                } else if (layoutType == 5) {
                    // Layout 5 keeps the button's own width and only caps its height at a sixth of
                    // the popup.
                    targetHeight = viewHeight / 6;
                } else if (layoutType == 6) {
                    // Layout 6 pushes mediaView down by a twentieth of the height. The cast
                    // assumes a RelativeLayout parent, and a failed cast is only printed, so the
                    // button sizing below still runs.
                    try {
                        RelativeLayout.LayoutParams vlp =
                                (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
                        vlp.topMargin = viewHeight / 20;
                        mediaView.setLayoutParams(vlp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    targetWidth = viewWidth * 3 / 7;
                    targetHeight = targetWidth * 4 / 9;
                }
                // Height only shrinks to the target, never grows, while the width is always
                // replaced.
                if (layoutParams.height > targetHeight) {
                    layoutParams.height = targetHeight;
                }
                layoutParams.width = targetWidth;
                // The text size is taken from two fifths of the button height, so it depends on
                // the capped height above.
                float textSize = Util.getTextSize(getContext(), layoutParams.height * 2 / 5);
                // The button text is capped at 18; the description uses the uncapped size and the
                // title is 5 larger.
                buttonText.setTextSize(textSize > 18 ? 18 : textSize);
                buttonText.setLayoutParams(layoutParams);
                ANIM_DURATION.setTextSize(textSize);
                TextView adTitle = rootView.findViewById(R.id.title_text);
                if (adTitle != null) {
                    adTitle.setTextSize(textSize + 5);
                }
            } else if (layoutType == 1) {
                flayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                flayoutParams.topMargin = 0;
                flayoutParams.leftMargin = 0;
                viewWidth = screenWidth;
                viewHeight = screenHeight;
                offsetX = 0;
                offsetY = 0;
                mediaView.setRatio(1.7777778f); // 视频16:9
            } else if (layoutType != 2) {
                if (layoutType == 3) {
                    // Layout 3 turns the square into a 4:3 box, for example a 720 px width giving
                    // height 540.
                    viewHeight = flayoutParams.width * 3 / 4;
                    flayoutParams.height = viewHeight;
                    if (titleText != null) {
                        // Sizes are in raw pixels proportional to width: at 720 px the title is 40
                        // px and the description 33 px. The button is 360 x 132, since 720 * 110 /
                        // 598 = 132.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                viewWidth * 40 / 720);
                    }
                    if (ANIM_DURATION != null) {
                        ANIM_DURATION.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                viewWidth * 33 / 720);
                    }
                    if (buttonText != null) {
                        ViewGroup.LayoutParams layoutParams =
                                buttonText.getLayoutParams();
                        layoutParams.width = viewWidth / 2;
                        layoutParams.height = viewWidth * 110 / 598;
                        buttonText.setTextSize(Util.getTextSize(getContext(),
                                viewWidth * 110f / 598)
                                * 4 / 10);
                        buttonText.setLayoutParams(layoutParams);
                    }
                    // The animated border is loaded with Glide into the layout's border ImageView;
                    // no null check is made on it.
                    ImageView ImageView = rootView.findViewById(R.id.o8);
                    Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(ImageView);
                } else {
                    // Layouts 0 and 2 reach here only as layout 0: a smaller title at 30/720 of
                    // the width, plus the icon image sized to width * 54 / 720, which is 54 px at
                    // 720.
                    if (titleText != null) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                viewWidth * 30 / 720);
                    }
                    if (ANIM_DURATION != null) {
                        ANIM_DURATION.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                viewWidth * 33 / 720);
                    }
                    if (DELAY_MILLIS != null) {
                        ViewGroup.LayoutParams layoutParams = DELAY_MILLIS.getLayoutParams();
                        layoutParams.width = viewWidth * 18 * 3 / 720;
                        layoutParams.height = viewWidth * 18 * 3 / 720;
                        DELAY_MILLIS.setLayoutParams(layoutParams);
                    }
                    if (buttonText != null) {
                        ViewGroup.LayoutParams layoutParams =
                                buttonText.getLayoutParams();
                        layoutParams.width = viewWidth / 2;
                        layoutParams.height = viewWidth * 110 / 598;
                        buttonText.setTextSize(Util.getTextSize(this.getContext(),
                                viewWidth * 110f / 598) * 4 / 10);
                        buttonText.setLayoutParams(layoutParams);
                    }
                    ImageView imageView = rootView.findViewById(R.id.o8);
                    Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(imageView);
                }
            }
            // The computed params are applied to this view, so margins position it within its
            // parent FrameLayout.
            this.setLayoutParams(flayoutParams);
            tag.put(HexDecryptUtils.decrypt(new byte[]{}, 255), viewWidth + "");
            tag.put(HexDecryptUtils.decrypt(new byte[]{}, 132), viewHeight + "");
            tag.put(HexDecryptUtils.decrypt(new byte[]{}, 125), offsetX + "");
            tag.put(Base64DecryptUtils.decrypt(new byte[]{}, 215), offsetY + "");
            // These four values overwrite the tag entries, so later readers of the tag see the
            // clamped size and offsets, not the requested ones.
            return true;
        } catch (Exception e) {
            tag.fail(Base64DecryptUtils.decrypt(new byte[]{}, 146),
                    Base64DecryptUtils.decrypt(new byte[]{}, 213), "", "");
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 63),
                    HexDecryptUtils.decrypt(new byte[]{}, 87) +
                    tag.getTypeName() + HexDecryptUtils.decrypt(new byte[]{}, 154), e);
            return false;
        }
    }

    /**
     * Maps the tag's layout count to a layout resource; any value outside 0 to 6 falls back to
     * layout 0 for both the resource and layoutType.
     */
    public final void selectLayout() {
        int lt = tag.getCount("layout");
        this.layoutType = lt;
        switch (lt) {
            case 0:
                this.layoutResId = R.layout.q_6;
                break;
            case 1:
                this.layoutResId = R.layout.uwm;
                break;
            case 2:
                this.layoutResId = R.layout.id4;
                break;
            case 3:
                this.layoutResId = R.layout.txi;
                break;
            case 4:
                this.layoutResId = R.layout.yto;
                break;
            case 5:
                this.layoutResId = R.layout.d75;
                break;
            case 6:
                this.layoutResId = R.layout.gha;
                break;
            default:
                this.layoutResId = R.layout.q_6;
                lt = 0;
                this.layoutType = lt;
        }
    }

    /**
     * Builds the view tree. Its order matters: the layout must be chosen before inflation, and the
     * child views must be found before the binder, the text and the click handlers use them. Title
     * falls back to a default string, button text comes from the client's description with its own
     * default, and the description view shows the subtitle, or the title when the subtitle is
     * empty.
     */
    @Override
    public void initViews() {
        selectLayout();
        WindowManager tempWM = ((WindowManager) this.getContext()
                .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 254)));
        DisplayMetrics dm = new DisplayMetrics();
        tempWM.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Inflated with no parent, so the layout's root params are dropped. The tree is attached
        // at the end with its own MATCH_PARENT centred params.
        this.rootView =
                (ViewGroup) LayoutInflater.from(this.getContext()).inflate(layoutResId, null);
        this.adContainer = rootView.findViewById(R.id.hb5);
        mediaView = (RatioFrameLayout) rootView.findViewById(R.id.r22);
        ANIM_DURATION = (TextView) rootView.findViewById(R.id.you);
        buttonText = (TextView) rootView.findViewById(R.id.d90);
        DELAY_MILLIS = (ImageView) rootView.findViewById(R.id.zgv);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        ggLogoLayout = (LinearLayout) this.rootView.findViewById(R.id.d98);
        View m1PakerLayout = this.rootView.findViewById(R.id.f8t);
        // The binder records the ids of media, logo, image, title, subtitle and action views as
        // each is found, and is kept in loadTime.
        Builder builder = new Builder(rootView);
        builder.setMediaId(R.id.r22);
        builder.setLogoId(R.id.d98);
        this.loadTime = builder;
        if (this.DELAY_MILLIS != null) {
            builder.setImageId(this.DELAY_MILLIS.getId());
        }
        // Both the extra layout view and mediaView are added to templateType, as is the action
        // button further down when present.
        mediaView.setScreenOrientation(1);
        this.templateType.add(m1PakerLayout);
        this.templateType.add(this.mediaView);
        // The icon image loads only when both the view and a URL exist; a failed load leaves the
        // icon empty.
        if (this.DELAY_MILLIS != null && !TextUtils.isEmpty(getImageUrl())) {
            loadImage(getImageUrl(), new PlaceholderStub.CacheItem2() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    // If tag has become null by the time the load finishes, the result is dropped
                    // and only logged.
                    if (tag == null) {
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 199),
                                HexDecryptUtils.decrypt(new byte[]{}, 92));
                        return;
                    }
                    AdSlot.this.image = bitmap;
                    DELAY_MILLIS.setImageBitmap(image);
                }

                @Override
                public void onError(String url, String errorMsg) {

                }
            });
        }
        String title;
        if (!TextUtils.isEmpty(client.getTitle())) {
            title = client.getTitle();
        } else {
            title = HexDecryptUtils.decrypt(new byte[]{}, 222);
        }
        String subtitle;
        if (!TextUtils.isEmpty(client.getSubtitle())) {
            subtitle = client.getSubtitle();
        } else {
            subtitle = "";
        }
        String mButtonText;
        if (!TextUtils.isEmpty(client.getDescription())) {
            mButtonText = client.getDescription();
        } else {
            mButtonText = HexDecryptUtils.decrypt(new byte[]{}, 64);
        }
        String adTitle = title;
        if (titleText != null) {
            titleText.setText(adTitle);
            builder.setTitleId(titleText.getId());
        }
        // The description view is filled only if the layout has one, and its id goes to the binder
        // only in that case.
        if (!TextUtils.isEmpty(subtitle) || !TextUtils.isEmpty(adTitle)) {
            String adDesc;
            if (!TextUtils.isEmpty(subtitle)) {
                adDesc = subtitle;
            } else {
                adDesc = adTitle;
            }
            if (ANIM_DURATION != null) {
                ANIM_DURATION.setVisibility(View.VISIBLE);
                ANIM_DURATION.setText(adDesc);
                builder.setSubtitleId(ANIM_DURATION.getId());
            }
        }
        if (buttonText != null) {
            templateType.add(buttonText);
            buttonText.setText(mButtonText);
            builder.setActionId(R.id.d90);
        }
        // Kept invisible until onShow, so the element that calls release cannot be tapped straight
        // away.
        adContainer.setVisibility(View.INVISIBLE);
        bindClicks();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(rootView, params);
    }

    /**
     * After the base show logic, reveals adContainer after closeDelay milliseconds, or at once
     * when the delay is zero or negative. The Handler posts to the looper of the calling thread.
     */
    @Override
    public void onShow(AdPlacement data, String activityHash) {
        super.onShow(data, activityHash);
        int delay = closeDelay;
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the popup's touch handling.
     */
    public final void bindClicks() {
        // consumes clicks on the popup background
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                release();
            }
        });
        if (buttonText != null) {
            // The action button gets the download listener, separate from the close handling on
            // adContainer.
            this.setDownloadListener(buttonText);
        }
    }

    /**
     * Fills container with a cropped background image and a FIT_XY overlay drawable stacked on top
     * of it. With a bitmap, both views are added at once. Without one, it uses a plain colour when
     * there is no image URL. Otherwise it adds an empty image and the overlay now and sets the
     * image when the async load succeeds, falling back to a colour on a null bitmap or an error.
     */
    public final void loadBackground(final RatioFrameLayout container, Bitmap prefetchedBitmap) {
        if (prefetchedBitmap != null) {
            int width = prefetchedBitmap.getWidth();
            int height = prefetchedBitmap.getHeight();
            // presenter supplies the ImageView, given the bitmap here or null in the async path,
            // where the bitmap is set later.
            ImageView imageView = presenter(getContext(), prefetchedBitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(imageView, params);
            ImageView shadowView = new ImageView(getContext());
            shadowView.setScaleType(ImageView.ScaleType.FIT_XY);
            shadowView.setImageResource(R.drawable.u37);
            container.addView(shadowView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 71)));
            } else {
                final ImageView imageView = presenter(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                container.addView(imageView, params);
                ImageView shadowView = new ImageView(getContext());
                shadowView.setScaleType(ImageView.ScaleType.FIT_XY);
                shadowView.setImageResource(R.drawable.u37);
                container.addView(shadowView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new PlaceholderStub.CacheItem2() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (tag == null) {
                            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 90),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 251));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 78),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 216));
                            container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 146)));
                        } else {
                            Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 188),
                                    HexDecryptUtils.decrypt(new byte[]{}, 69));
                            // The loaded bitmap becomes currentBitmap, so release recycles it
                            // along with any copy path.
                            currentBitmap = bitmap;
                            imageView.setImageBitmap(currentBitmap);
                        }
                    }

                    @Override
                    public void onError(String url, String errorMsg) {
                        // A null tag at callback time leaves the container untouched apart from
                        // logging.
                        if (tag == null) {
                            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 164),
                                    HexDecryptUtils.decrypt(new byte[]{}, 110));
                        } else {
                            Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 199),
                                    HexDecryptUtils.decrypt(new byte[]{}, 26) + errorMsg);
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 6)));
                        }
                    }
                });
            }
        }
        Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 200));
    }

    /**
     * Runs the base release before recycling currentBitmap. The recycled check and nulling the
     * field mean a second call does not recycle it again.
     */
    @Override
    public void release() {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 135),
                HexDecryptUtils.decrypt(new byte[]{}, 104) + tag.getTypeName());
        super.release();
        if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
            this.currentBitmap.recycle();
            this.currentBitmap = null;
        }
    }

    @Override
    public String getTemplateName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 55);
    }
}
