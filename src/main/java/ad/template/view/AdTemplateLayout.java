/*
 * Base for ad template screens built on a RelativeLayout: subclasses supply their child views
 * through the abstract getters, and this class arranges and sizes them. After inflation it runs
 * the subclass's initViews and then, on API 21 and above, clips the ad container and app icon
 * views, so those getters must return their views once initViews finishes. The orientation passed
 * to setScreenOrientation sets the ad container width and the video background shape, and is
 * handed to the video view when that view is first created. On every measure pass the image/video
 * container is reshaped to a 16:9 or 9:16 box from its measured width.
 */
package ad.template.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import lib.ads.kit.engine.modules.utils.NetworkInfo2;
import lib.ads.kit.engine.modules.utils.AdCallback;
import lib.ads.kit.engine.modules.utils.dimen.DimenUtils;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.download.context.loader.PlaceholderStub;

/**
 * 广告布局抽象类
 */
public abstract class AdTemplateLayout extends RelativeLayout implements PlaceholderStub {

    /**
     * 屏幕方向
     */
    public int screenOrientation;
    /**
     * 广告图片或者视频容器
     * 记录视频布局
     */
    public TemplateVideoView videoView;
    /**
     * 广告图片或者视频容器
     * 记录广告图片
     */
    public ImageView imageView;

    public AdTemplateLayout(Context context) {
        super(context);
    }

    public AdTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewGroup get() {
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs first so the subclass's view references exist before the clipping steps read them
        // through getAdContainer and getAppIconView.
        initViews();
        // View outlines and setClipToOutline exist only from API 21, so older devices skip the
        // clipping entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundAdContainerCorners();
            roundAppIconCorners();
        }

    }

    /**
     * 布局加载完成后，子类在此初始化控件
     */
    public abstract void initViews();

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public ImageView getImageView() {
        // Without a container there is nowhere to show the image, so null is returned and nothing
        // is created or cached.
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        // Created once and then cached; creating it clears the container, so it replaces any video
        // view placed there earlier, while later calls return the cached instance without adding
        // it again.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Tags the image with the picture click-area tag, stored under a resource-id key.
            imageView.setTag(AdCallback.resId(Base64DecryptUtils.decrypt(new byte[]{}, 173)), ClickAreaType.TYPE_PICTURE.getTag());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return imageView;
    }

    @Override
    public TemplateVideoView getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }

        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            // Reads the orientation stored so far, so setScreenOrientation should run before the
            // first call; later orientation changes are not passed to a video view that already
            // exists.
            videoView.setOrientation(getScreenOrientation());
            // Same single-child rule as getImageView: the new video view replaces whatever image
            // the container held.
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(videoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return videoView;
    }

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 13.1dp converted to pixels for the display density; used by roundAppIconCorners.
        return DimenUtils.dp(getContext(), 13.1f);
    }

    public void roundAppIconCorners() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
          // Installs an outline provider built from the radius and clips the icon flipper's
          // drawing to it, so every icon it flips through is clipped the same way.
          appIconView.setOutlineProvider(new NetworkInfo2(getAppIconRoundingRadius()));
          appIconView.setClipToOutline(true);
        }
    }

    public void roundAdContainerCorners() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer != null) {
          // Same clipping for the whole ad container, using 6.54dp converted to pixels.
          adContainer.setOutlineProvider(new NetworkInfo2(DimenUtils.dp(getContext(), 6.54f)));
          adContainer.setClipToOutline(true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured width is only valid after super.onMeasure, and resizeImageVideoContainer reads
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        resizeImageVideoContainer();
    }

    /**
     * 设置屏幕方向
     */
    @Override
    public void setScreenOrientation(int orientation) {
        // Stored first so getVideoView can use it even when no ad container exists and the method
        // returns early.
        screenOrientation = orientation;

        /**
         * 设置广告布局大小
         *
         * 竖屏时，使用竖屏尺寸
         * 横屏时，使用横屏尺寸
         */
        ViewGroup adContainer = getAdContainer();
        // Without an ad container the method stops here, so the video background is not resized
        // either.
        if (adContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParam = adContainer.getLayoutParams();
        if (layoutParam == null) {
            layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only ORIENTATION_PORTRAIT picks the portrait width; any other value, including
        // ORIENTATION_UNDEFINED, takes the landscape width.
        layoutParam.width = screenOrientation == Configuration.ORIENTATION_PORTRAIT ?
                getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        adContainer.setLayoutParams(layoutParam);

        /**
         * 设置视频背景大小
         *
         * 横屏时，高度铺满
         * 否则，宽度铺满
         */
        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView == null) {
            return;
        }
        // Assumes the background view already has layout params, since no fallback is created
        // here.
        ViewGroup.LayoutParams backgroundLayoutParams = videoBackgroundView.getLayoutParams();
        // This branch tests for landscape, unlike the width choice above, so an undefined
        // orientation gets the landscape container width but the full-width background.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backgroundLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            backgroundLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            backgroundLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            backgroundLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        videoBackgroundView.setLayoutParams(backgroundLayoutParams);
    }

    /**
     * 按容器宽度重新设置图片或者视频展示区域大小（9:16 或 16:9）
     */
    public void resizeImageVideoContainer() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Width from the current measure pass; it is zero before the container is first measured,
        // which gives a zero height.
        int width = imageVideoContainer.getMeasuredWidth();
        boolean isPortrait = isPortrait();
        layoutParams.width = width;
        // Integer math truncates: a width of 1080 gives 1080*16/9 = 1920 in portrait and 1080*9/16
        // = 607 in landscape.
        layoutParams.height = isPortrait ? width * 16 / 9 : width * 9 / 16;
        imageVideoContainer.setLayoutParams(layoutParams);
    }

    /**
     * 竖屏状态下，广告容器宽度
     */
    public abstract int getPortraitAdContainerWidth();

    /**
     * 横屏状态下，广告容器宽度
     */
    public abstract int getLandscapeAdContainerWidth();

    /**
     * @return 返回图片/视频播放是否是竖屏
     */
    public boolean isPortrait() {
        // Defaults to the landscape 16:9 box; a subclass that overrides this to return true gets
        // the 9:16 box.
        return false;
    }

}
