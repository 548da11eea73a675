/*
 * Runs a single banner ad on the main thread and forwards its events to the host. load stores the
 * ad data and listener, then posts the creation of a BannerAdView2 that calls back into this
 * object. When that view reports it was shown, it is put into the caller's container, scaled, and
 * widened or narrowed in landscape. A BannerFrameView is then attached, and its pause and resume
 * callbacks start and stop a ShowTask that reports the impression. Clicks, closes and load
 * failures go to the reporter and the host listener; reload needs an earlier successful load and
 * slides the new banner in over the old one.
 */
package renbezo.sdk.internal.core.module.banner.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.banner.BannerAdView2;
import vendor.ad.sdk.internal.core.widget.BannerFrameView;

import sdk.internal.core.base.common.click.TouchInfo;
import renbezo.sdk.internal.core.module.analytics.TallaRa;
import renbezo.core.base.impl.internal.utils.AdSlot;
import renbezo.sdk.internal.core.module.utils.Logger3;
import renbezo.sdk.internal.core.module.utils.display.ScreenUtils;
import renbezo.sdk.internal.core.module.utils.tracker.AdTracker;
import renbezo.sdk.internal.core.module.click.ClickHandler;
import renbezo.sdk.internal.core.module.exposure.ShowTask;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

public class AppContext2 implements BannerAdView2.BannerViewListener, BannerFrameView.Lifecycle {

    /**
     * Application context taken in the constructor, so this object does not keep an Activity alive
     * through it; it is used to create banner views and to read the screen width.
     */
    public Context context;
    
    /**
     * The banner currently on screen: set directly by load, but after a reload it is replaced only
     * when the switch animation ends or is cancelled.
     */
    public BannerAdView2 bannerView;
    
    public BaseAdInfo adInfo;
    
    public BannerAd.BannerInteractionListener listener;
    
    /**
     * Bound to the main looper, so every view creation posted through it runs on the UI thread
     * whatever thread calls load or reload.
     */
    public Handler handler;
    
    public BannerFrameView presenter;
    
    public TallaRa<BaseAdInfo> reporter;
    
    public ClickHandler<BaseAdInfo> clickHandler;
    
    public ViewGroup container;
    
    public float scale;
    
    /**
     * Set to true by reload and never reset in this class, so every addBanner after the first
     * reload uses the slide-in path.
     */
    public boolean refreshing;
    
    public Activity activity;
    
    /**
     * Created in onAdShown and posted by onResume; when it fires it calls notifyShown, which
     * reports the VIEW event.
     */
    public ShowTask showTask;
    
    /**
     * Timestamp of the latest load call; passed to AdTracker with both the shown event and the
     * load-failure event.
     */
    public long loadTime = 0;

    public AppContext2(Context context, TallaRa<BaseAdInfo> reporter) {
        this.context = context.getApplicationContext();
        this.reporter = reporter;
        this.handler = new Handler(Looper.getMainLooper());
        this.clickHandler = new ClickHandler<>(this.context, reporter);
    }

    /**
     * 加载Banner广告
     * 
     * @param activity 展示广告的activity
     * @param info 广告数据
     * @param vg 广告容器
     * @param scale 缩放尺寸
     * @param listener 监听器
     */
    public void load(final Activity activity, final BaseAdInfo info, final ViewGroup vg, float scale, BannerAd.BannerInteractionListener listener) {
        // Taken before the null check, so even a call with null ad data resets the timestamp.
        loadTime = System.currentTimeMillis();
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 212 ), Base64DecryptUtils.decrypt(new byte[]{}, 190 ));
        this.adInfo = info;
        this.activity = activity;
        this.listener = listener;
        // Null ad data ends here with error 2001 through renderFailed, which also clears the
        // listener; no view is built and the container is not stored.
        if (info == null) {
            renderFailed(MimoAdError.ERROR_2001.ERROR_CODE,  MimoAdError.ERROR_2001.ERROR_MSG);
            Logger3.i(Base64DecryptUtils.decrypt(new byte[]{}, 3 ), HexDecryptUtils.decrypt(new byte[]{}, 39 ));
            return;
        }
        info.setLaunchActivity(activity);
        this.scale = scale;
        this.container = vg;
        // The view is built asynchronously, so load returns before any callback; failures inside
        // bindAd are reported through onAdLoadFailed with error 3000.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 152 ), HexDecryptUtils.decrypt(new byte[]{}, 51 ));
                    bannerView = new BannerAdView2(context);
                    bannerView.setViewListener(AppContext2.this);
                    bannerView.bindAd(activity, info);
                } catch (Exception e) {
                    Logger3.e(Base64DecryptUtils.decrypt(new byte[]{}, 215 ), Base64DecryptUtils.decrypt(new byte[]{}, 135 ), e);
                    onAdLoadFailed();
                }
            }
        });

    }

    /**
     * 广告素材加载失败
     */
    @Override
    public void onAdLoadFailed() {
        Logger3.i(HexDecryptUtils.decrypt(new byte[]{}, 17 ), Base64DecryptUtils.decrypt(new byte[]{}, 5 ));
        // adInfo is dereferenced without a check; in both load and reload it has already been set
        // to non-null ad data before this can run.
        AdTracker.track(adInfo.getUpId(),adInfo, HexDecryptUtils.decrypt(new byte[]{}, 84 ), Base64DecryptUtils.decrypt(new byte[]{}, 4 ),loadTime,HexDecryptUtils.decrypt(new byte[]{}, 202 ));
        // Unlike renderFailed, this does not clear the listener, so a later callback to the same
        // listener can still arrive.
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE,  MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose() {
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 248 ), HexDecryptUtils.decrypt(new byte[]{}, 207 ));
        // Reported before destroy, because destroy empties the container and sets bannerView to
        // null, which makes a later reload return early.
        reporter.report(AdEvent.CLOSE, adInfo, null);
        notifyDismiss();
        destroy();
    }

    @Override
    public void onPause() {
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 184 ), HexDecryptUtils.decrypt(new byte[]{}, 165 ));
        if (showTask != null) {
            handler.removeCallbacks(showTask);
        }
    }

    @Override
    public void onResume() {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 249 ), Base64DecryptUtils.decrypt(new byte[]{}, 81 ));
        if (showTask != null) {
            // Removing first keeps a resume that follows another resume from leaving two copies of
            // the task queued.
            handler.removeCallbacks(showTask);
            handler.post(showTask);
        }
    }

    @Override
    public void onAdClick(View view, TouchInfo touchInfo) {
        ClickAreaType clickAreaType = AdSlot.getClickAreaType(view);
        // Clicks on an area the handler refuses are dropped entirely: no CLICK report, no handling
        // and no host callback.
        if(!clickHandler.canHandleClick(adInfo, clickAreaType)){
            return;
        }
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 212 ), Base64DecryptUtils.decrypt(new byte[]{}, 250 ));
        reporter.report(AdEvent.CLICK, adInfo, touchInfo);
        clickHandler.handleClick(adInfo, clickAreaType);
        notifyAdClick();
    }

    @Override
    public void onAdShown(BannerAdView2 banner) {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 229 ), HexDecryptUtils.decrypt(new byte[]{}, 16 ));
        AdTracker.track(adInfo.getUpId(),adInfo, HexDecryptUtils.decrypt(new byte[]{}, 72 ), Base64DecryptUtils.decrypt(new byte[]{}, 118 ),loadTime,"");
        if (container != null) {
            // addBanner clears the container before adding the banner, so the frame lookup below
            // only finds a frame that is still in the container.
            addBanner(banner);
            // 移除容器中已有的 BannerFrameView，再添加新的
            presenter = findBannerFrame(container);
            if (presenter != null) {
                container.removeView(presenter);
            }
            presenter = new BannerFrameView(container);
            // 展示任务触发时通知广告展示
            showTask = new ShowTask(handler, container, new ShowTask.ShowListener() {
                @Override
                public void onAdShow() {
                    notifyShown();
                }
            });
            presenter.setOnShownListener(this);
            container.addView(presenter);
        }

        // Render success is reported even when no container was given, in which case the banner is
        // never attached.
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    /**
     * 查找容器中的{@link BannerFrameView}
     * 
     * @param container 容器
     * @return 找到的第一个 BannerFrameView，没有则为 null
     */
    public BannerFrameView findBannerFrame(ViewGroup container) {
        // Returns the first match in child order, so only one frame is removed per call.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if(view instanceof BannerFrameView) {
                return (BannerFrameView) view;
            }
        }
        return null;
    }

    /**
     * 添加广告视图到容器中
     * 
     * @param banner 广告视图
     */
    public final void addBanner(BannerAdView2 banner) {
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 231 ), Base64DecryptUtils.decrypt(new byte[]{}, 219 ));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // Both paths clear the container first. During a refresh, the new banner starts one screen
        // width to the right so animateSwitch can slide it to 0.
        if (!refreshing) {
            container.removeAllViews();
            container.addView(banner, lp);
        } else {
            banner.setTranslationX(ScreenUtils.getScreenWidth(context));
            container.removeAllViews();
            container.addView(banner, lp);
            animateSwitch(banner);
        }

        applyScale(banner);
        // 缩放到指定比例
        BigDecimal b1 = BigDecimal.valueOf(scale);
        BigDecimal b0 = BigDecimal.valueOf(0F);
        BigDecimal b01 = BigDecimal.valueOf(1F);
        // b1 holds the value read before either assignment, so the checks cannot affect each
        // other: 1.5 becomes 1, -0.2 becomes 0.01, and 0 or 0.6 stay as they are.
        if (b1.compareTo(b0) < 0) {
            scale = 0.01F;
        }
        if (b1.compareTo(b01) > 0) {
            scale = 1F;
        }
        if(banner.getBannerRoot()!=null) {
            banner.getBannerRoot().setScaleX(scale);
            banner.getBannerRoot().setScaleY(scale);
        }
    }

    /**
     * 横屏时调整非 TEMPLATE_1 类型Banner的宽度和下载按钮边距
     * 
     * @param banner 广告视图
     */
    public final void applyScale(final BannerAdView2 banner) {
        // TEMPLATE_1 banners and portrait screens keep their layout unchanged; only other
        // templates shown in landscape are resized.
        if(BannerAdTemplateType.typeOf(adInfo) == BannerAdTemplateType.TEMPLATE_1) {
            // TEMPLATE_1 不进行适配
            return;
        }
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // 只在横屏状态下进行适配
            return;
        }
        // Hidden until the posted block has set the final width and margins, so the banner is not
        // seen at its unadjusted size.
        banner.setVisibility(View.INVISIBLE);
        banner.post(new Runnable() {
            @Override
            public void run() {
                // Bounds are fractions of the screen width: on a 2340px-wide screen, max is 1560
                // and min is 1080; on 1170px, they are 780 and 540.
                int maxWidth = ScreenUtils.getScreenWidth(activity) * 1560 / 2340;
                int minWidth = ScreenUtils.getScreenWidth(activity) * 1080 / 2340;
                TextView downLoadView = banner.getDownLoadView();
                if (downLoadView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) downLoadView.getLayoutParams();
                    // 左边距按当前宽度在最小与最大宽度之间插值
                    lp.leftMargin = ScreenUtils.dp2px(banner.getContext(), 5.1f) * (banner.getWidth() - minWidth) / (maxWidth - minWidth) + ScreenUtils.dp2px(banner.getContext(), 7.3f);
                    lp.rightMargin = ScreenUtils.dp2px(banner.getContext(), 10.9f);
                    downLoadView.setLayoutParams(lp);
                }
                ViewGroup.LayoutParams vlp = banner.getLayoutParams();
                // A banner already between the bounds keeps its current width; the layout params
                // are still set again so the new margin takes effect.
                if (banner.getWidth() > maxWidth) {
                    vlp.width = maxWidth;
                } else if (banner.getWidth() < minWidth) {
                    vlp.width = minWidth;
                }
                banner.setLayoutParams(vlp);
                banner.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 展示视图切换的过渡动画
     * 
     * @param banner 新的广告视图
     */
    public final void animateSwitch(final BannerAdView2 banner) {
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 99 ), HexDecryptUtils.decrypt(new byte[]{}, 200 ));
        // Without a current banner there is nothing to slide out; the method returns before the
        // new banner is stored, so bannerView stays null.
        if (bannerView == null) {
            Logger3.i(HexDecryptUtils.decrypt(new byte[]{}, 187 ), HexDecryptUtils.decrypt(new byte[]{}, 39 ));
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The old banner moves from its current offset to one screen width to the left while the
        // new one moves from one screen width to the right to 0; both run together.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(bannerView, Base64DecryptUtils.decrypt(new byte[]{}, 74 ), bannerView.getTranslationX(), -screenWidth);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(banner, Base64DecryptUtils.decrypt(new byte[]{}, 15 ), screenWidth, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(slideOut, slideIn);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The old view is released only after it has finished sliding out, and only then
                // does the new banner become bannerView.
                if (bannerView != null) {
                    bannerView.release();
                }
                bannerView = banner;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled switch still adopts the new banner but does not release the old
                // view.
                bannerView = banner;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    public final void renderFailed(int code, String message) {
        String msg = new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{}, 225 )).append(code)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 237 )).append(message).toString();
        Logger3.i(HexDecryptUtils.decrypt(new byte[]{}, 33 ), msg);
        if (listener != null) {
            listener.onRenderFail(code, message);
            // Cleared after the call, so no later callback reaches this listener unless load sets
            // a new one.
            listener = null;
        }
    }

    /**
     * 广告展示的通知
     */
    public final void notifyShown() {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 179 ), HexDecryptUtils.decrypt(new byte[]{}, 82 ));
        // Sent to the reporter even when no host listener is set.
        reporter.reportEvent(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 广告点击的通知
     */
    public final void notifyAdClick() {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 230 ), Base64DecryptUtils.decrypt(new byte[]{}, 17 ));
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * 广告关闭|消失的通知
     */
    public final void notifyDismiss() {
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 102 ), HexDecryptUtils.decrypt(new byte[]{}, 178 ));
        if (listener != null) {
            listener.onAdDismiss();
            // Clearing the listener means render-fail, show and click events after a dismiss are
            // no longer forwarded to the host.
            listener = null;
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 68 ), Base64DecryptUtils.decrypt(new byte[]{}, 22 ));
        // Removing the pending show task keeps it from reporting an impression after teardown.
        if (showTask != null) {
            handler.removeCallbacks(showTask);
        }
        if (container != null) {
            container.removeAllViews();
        }

        clickHandler.release();
        // Setting this to null makes any later reload return without doing anything until load
        // runs again.
        bannerView = null;
    }
    
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * 重新加载广告
     * 
     * @param info 可传空，如果不传空，无论adInfo是否相等都会重新加载
     */
    public void reload(final BaseAdInfo info) {
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 248 ), Base64DecryptUtils.decrypt(new byte[]{}, 167 ));
        // All three must be set, which only happens after load received a container and the view
        // was built. Passing the same ad data again still rebuilds the banner.
        if (container == null || info == null || bannerView == null) {
            Logger3.i(Base64DecryptUtils.decrypt(new byte[]{}, 138 ),
                    new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{}, 22 )).append((container == null)).append(Base64DecryptUtils.decrypt(new byte[]{}, 82 ))
                            .append((info == null)).append(HexDecryptUtils.decrypt(new byte[]{}, 81 )).append((bannerView == null)).toString());
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshing = true;

                    final BannerAdView2 banner = new BannerAdView2(context);
                    banner.setViewListener(AppContext2.this);
                    banner.bindAd(activity, info);
                    // Assigned only after bindAd returns, so if it throws, onAdLoadFailed tracks
                    // the failure against the previous ad data.
                    adInfo = info;
                } catch (Exception e) {
                    Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 227 ), HexDecryptUtils.decrypt(new byte[]{}, 208 ), e);
                    onAdLoadFailed();
                }
            }
        });
    }
}
