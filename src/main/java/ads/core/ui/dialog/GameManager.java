/*
 * Builds a full-screen, undimmed dialog from a layout resource found by name at runtime, then
 * positions its views and wires three clickable views to listeners supplied from outside. The
 * constructor runs adView, which resolves the layout and view ids, reads a stored int to order two
 * blocks, and sizes the content for landscape or portrait from the display metrics before
 * installing it in the window. Click handlers fetch their listener through the static getters at
 * click time, so a listener set after construction still takes effect. setClient and
 * setCloseListener also show or hide their view, so they rely on adView having found those views.
 */
package ads.core.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.core.utils.common.display.DensityUtils;
import ads.core.utils.common.helper.Logger2;
import ads.core.utils.common.helper.PrefsUtils;

public class GameManager extends Dialog {

    public ImageView presenter;
    public LinearLayout buttonText;
    public LinearLayout templateType;
    public LinearLayout countDown;
    public ImageView adContainer;
    public View adInfo;
    public View activity;
    /**
     * These listener fields start as null, and each click handler checks for null before calling
     * one, so an unset listener makes its click do nothing beyond the handler's own work.
     */
    public View.OnClickListener client = null;
    public View.OnClickListener closeListener = null;
    public View.OnClickListener dismissListener = null;
    /**
     * Holds the stored value from PrefsUtils, read with 0 as the last argument. 0 puts countDown
     * below templateType, 1 puts templateType below countDown, and any other value keeps the
     * layout's own params for both.
     */
    public int ANIM_DURATION;
    /**
     * Despite the names, adListener and loadTime hold resource ids; they serve both to find views
     * and as anchors for the BELOW rules.
     */
    public int adListener;
    public int loadTime;

    public GameManager(Context context) {
        super(context);
        // Everything is built here during construction, before any setter can run.
        adView(context);
    }

    public void adView(Context context) {
        // getIdentifier returns 0 when no resource has that name, in which case the whole body is
        // skipped and the dialog gets no content view.
        int expressLayout = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 98), context.getPackageName());
        ANIM_DURATION = PrefsUtils.getInt(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 92), 0);
        if (expressLayout != 0) {
            // Inflating with a null parent drops the root's XML layout params; setContentView
            // supplies MATCH_PARENT for both dimensions later.
            RelativeLayout adRoot = (RelativeLayout) LayoutInflater.from(context).inflate(expressLayout, null);
            int containerId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 96), context.getPackageName());
            int infoImageId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 23), context.getPackageName());
            buttonText = adRoot.findViewById(containerId);
            adContainer = adRoot.findViewById(infoImageId);
            adInfo = adRoot.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 86), context.getPackageName()));
            activity = adRoot.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 142), context.getPackageName()));
            presenter = adRoot.findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 195), context.getPackageName()));
            adListener = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 211), getContext().getPackageName());
            loadTime = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 156), getContext().getPackageName());
            templateType = adRoot.findViewById(adListener);
            countDown = adRoot.findViewById(loadTime);

            // The stored type decides which of the two blocks is placed below the other
            RelativeLayout.LayoutParams layoutParams;
            // Only one of the two blocks gets new params: the one placed below the other, with a
            // 20dp gap above it.
            if (ANIM_DURATION == 0) {
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, adListener);
                layoutParams.topMargin = DensityUtils.dp2px(context, 20.0F);
                countDown.setLayoutParams(layoutParams);
            } else if (ANIM_DURATION == 1) {
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, loadTime);
                layoutParams.topMargin = DensityUtils.dp2px(context, 20.0F);
                templateType.setLayoutParams(layoutParams);
            }


            presenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fade on the clicked view is started, but dismiss runs right after, so
                    // the dialog closes whether or not a listener is set.
                    ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1).setDuration(300).start();
                    if (getContextListener(GameManager.this) != null) {
                        getContextListener(GameManager.this).onClick(v);
                    }
                    dismiss();
                }
            });

            adInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the presenter handler, this one and the close handler below only
                    // forward the click and leave the dialog open.
                    if (getClient(GameManager.this) != null) {
                        getClient(GameManager.this).onClick(v);
                    }
                }
            });

            activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCloseListener(GameManager.this) != null) {
                        getCloseListener(GameManager.this).onClick(v);
                    }
                }
            });

            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Pixel size of the default display; comparing width to height picks the layout branch
            // below.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            int closeSize = DensityUtils.dp2px(context, 60.0F);
            // At density 2.0, closeSize is 120px and adHeight is 680px.
            int adHeight = DensityUtils.dp2px(context, 340.0F);

            Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 34) + adHeight + HexDecryptUtils.decrypt(new byte[]{}, 3) + screenWidth + HexDecryptUtils.decrypt(new byte[]{}, 95) + screenHeight);

            // Only width strictly greater than height counts as landscape; a square display takes
            // the portrait branch.
            if (screenWidth > screenHeight) {
                // Landscape: the content size is bounded by the screen height
                if (adHeight > screenHeight) {
                    // Clamping keeps the content from being taller than the screen in landscape.
                    adHeight = screenHeight;
                }

                // Example at density 3.0 on a 1080px-high screen: adHeight 1020px is not clamped
                // and closeSize is 180px, so the block is 840px wide and 810px high. The bottom
                // margin of -180px shifts the centered block down.
                layoutParams = new RelativeLayout.LayoutParams(adHeight - closeSize, adHeight - closeSize - DensityUtils.dp2px(context, 10.0F));
                layoutParams.bottomMargin = -1 * closeSize;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                buttonText.setLayoutParams(layoutParams);
                Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 103), Base64DecryptUtils.decrypt(new byte[]{}, 206) + adHeight);
                Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 154) + closeSize);

                int padding = DensityUtils.dp2px(context, 70.0F);
                // Width is adHeight minus 70dp per side; with the numbers above that is 1020 - 420
                // = 600px, and the height equals closeSize.
                layoutParams = new RelativeLayout.LayoutParams(adHeight - padding * 2, closeSize);
                // The negative bottom margin pulls this view 34dp down over the top edge of the
                // containerId view it sits above.
                layoutParams.bottomMargin = DensityUtils.dp2px(context, -34.0F);
                layoutParams.topMargin = DensityUtils.dp2px(context, 10.0F);
                layoutParams.addRule(RelativeLayout.ABOVE, containerId);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adContainer.setLayoutParams(layoutParams);

                int logoSize = DensityUtils.dp2px(context, 40.0F);
                layoutParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
                // A 40dp square placed to the right of the infoImageId view, offset 10dp left and
                // 18dp from the top.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, infoImageId);
                layoutParams.leftMargin = DensityUtils.dp2px(context, 10.0F);
                layoutParams.topMargin = DensityUtils.dp2px(context, 18.0F);
                presenter.setLayoutParams(layoutParams);

            } else {

                int buttonPadding = DensityUtils.dp2px(context, 30.0F);
                // Portrait: full width less 30dp on each side, with a fixed 340dp height centered
                // in the parent.
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, adHeight);
                layoutParams.rightMargin = buttonPadding;
                layoutParams.leftMargin = buttonPadding;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                buttonText.setLayoutParams(layoutParams);

                int infoPadding = DensityUtils.dp2px(context, 70.0F);
                // Same idea as the landscape case, but the width comes from the parent minus 70dp
                // per side, and the overlap is 22dp.
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, closeSize);
                layoutParams.rightMargin = infoPadding;
                layoutParams.leftMargin = infoPadding;
                layoutParams.bottomMargin = DensityUtils.dp2px(context, -22.0F);
                layoutParams.addRule(RelativeLayout.ABOVE, containerId);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adContainer.setLayoutParams(layoutParams);
            }


            // Android requires this call before setContentView; calling it afterwards throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(adRoot, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                // Clearing the dim flag, zero padding, a transparent background and a MATCH_PARENT
                // window leave only the inflated views visible over whatever is behind.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                window.setDimAmount(0);
            }
        }
    }

    /**
     * Static accessors read the fields at click time rather than capturing them when the handlers
     * are created.
     */
    public static View.OnClickListener getContextListener(GameManager dialog) {
        return dialog.dismissListener;
    }

    public static View.OnClickListener getCloseListener(GameManager dialog) {
        return dialog.closeListener;
    }

    /**
     * Unlike the other two setters, this one leaves the presenter view's visibility unchanged.
     */
    public void setContextListener(View.OnClickListener clickListener) {
        dismissListener = clickListener;
    }

    public static View.OnClickListener getClient(GameManager dialog) {
        return dialog.client;
    }

    public void setClient(View.OnClickListener clickListener) {
        // Passing null hides adInfo with GONE, so it takes no space; any listener shows it again.
        int visibility = clickListener == null ? View.GONE : View.VISIBLE;
        adInfo.setVisibility(visibility);
        this.client = clickListener;
    }

    public void setCloseListener(View.OnClickListener clickListener) {
        // Same rule for the view behind the close listener: null hides it, and a listener shows
        // it.
        int visibility = clickListener == null ? View.GONE : View.VISIBLE;
        activity.setVisibility(visibility);
        closeListener = clickListener;
    }
}
