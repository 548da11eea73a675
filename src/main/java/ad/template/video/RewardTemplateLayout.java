/*
 * Abstract base for rewarded-video ad templates. Subclasses supply each child view through the
 * abstract getters, and this class re-lays out the shared views when the screen orientation is
 * set. setScreenOrientation first lets the parent class react. It then resizes and restyles the
 * bottom content panel, adjusts the row that holds the five-elements view, and sets the top margin
 * of the volume button and skip countdown. Each step looks up its view through a getter and skips
 * it when that getter returns null, so a subclass can leave any of these views out.
 */
package ad.template.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import java.util.Arrays;

import mimo.core.core.core.core.utils.ResourceUtils;
import mimo.core.core.core.core.utils.core.TemplateViewUtil;
import misadex.core.sdk.internal.impl.template.ui.view.EndPageView;

public abstract class RewardTemplateLayout extends BaseTemplateView {

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public  abstract ProgressBar getVideoProgressView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    /**
     * Defaults to having no hand-guide view. Subclasses that show one override this, and callers
     * must treat null as absent.
     */
    @Override
    public HandGuideBtn getHandGuideView() {
        return null;
    }

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    public RewardTemplateLayout(Context context) {
        super(context);
    }

    public RewardTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardTemplateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only ORIENTATION_PORTRAIT takes the portrait branches below. Any other value, including
     * landscape or undefined, gets the landscape sizes.
     */
    @Override
    public void setScreenOrientation(final int requestedOrientation) {
        super.setScreenOrientation(requestedOrientation);

        final ViewGroup bottomContentView = getBottomContentView();
        if (bottomContentView != null) {
            // The cast assumes the panel sits in a RelativeLayout, since other parent params would
            // throw ClassCastException. Missing params are replaced with full-width, wrap-content
            // ones, which are then overwritten by the branch below.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            final Context context = getContext();
            final Drawable background;
            if (requestedOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the panel spans the screen minus a 14.5dp inset on each side. If
                // dpToPx returns 29 px for 14.5dp, a 1080-px-wide screen gives 1080 - 2 * 29 =
                // 1022 px.
                layoutParams.width = TemplateViewUtil.getScreenWidth(context) - TemplateViewUtil.dpToPx(getContext(), 14.5f) * 2;
                layoutParams.bottomMargin = TemplateViewUtil.dpToPx(getContext(), 50.9f);

                // The background drawable is found by a resource name that the decrypt helper
                // produces at runtime, so portrait and landscape each resolve their own drawable.
                background = getResources().getDrawable(ResourceUtils.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 145)));
            } else {
                // Landscape uses a fixed width that does not depend on screen size, together with
                // a smaller bottom margin than portrait.
                layoutParams.width = TemplateViewUtil.dpToPx(context, 436.4f);
                layoutParams.bottomMargin = TemplateViewUtil.dpToPx(getContext(), 16.7f);
                background = getResources().getDrawable(ResourceUtils.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 106)));
            }
            // The params are handed back through setLayoutParams so the new size and margin
            // trigger a fresh layout pass.
            bottomContentView.setLayoutParams(layoutParams);
            bottomContentView.setBackground(background);
        }

        final LinearLayout fiveElementsView = getFiveElementsView();
        if (fiveElementsView != null) {
            // Height and margins go on the five-elements view's parent container, not on the view
            // itself. That parent must also be laid out inside a RelativeLayout for the cast on
            // the next line to hold.
            final ViewGroup lvFiveElements = (ViewGroup) fiveElementsView.getParent();
            RelativeLayout.LayoutParams lvFiveElementsLp = (RelativeLayout.LayoutParams) lvFiveElements.getLayoutParams();
            if (lvFiveElementsLp == null) {
                lvFiveElementsLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            if (requestedOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait gives this row more height but narrower side margins than landscape.
                // The 14.5dp margin equals the bottom panel's portrait inset.
                lvFiveElementsLp.height = TemplateViewUtil.dpToPx(getContext(), 41.45f);
                lvFiveElementsLp.leftMargin = TemplateViewUtil.dpToPx(getContext(), 14.5f);
                lvFiveElementsLp.rightMargin = TemplateViewUtil.dpToPx(getContext(), 14.5f);
            } else {
                lvFiveElementsLp.height = TemplateViewUtil.dpToPx(getContext(), 29.1f);
                lvFiveElementsLp.leftMargin = TemplateViewUtil.dpToPx(getContext(), 21.8f);
                lvFiveElementsLp.rightMargin = TemplateViewUtil.dpToPx(getContext(), 21.8f);
            }
            lvFiveElements.setLayoutParams(lvFiveElementsLp);
        }

        // The volume button and skip countdown share one top margin per orientation. Arrays.asList
        // accepts null entries, and the check below skips them.
        for (View view : Arrays.asList(getVolumeBtnView(), getSkipCountDownView())) {
            if (view != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                final Context context = getContext();
                if (requestedOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.topMargin = TemplateViewUtil.dpToPx(context, 29.8f);
                } else {
                    layoutParams.topMargin = TemplateViewUtil.dpToPx(context, 21.8f);
                }
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
