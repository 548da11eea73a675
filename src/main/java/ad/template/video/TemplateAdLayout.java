/*
 * Abstract base for ad template layouts in which the layout itself is the event-recording
 * container. Subclasses bind their child views in bindViews and expose them through the abstract
 * getters. When inflation finishes, the layout binds the views and then rounds the app icon's
 * corners. setScreenOrientation records the orientation, which getOrientation later returns, and
 * reshapes the video background.
 */
package ad.template.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import mimo.core.core.core.core.utils.NetworkInfo2;
import mimo.core.core.core.core.utils.core.TemplateViewUtil;
import mimo.core.core.core.core.template.view.template.PlaceholderStub;

public abstract class TemplateAdLayout extends EventRecordRelativeLayout implements PlaceholderStub {
    /**
     * Called from onFinishInflate before the rounded outline is applied, so implementations must
     * look up their children here for the getters to return them.
     */
    public abstract void bindViews();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract ImageView getVideoBackgroundView();


    /**
     * Holds the last orientation passed to setScreenOrientation and stays 0 until that method is
     * called.
     */
    public int orientation;
    public TemplateAdLayout(Context context) {
        super(context);
    }

    public TemplateAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first because applyRoundedOutline reads getAppIconView, which depends
        // on the views bound here. Outline clipping needs API 21, hence the version check.
        bindViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyRoundedOutline();
        }
    }

    /**
     * application icon rounding radius.
     */
    @Override
    public int getAppIconRoundingRadius() {
        // The radius is recomputed from the current context's density on each call rather than
        // cached.
        return TemplateViewUtil.dpToPx(getContext(), 15.3f);
    }

    public void applyRoundedOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            // The NetworkInfo2 instance built from the radius serves as the outline provider, and
            // clipping to it keeps the icon's content inside that outline. A null icon view leaves
            // the icon unrounded.
            appIconView.setOutlineProvider(new NetworkInfo2(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // Returns this layout, because the template's root is itself the
        // EventRecordRelativeLayout.
        return this;
    }

    @Override
    public void setScreenOrientation(int requestedOrientation) {
        this.orientation = requestedOrientation;
        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            // Assumes the background view already has layout params, as it does after inflation.
            // They are changed in place and then reapplied. Only ORIENTATION_LANDSCAPE gets the
            // height-filling, width-wrapping shape, and every other value fills the width instead.
            ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            if (requestedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }

    public int getOrientation() {
        return orientation;
    }
}
