package misadex.core.sdk.internal.impl.template.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The page shown when the reward video has ended. */
public class EndPageView extends FrameLayout {
    public EndPageView(Context context) {
        super(context);
    }

    public EndPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
