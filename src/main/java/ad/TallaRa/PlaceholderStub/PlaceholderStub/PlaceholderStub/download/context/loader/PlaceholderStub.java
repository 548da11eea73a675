/*
 * Exposes the parts of an ad template layout to the code that fills and drives it. These include a
 * root ViewGroup, an event-recording container, and text, image, score, mark, five-elements and
 * app-info views. It also returns a close button, a video view with its background, progress bar
 * and volume button, and a skip countdown.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.download.context.loader;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ad.template.view.TemplateVideoView;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface PlaceholderStub {

    /**
     * Returns the template's root ViewGroup, which is separate from the EventRecordRelativeLayout
     * returned by getAdContainer.
     */
    ViewGroup get();

    /**
     * The orientation arrives as a plain int, and this interface leaves its meaning to the
     * implementation.
     */
    void setScreenOrientation(int orientation);

    EventRecordRelativeLayout getAdContainer();

    ImageView getImageView();

    TextView getSummaryView();

    TextView getDownloadView();

    TextView getDspView();

    TextView getBrandView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateFiveElementsView getFiveElementsView();

    ViewGroup getBottomContentView();

    MimoTemplateAppInfoView getAppInfoView();

    /**
     * The app icon view is a ViewFlipper rather than a single ImageView.
     */
    ViewFlipper getAppIconView();

    /**
     * This getter returns a number instead of a view, which is used as the rounding radius for the
     * app icon.
     */
    int getAppIconRoundingRadius();

    ImageView getCloseBtnView();

    FrameLayout getImageVideoContainer();

    ImageView getVideoBackgroundView();

    TemplateVideoView getVideoView();

    ProgressBar getVideoProgressView();

    ImageView getVolumeBtnView();

    InterstitialSkipCountDownView getSkipCountDownView();

}
