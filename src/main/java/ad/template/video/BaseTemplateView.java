/*
 * An abstract ad template layout that subclasses fill with their own child views, exposed through
 * the abstract getters. Subclasses resolve those views in initViews, which runs from
 * onFinishInflate, so every getter may be used only after inflation finishes. The base then rounds
 * the app icon's corners, creates the video view on first request and puts it into the image/video
 * container, and keeps the screen orientation it is given.
 */
package ad.template.video;

import android.content.Context;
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

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import misadex.core.sdk.internal.impl.template.ui.view.EndPageView;
import misadex.core.sdk.internal.impl.template.ui.view.TemplateView;
import misadex.core.sdk.internal.impl.util.RoundedOutlineProvider;
import misadex.core.sdk.internal.impl.util.display.DisplayUtils;

public abstract class BaseTemplateView extends EventRecordRelativeLayout implements TemplateView {
    /**
     * Stored as given by setScreenOrientation and returned unchanged by getOrientation, with no
     * check of the value.
     */
    public int screenOrientation;

    /**
     * Stays null until the first getVideoView call, which creates it and then reuses it.
     */
    public TemplateVideoView videoView;

    public BaseTemplateView(Context context) {
        super(context);
    }

    public BaseTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // The template itself is the event-recording container, so touches anywhere in it are
        // recorded.
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs first because setupAppIconOutline asks getAppIconView, which needs the
        // subclass views to be resolved already.
        initViews();

        // Outline providers and outline clipping exist only from API 21, so on older devices the
        // icon stays square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupAppIconOutline();
        }
    }

    public void setupAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        // A template without an app icon returns null here and gets no rounding.
        if (appIconView == null) {
            return;
        }
        appIconView.setOutlineProvider(new RoundedOutlineProvider(getAppIconRoundingRadius()));
        // Without this flag the outline would only shape shadows, and the icon's corners would not
        // be cut.
        appIconView.setClipToOutline(true);
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 13.1 dp is converted to pixels for the screen density, for example about 39 px at
        // density 3.0.
        return DisplayUtils.dp2px(getContext(), 13.1f);
    }

    /**
     * Called once from onFinishInflate, before any getter or the icon outline is used.
     */
    public abstract void initViews();

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public TemplateVideoView getVideoView() {
        // The video view is created only once, so repeated calls return the same instance and
        // never add a second one.
        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());

            FrameLayout containerView = getImageVideoContainer();
            // With no container the video view is still created and returned, but it is not
            // attached to anything.
            if (containerView != null) {
                // Any earlier children, such as a static image, are cleared so the video fills the
                // container alone.
                containerView.removeAllViews();
                containerView.addView(videoView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }

        return videoView;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // Only stored here, and nothing is laid out again.
        this.screenOrientation = screenOrientation;
    }

    public int getOrientation() {
        return screenOrientation;
    }
}
