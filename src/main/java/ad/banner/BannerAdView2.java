/*
 * Displays one banner ad inside a FrameLayout. bindAd picks a template from the ad info, inflates
 * it into this view, wires text and click listeners, and then loads the ad image. The view then
 * becomes visible and reports to a BannerViewListener. onInterceptTouchEvent only watches
 * gestures: it records down and up coordinates into a TouchInfo that is passed along with every ad
 * click. setViewListener should come before bindAd, because a missing image fails synchronously
 * inside bindAd and reaches no one if the listener is still null.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import sdk.internal.core.base.common.animation.AdLoader;
import sdk.internal.core.base.common.click.TouchInfo;
import sdk.internal.core.base.common.report.EventReporter;
import sdk.internal.core.base.common.util.ActivityUtils;
import sdk.internal.core.base.common.util.AdCallback;
import sdk.internal.core.base.common.util.AdSlot;
import sdk.internal.core.base.common.util.BackgroundExecutor;
import sdk.internal.core.base.common.util.Logger3;
import sdk.internal.core.base.common.util.NetworkInfo2;
import sdk.internal.core.base.common.util.UiThreadExecutor;
import ad.TallaRa.sdk.core.common.utils.device.PlaceholderStub;

/**
 * Template child views stay null when the inflated layout lacks them, so every use below checks
 * for null first.
 */
public final class BannerAdView2 extends FrameLayout {
    public ViewFlipper flipper;
    public ImageView imageView;
    public TextView summaryView, downloadView;
    public ImageView closeView;
    public ImageView forwardView;
    public MimoTemplateFiveElementsView fiveElementsView;
    /**
     * Wall-clock time of the latest ACTION_DOWN, used to measure how long a gesture lasted.
     */
    public long clickTime;
    /**
     * -1 means not yet read; the first intercepted touch fills it from ViewConfiguration.
     */
    public int touchSlop = -1;
    /**
     * Replaced with a new object on each ACTION_DOWN, so a snapshot already given to onAdClick is
     * not overwritten by later gestures.
     */
    public TouchInfo touchInfo = new TouchInfo();
    public ViewGroup bannerRoot;
    public Activity activity;
    public ViewGroup templateRoot;
    public BaseAdInfo adInfo;
    /**
     * Created lazily by showDownloadProgress and reused; release stops it and sets it back to
     * null.
     */
    public AdLoader player;

    public TextView adMarkView;

    public Context context;
    public BannerAdTemplateType templateType;

    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call builds a new listener, and all of them forward the click with the current
     * touchInfo. A click is dropped if no viewListener is set.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onAdClick(v, touchInfo);
                }
            }
        };
    }

    /**
     * All view work runs on the UI thread through UiThreadExecutor, reached via a task submitted
     * to the background executor.
     */
    private void setImage(final String imagePath) {
        BackgroundExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                UiThreadExecutor.runOnUiThread(new Runnable() {

                    private static final int IMAGE_COUNT = 2;

                    @Override
                    public void run() {
                        // TEMPLATE_2 fills the flipper with two ImageViews of the same image and
                        // rotates them; the other templates load the image into the single
                        // imageView.
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(getBannerViewClickListener());
                            flipper.removeAllViews();
                            for (int i = 0; i < IMAGE_COUNT; ++i) {
                                ImageView imageView = new ImageView(getContext());
                                Glide.with(getContext())
                                        .load(imagePath)
                                        .centerCrop()
                                        .error(AdCallback.getDrawableId(HexDecryptUtils.decrypt(new byte[] {}, 27)))
                                        .placeholder(AdCallback.getDrawableId(Base64DecryptUtils.decrypt(new byte[] {}, 45)))
                                        .into(imageView);
                                flipper.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            // setClipToOutline and setOutlineProvider only exist from Lollipop, so
                            // older devices show the flipper without the rounded outline.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                flipper.setOutlineProvider(
                                        new NetworkInfo2(PlaceholderStub.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            // The flipper switches images every 3000 ms until release calls
                            // stopFlipping.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            showDownloadProgress();
                        } else {
                            Glide.with(getContext()).load(imagePath).into(imageView);
                            imageView.setOnClickListener(getBannerViewClickListener());
                        }
                        // Runs in both branches once Glide has been asked to load, not when the
                        // image has finished loading, so the listener hears onAdShown before the
                        // bitmap may be drawn.
                        show();
                    }

                });
            }
        });
    }

    /**
     * No-op when the template has no download view. A running player is stopped before it is
     * pointed at downloadView again, so repeated calls restart it instead of stacking a second
     * one.
     */
    public final void showDownloadProgress() {
        if (downloadView == null) {
            return;
        }

        if (player != null && player.isRunning()) {
            player.stop();
        }
        if (player == null) {
            player = new AdLoader(false);
        }
        player.setView(downloadView);
        player.start();
    }

    /**
     * The order matters: adInfo and templateType must be set before bindViews reads them, and
     * templateRoot must be inflated before bindViews searches it. The inflated layout is attached
     * to this view.
     */
    public void bindAd(Activity activity, BaseAdInfo baseAdInfo) {
        this.adInfo = baseAdInfo;
        this.activity = activity;
        templateType = BannerAdTemplateType.typeOf(adInfo);
        templateRoot = (ViewGroup) AdSlot.inflate(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        bindViews();

        String path = baseAdInfo.getImgLocalPath();
        // A null or empty local image path counts as a load failure, so show never runs and the
        // view keeps its current visibility.
        if (TextUtils.isEmpty(path)) {
            notifyLoadFailed();
        } else {
            setImage(path);
        }
    }

    /**
     * Lets bindViews attach listeners without checking each optional view itself.
     */
    public final void setClickListener(View targetView, View.OnClickListener clickListener) {
        if (targetView != null) {
            targetView.setOnClickListener(clickListener);
        }
    }

    /**
     * An empty URL or an unavailable activity returns early, and no click is reported. Any
     * exception while building or starting the intent is logged and swallowed, so a bad URL cannot
     * crash the banner.
     */
    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url) || ActivityUtils.isActivityUnavailable(activity)) {
                return;
            }
            // The click is reported before the activity starts, so it is counted even if
            // startActivity then throws.
            EventReporter.reportClick(adInfo.getId(), adInfo);
            Intent i = new Intent(activity, WebViewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the web page open in its own task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(HexDecryptUtils.decrypt(new byte[] {}, 9), adInfo.getId());
            i.putExtra(HexDecryptUtils.decrypt(new byte[] {}, 47), url);
            i.putExtra(Base64DecryptUtils.decrypt(new byte[] {}, 245), HexDecryptUtils.decrypt(new byte[] {}, 52));
            activity.startActivity(i);
            Logger3.logEvent(Base64DecryptUtils.decrypt(new byte[] {}, 220), Base64DecryptUtils.decrypt(new byte[] {}, 251));
        } catch (Exception e) {
            Logger3.logError(Base64DecryptUtils.decrypt(new byte[] {}, 99), Base64DecryptUtils.decrypt(new byte[] {}, 185), e);
        }
    }

    /**
     * Stops flipping, clears the download view's animation and drops the player; a later
     * showDownloadProgress will build a new AdLoader.
     */
    public void release() {
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 207), HexDecryptUtils.decrypt(new byte[] {}, 37));
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (downloadView != null) {
            downloadView.clearAnimation();
        }
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    /**
     * Each child is looked up by a resource name resolved through AdCallback.getViewId. All of
     * them except closeView are registered with a ClickAreaType that says which area of the ad
     * they are.
     */
    public final void bindViews() {
        summaryView = (TextView) AdSlot.findView(templateRoot, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[] {}, 164)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) AdSlot.findView(templateRoot, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[] {}, 246)), ClickAreaType.TYPE_PICTURE);
        downloadView = (TextView) AdSlot.findView(templateRoot, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[] {}, 158)), ClickAreaType.TYPE_BUTTON);
        imageView = (ImageView) AdSlot.findView(templateRoot, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[] {}, 16)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) AdSlot.findView(templateRoot, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[] {}, 1)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) AdSlot.findView(templateRoot, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[] {}, 155)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) AdSlot.findViewById(templateRoot, AdCallback.getViewId(HexDecryptUtils.decrypt(new byte[] {}, 67)));
        forwardView = (ImageView) AdSlot.findView(templateRoot, AdCallback.getViewId(Base64DecryptUtils.decrypt(new byte[] {}, 220)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) AdSlot.findView(templateRoot, AdCallback.getViewId(HexDecryptUtils.decrypt(new byte[] {}, 120)), ClickAreaType.TYPE_OTHER);

        // Summary, download button, banner root, ad mark and forward view all lead to the same
        // onAdClick path.
        setClickListener(summaryView, getBannerViewClickListener());
        setClickListener(downloadView, getBannerViewClickListener());
        setClickListener(bannerRoot, getBannerViewClickListener());
        setClickListener(adMarkView, getBannerViewClickListener());
        setClickListener(forwardView, getBannerViewClickListener());
        // The close view is the only child whose click goes to onClose instead of onAdClick.
        setClickListener(closeView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });

        if (downloadView != null) {
            downloadView.setText(adInfo.getBannerText());
        }
        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }
        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }
        // Both item callbacks send their URL to openWebView.
        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(), adInfo.getAppPrivacy(), adInfo.getAppPermission(),
                    true, templateType.isFiveElementsHasShadowLayer());
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openWebView(url);
                }

                @Override
                public void b(View view, String url) {
                    openWebView(url);
                }
            });
        }
    }

    /**
     * Called synchronously from bindAd when no image path is present.
     */
    public void notifyLoadFailed() {
        Logger3.logDebug(HexDecryptUtils.decrypt(new byte[] {}, 186), HexDecryptUtils.decrypt(new byte[] {}, 136));
        if (viewListener != null) viewListener.onAdLoadFailed();
    }

    /**
     * Sets this view to VISIBLE before notifying, so the listener receives a view that is already
     * showing.
     */
    public void show() {
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 75), HexDecryptUtils.decrypt(new byte[] {}, 28));
        setVisibility(View.VISIBLE);
        if (viewListener != null) {
            viewListener.onAdShown(this);
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    /**
     * Only watches the gesture and leaves the intercept decision to super. The tap test needs
     * movement below the touch slop on both axes and a duration below the tap timeout. Example:
     * with a slop of 8 px, a down at (10,10) and an up at (14,12) give dx 4 and dy 2, which passes
     * if the finger lifts quickly.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickTime = System.currentTimeMillis();
            touchInfo = new TouchInfo();
            touchInfo.downX = (int) ev.getX();
            touchInfo.downY = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.upX = (int) ev.getX();
            touchInfo.upY = (int) ev.getY();
            // Width and height are stored with each release, so the up coordinates can be read
            // relative to the banner's size.
            touchInfo.width = getWidth();
            touchInfo.height = getHeight();
            float dx = Math.abs(touchInfo.upX - touchInfo.downX);
            float dy = Math.abs(touchInfo.upY - touchInfo.downY);
            float t = Math.abs(System.currentTimeMillis() - clickTime);
            if (dx < touchSlop && dy < touchSlop && t < ViewConfiguration.getTapTimeout()) {
                // Click event triggered
                int[] screenLocation = new int[2];
                // The screen position is stored only for gestures that pass the tap test; for
                // longer drags screenX and screenY keep the zero they had when touchInfo was
                // created on ACTION_DOWN.
                getLocationOnScreen(screenLocation);
                touchInfo.screenX = screenLocation[0];
                touchInfo.screenY = screenLocation[1];
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Callbacks from the banner. Each call site checks for a null listener, so any of them may be
     * missed if no listener is set at that moment.
     */
    public interface BannerViewListener {
        void onAdLoadFailed();

        void onClose();

        void onAdClick(View view, TouchInfo touchSnapshot);

        void onAdShown(BannerAdView2 bannerAdView);
    }

    /**
     * Read at each event rather than captured, so a listener set later still receives clicks and
     * closes that happen afterwards.
     */
    public BannerViewListener viewListener;

    public void setViewListener(BannerViewListener listener) {
        viewListener = listener;
    }

}
