/*
 * Declares only getters plus an orientation setter. Each layout variant returns its own child
 * views, so the controller can drive the main page, the video with its progress, volume and skip
 * countdown, and the end page without knowing how the layout arranges them.
 */
package misadex.core.sdk.internal.impl.template.ui.view;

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

import ad.template.video.TemplateVideoView;

/** The views a reward template layout hands to its UI controller. */
public interface TemplateView {
    EventRecordRelativeLayout getAdContainer();

    int getAppIconRoundingRadius();

    RelativeLayout getAnimView();

    TextView getBrandView();

    FrameLayout getImageVideoContainer();

    ViewGroup getBottomContentView();

    ViewGroup getMainPageView();

    /**
     * Returns the concrete EndPageView type, so every layout variant uses that same end-page
     * class.
     */
    EndPageView getEndPageView();

    RewardSkipCountDownView getSkipCountDownView();

    TextView getDownloadView();

    TextView getDspView();

    MimoTemplateAppInfoView getAppInfoView();

    /**
     * This is a ViewFlipper, so the icon slot can hold several child views and switch between
     * them.
     */
    ViewFlipper getAppIconView();

    TextView getSummaryView();

    MimoTemplateFiveElementsView getFiveElementsView();

    MimoTemplateScoreView getScoreView();

    ProgressBar getVideoProgressView();

    HandGuideBtn getHandGuideView();

    ImageView getVolumeBtnView();

    MimoTemplateMarkView getMarkView();

    TemplateVideoView getVideoView();

    void setScreenOrientation(int orientation);
}
