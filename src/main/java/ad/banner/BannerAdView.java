/*
 * Displays one banner ad. setAdInfo stores the ad info, maps its template type to a layout id,
 * inflates that layout into this view and wires up the child views. It then either reports a load
 * failure or decodes the ad's local image off the main thread and binds it on the UI thread. In
 * the picture style one image view gets the bitmap; otherwise a flipper cycles two copies of it
 * beside summary text and a button. Touches are intercepted to fill touchInfo, which is handed to
 * the listener with every banner click. A listener must be set before setAdInfo to receive a
 * failure that setAdInfo reports at once.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.core.common.shared.event.EventReporter;
import adsdk.internal.core.common.shared.util.AdSlot;
import adsdk.internal.core.common.shared.util.AdManagerRegistry;
import ad.TallaRa.sdk.core.common.utils.device.PlaceholderStub;
import adsdk.internal.core.common.shared.util.AdLoader;
import adsdk.internal.core.common.shared.util.AppContext;
import sdk.internal.core.base.common.util.AdCallback;
import adsdk.internal.core.common.shared.util.BackgroundExecutor;
import adsdk.internal.core.common.shared.util.Logger3;
import adsdk.internal.core.common.shared.util.image.ImageUtils;

public final class BannerAdView extends FrameLayout {
    public ViewFlipper flipper;
    public ImageView pictureView;
    public ViewGroup bannerRoot;
    public TextView buttonView;
    public TextView adMarkView;
    public TextView summaryView;
    public ImageView logoView;
    public ImageView closeView;
    public ImageView forwardView;
    /**
     * Layout resource id picked in setAdInfo; it stays 0 until then, and the style checks below
     * compare against it.
     */
    public int adStyle = 0;
    public BannerViewListener viewListener;
    public Context hostContext;
    public BaseAdInfo adInfo;
    public ViewGroup container;
    /**
     * -1 marks the slop as not yet read; onInterceptTouchEvent fills it from ViewConfiguration on
     * the first event and reuses it afterwards.
     */
    public int touchSlop = -1;
    // maintain the touch info
    public EventReporter touchInfo = new EventReporter();
    // record the last press time
    public long pressTime;

    /**
     * Callbacks from this view: clicks on any wired area except close, the moment the banner
     * becomes visible, image load failure, and the close button.
     */
    public interface BannerViewListener {
        void onBannerClick(View clickArea, EventReporter touchInfo);

        void onBannerShown(BannerAdView bannerAdView);

        void onLoadFailed();

        void onCloseClick();
    }

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Kept for inflating layouts and for Glide, which loads the logo with this context.
        hostContext = context;
    }

    /**
     * Decodes the file on BackgroundExecutor so disk I/O stays off the main thread, then posts the
     * binding to the UI thread because views may only be touched there. A null bitmap reports
     * failure and returns before show(), so the banner never becomes visible in that case.
     */
    private void setImage(final String str) {
        BackgroundExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(str, ImageUtils.getDecodeOptions());
                AdLoader.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmapDecodeFile == null) {
                            BannerAdView.this.notifyLoadFailed();
                            return;
                        }
                        if (BannerAdView.this.isPictureStyle()) {
                            Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 237));
                            BannerAdView.this.pictureView.setImageBitmap(bitmapDecodeFile);
                            BannerAdView.this.adMarkView.setText(BannerAdView.this.adInfo.getAdMark());
                        } else {
                            Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 184));
                            // Clearing first keeps a repeated load from stacking extra children in
                            // the flipper.
                            BannerAdView.this.flipper.removeAllViews();
                            // Two children with the same bitmap give the flipper something to flip
                            // between. Each child gets the banner click listener, so a tap on
                            // either one reaches onBannerClick.
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = (ImageView) AdSlot.inflateClickableView(BannerAdView.this.hostContext, AdCallback.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 240)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmapDecodeFile);
                                imageView.setOnClickListener(BannerAdView.this.getBannerViewClickListener());
                                BannerAdView.this.flipper.addView(imageView);
                            }
                            BannerAdView.this.flipper.setFlipInterval(3000);
                            BannerAdView.this.flipper.startFlipping();
                            BannerAdView.this.adMarkView.setText(BannerAdView.this.adInfo.getAdMark());
                            // The summary colour resource is chosen by dark mode; the name is
                            // looked up at runtime through AdCallback.getColorId.
                            BannerAdView.this.summaryView.setTextColor(BannerAdView.this.getResources().getColor(AdCallback.getColorId(PlaceholderStub.isDarkMode(BannerAdView.this.getContext()) ? Base64DecryptUtils.decrypt(new byte[]{}, 46) : HexDecryptUtils.decrypt(new byte[]{}, 174))));
                            BannerAdView.this.summaryView.setText(BannerAdView.this.adInfo.getSummary());
                            BannerAdView.this.bindButtonIfButtonStyle();
                            BannerAdView.this.showDelayedButton();
                            BannerAdView.this.hideLogoAndAnimate();
                        }
                        // Reached by both styles once the bitmap is bound; this makes the view
                        // visible and fires onBannerShown.
                        BannerAdView.this.show();
                    }
                });
            }
        });
    }

    public final void bindButtonIfButtonStyle() {
        if (isButtonStyle()) {
            bindButtonText();
        }
    }

    public final void setClickListener(View v, View.OnClickListener onClickListener) {
        if (v != null) {
            v.setOnClickListener(onClickListener);
        }
    }

    /**
     * Binds the button text at once, then restyles the button 1000 ms later through the main
     * handler. The delayed runnable uses the buttonView field, which initViews sets only outside
     * the picture style.
     */
    public final void showDelayedButton() {
        if (isFlipStyle()) {
            bindButtonText();
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BannerAdView.this.buttonView.setTextColor(Color.WHITE);
                    BannerAdView.this.buttonView.setBackgroundResource(AdCallback.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 83)));
                }
            }, 1000L);
        }
    }

    public final void hideLogoAndAnimate() {
        // Requires adInfo to be set. The animation started here is the one stopAnimations clears
        // from the button.
        if (isSplashTemplate()) {
            this.logoView.setVisibility(View.GONE);
            this.buttonView.startAnimation(AnimationUtils.loadAnimation(getContext(), AdCallback.getAnimId(Base64DecryptUtils.decrypt(new byte[]{}, 179))));
        }
    }

    /**
     * Must run after container and adStyle are set, as setAdInfo does. In the picture style
     * summaryView, flipper, buttonView and logoView stay null, which is why setClickListener and
     * stopAnimations check for null.
     */
    public final void initViews() {
        if (isPictureStyle()) {
            this.pictureView = (ImageView) AdSlot.findClickableView(this.container, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 82)), ClickAreaType.TYPE_PICTURE);
        } else {
            this.summaryView = (TextView) AdSlot.findClickableView(this.container, AdCallback.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 248)), ClickAreaType.TYPE_SUMMARY);
            this.flipper = (ViewFlipper) AdSlot.findView(this.container, AdCallback.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 96)));
            this.buttonView = (TextView) AdSlot.findClickableView(this.container, AdCallback.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 137)), ClickAreaType.TYPE_BUTTON);
            this.logoView = (ImageView) AdSlot.findView(this.container, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 226)));
            Glide.with(this.hostContext).load(Integer.valueOf(AdCallback.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 58)))).into(this.logoView);
        }
        setClickListener(isPictureStyle() ? this.pictureView : this.summaryView, getBannerViewClickListener());
        // In the picture style both calls target pictureView, so the second listener just replaces
        // the first.
        setClickListener(isPictureStyle() ? this.pictureView : this.buttonView, getBannerViewClickListener());
        // These views are looked up for both styles. A view the layout lacks comes back as
        // whatever AdSlot returns, and setClickListener skips a null view.
        this.bannerRoot = (ViewGroup) AdSlot.findClickableView(this.container, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 1)), ClickAreaType.TYPE_OTHER);
        this.adMarkView = (TextView) AdSlot.findClickableView(this.container, AdCallback.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 200)), ClickAreaType.TYPE_ADMARK);
        this.closeView = (ImageView) AdSlot.findView(this.container, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 26)));
        this.forwardView = (ImageView) AdSlot.findClickableView(this.container, AdCallback.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 195)), ClickAreaType.TYPE_FORWARD);
        setClickListener(this.bannerRoot, getBannerViewClickListener());
        setClickListener(this.adMarkView, getBannerViewClickListener());
        setClickListener(this.forwardView, getBannerViewClickListener());
        // Close is wired on its own so it calls onCloseClick and never counts as a banner click.
        setClickListener(this.closeView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BannerAdView.this.viewListener != null) {
                    BannerAdView.this.viewListener.onCloseClick();
                }
            }
        });
    }

    public final boolean isPictureStyle() {
        return this.adStyle == AdCallback.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 220));
    }

    public final boolean isButtonStyle() {
        return this.adStyle == AdCallback.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 233));
    }

    public final boolean isFlipStyle() {
        return this.adStyle == AdCallback.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 219));
    }

    public final boolean isSplashTemplate() {
        // Throws if adInfo or its template type is null, so it may only be called after setAdInfo.
        return this.adInfo.getTemplateType().equals(HexDecryptUtils.decrypt(new byte[]{}, 232));
    }

    /**
     * Each call builds a new listener. It reads viewListener and touchInfo when the click happens,
     * so it always passes the most recent touch record, even one replaced after the listener was
     * attached.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BannerAdView.this.viewListener != null) {
                    BannerAdView.this.viewListener.onBannerClick(view, BannerAdView.this.touchInfo);
                }
            }
        };
    }

    /**
     * Safe to call in either style: the flipper and button are null-checked because the picture
     * style never looks them up.
     */
    public void stopAnimations() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 120));
        ViewFlipper viewFlipper = this.flipper;
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
        TextView textView = this.buttonView;
        if (textView != null) {
            textView.clearAnimation();
        }
    }

    public void notifyLoadFailed() {
        Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 59));
        BannerViewListener viewListener = this.viewListener;
        if (viewListener != null) {
            viewListener.onLoadFailed();
        }
    }

    public void show() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 51));
        setVisibility(View.VISIBLE);
        BannerViewListener viewListener = this.viewListener;
        if (viewListener != null) {
            viewListener.onBannerShown(this);
        }
    }

    public final void bindButtonText() {
        // Looks the button up again in the inflated container rather than using buttonView, so it
        // also works in styles where initViews did not set that field. A missing button is
        // skipped.
        TextView textView = (TextView) AdSlot.findClickableView(this.container, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 137)), ClickAreaType.TYPE_BUTTON);
        if (textView != null) {
            textView.setText(this.adInfo.getBannerText());
            textView.setOnClickListener(getBannerViewClickListener());
            AdSlot.applyButtonStyle(textView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int i = this.touchSlop;
        if (i < 0) {
            i = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        this.touchSlop = i;
        // Each press starts a fresh EventReporter, so no values from an earlier gesture carry
        // over. The down X goes into the field named client.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.pressTime = System.currentTimeMillis();
            this.touchInfo = new EventReporter();
            this.touchInfo.client = (int) event.getX();
            this.touchInfo.downY = (int) event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchInfo.upX = (int) event.getX();
            this.touchInfo.upY = (int) event.getY();
            this.touchInfo.viewWidth = getWidth();
            this.touchInfo.viewHeight = getHeight();
            // the screen position is only recorded for a short tap without movement
            EventReporter eventReporter = this.touchInfo;
            // Example with a slop of 24 px: down at (100, 50) and up at (110, 60) gives gaps of 10
            // and 10, both under 24, so the timing check runs. Up at (130, 50) gives an X gap of
            // 30, so screenX and screenY keep their defaults.
            if (Math.abs(eventReporter.upX - eventReporter.client) < this.touchSlop) {
                EventReporter eventReporter2 = this.touchInfo;
                if (Math.abs(eventReporter2.upY - eventReporter2.downY) < this.touchSlop) {
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    long j = this.pressTime;
                    // The press must also be shorter than the platform tap timeout for the view's
                    // screen position to be stored.
                    if (Math.abs(jCurrentTimeMillis - j) < ViewConfiguration.getTapTimeout()) {
                        int[] iArr = new int[2];
                        getLocationOnScreen(iArr);
                        EventReporter eventReporter3 = this.touchInfo;
                        eventReporter3.screenX = iArr[0];
                        eventReporter3.screenY = iArr[1];
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Fixes the order of setup: the style comes from the template type, then the layout is
     * inflated into this view, then views are looked up, and only then is the image loaded.
     */
    public void setAdInfo(BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
        String templateType = this.adInfo.getTemplateType();
        int banner_layout = AdManagerRegistry.getBannerLayoutId(templateType);
        this.adStyle = banner_layout;
        this.container = (ViewGroup) AdSlot.inflate(this.hostContext, banner_layout, this);
        initViews();
        String imgLocalPath = this.adInfo.getImgLocalPath();
        // A null or empty path reports failure at once, without any background work.
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyLoadFailed();
        } else {
            setImage(imgLocalPath);
        }
    }

    public void setViewListener(BannerViewListener bannerViewListener) {
        this.viewListener = bannerViewListener;
    }

    public ViewGroup getBannerRoot() {
        return this.bannerRoot;
    }
}
