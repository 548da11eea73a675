/*
 * Declares only getters and one setter. An implementing layout returns its own child views, so the
 * controller can fill and wire them without knowing the layout's structure. setScreenOrientation
 * passes the orientation to the layout.
 */
package mimo.core.core.core.core.template.view.template;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/** The views a pager template layout hands to its UI controller. */
public interface PlaceholderStub {
    TextView getBrandView();

    TextView getSummaryView();

    /**
     * This is a ViewFlipper rather than an ImageView, so the icon slot can hold several child
     * views and switch between them.
     */
    ViewFlipper getAppIconView();

    TextView getDspView();

    TextView getDownloadView();

    ImageView getCloseBtnView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    ViewGroup getContentInfoView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    RecyclerView getRecyclerView();

    ImageView getVideoBackgroundView();

    int getAppIconRoundingRadius();

    EventRecordRelativeLayout getAdContainer();

    void setScreenOrientation(int orientation);
}
