/*
 * Popup ad template that builds one of two layouts from the "type" count in its config. Types 9,
 * 10 and 11 get a bare frame holding an optional client view and a close icon; any other type
 * inflates a layout with subtitle, description, action button, media area and logo area. initViews
 * picks the layout and binds listeners, then onShow sizes the view through updateLayout, may bind
 * the Builder kept in loadTime, and starts a pulsing animation on the action button. Media arrives
 * through setImageViewParams or setMediaViewParams, each of which uses setupImage to stack a
 * background image and an overlay drawable beneath the media. The bitmap held in layoutType is
 * shared by these paths and recycled in release.
 */
package app.ads.core.view.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.yh.scdr.mi.R;

import app.ads.common.core.log.Logger2;
import ad.sdk.core.view.AdViewConfig;
import app.ads.util.core.ads.DensityUtils;
import app.ads.core.AdPlacement;
import adsdk.core.ads.view.ViewBinder.Builder;
import ads.view.overlay.video.PopupView;

public class PlaceholderStub extends PopupView {
    public RatioFrameLayout mediaLayout;
    public ViewGroup rootView;
    /**
     * Pixel height chosen by updateLayout and used as this view's layout height.
     */
    public int currentBitmap;
    /**
     * Close icon in the close-only layout and the gaq view in the inflated layout; in both cases a
     * click on it releases the popup.
     */
    public ImageView mediaView;
    /**
     * Shows the subtitle, or a fixed fallback text when the subtitle is empty.
     */
    public TextView adContainer;
    /**
     * Shows the description; its line count is set by updateLayout.
     */
    public TextView buttonText;
    /**
     * Only assigned by inflateViews, so it stays null for types 9 to 11.
     */
    public TextView actionButton;
    /**
     * Bitmap owned by this view, either a copy made here or one delivered by the async loader;
     * release recycles it.
     */
    public Bitmap layoutType;
    /**
     * Holds the config "type" from initViews and drives both the inflated button choice and
     * updateLayout.
     */
    public int titleText;
    public LinearLayout ggLogoLayout;

    public PlaceholderStub(Context context, AdViewConfig tag) {
        super(context, tag);
        HexDecryptUtils.decrypt(new byte[]{}, 112);
    }

    @Override
    public void setImageViewParams(Bitmap entity) {
        // mediaLayout and ggLogoLayout are only assigned by inflateViews, so this path expects an
        // inflated type.
        ImageView viewById1 = new ImageView(getContext());
        viewById1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewById1.setImageBitmap(entity);
        viewById1.setId(R.id.h97);
        // The container takes the image's aspect ratio, for example 1200 by 600 gives 2.0.
        float ratio = (float)entity.getWidth() / (float) entity.getHeight();
        mediaLayout.setRatio(ratio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        // A mutable RGB_565 copy feeds the background layer while the original bitmap stays on the
        // foreground view; keeping the copy in layoutType lets release recycle it.
        layoutType = entity.copy(Bitmap.Config.RGB_565, true);
        // Added before the foreground view, so the background and overlay end up beneath it in
        // z-order.
        setupImage(mediaLayout, layoutType);
        mediaLayout.addView(viewById1, params);
        int childCount = mediaLayout.getChildCount();
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 236) + childCount);
        setGGLogo(ggLogoLayout);
    }

    @Override
    public void setMediaViewParams(View entity) {
        // A media view has no intrinsic bitmap size, so a fixed 1.6 ratio is used, and its height
        // wraps content with a 4 dp right margin.
        mediaLayout.setRatio(1.6f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER;
        params.rightMargin = DensityUtils.dp2px(getContext(), 4f);
        setupImage(mediaLayout, client.getImageBitmap());
        mediaLayout.addView(entity, params);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 206));
        setGGLogo(ggLogoLayout);
    }

    /**
     * Fills imagesLayout with a centre-cropped image plus a stretched u37 overlay on top of it.
     * With a bitmap this happens at once; with no bitmap but a URL, an empty image view is added
     * first and filled when loading completes; with neither, only a background colour is set.
     */
    public final void setupImage(RatioFrameLayout imagesLayout, Bitmap bitmap) {
        if(bitmap != null) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 20));
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView view0 = presenter(getContext(), bitmap);
            view0.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imagesLayout.addView(view0, new FrameLayout.LayoutParams(-1, -1));
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.u37);
            imagesLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        }
        else {
            String imageUrl = getImageUrl();
            if(!TextUtils.isEmpty(imageUrl)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 72));
                // Added with no bitmap so the layer order is fixed before the async load returns;
                // onSuccess fills this same view.
                final ImageView view0 = presenter(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                params.gravity = Gravity.CENTER;
                imagesLayout.addView(view0, params);
                ImageView view1 = new ImageView(getContext());
                view1.setScaleType(ImageView.ScaleType.FIT_XY);
                view1.setImageResource(R.drawable.u37);
                imagesLayout.addView(view1, new FrameLayout.LayoutParams(-1, -1));
                loadImage(imageUrl, new ads.banner.util.model.host.loader.PlaceholderStub.CacheItem2() {
                    @Override
                    public void onError(String chl, String chn) {
                        // A null tag when the callback runs stops any further drawing.
                        if (PlaceholderStub.this.tag == null) {
                            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 118));
                            return;
                        }
                        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 67) + chn);
                        // A load failure leaves the layers empty and colours the container
                        // instead.
                        imagesLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 1)));
                    }

                    @Override
                    public void onSuccess(String chl, Bitmap entity) {
                        if (PlaceholderStub.this.tag == null) {
                            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 234), Base64DecryptUtils.decrypt(new byte[]{}, 210));
                            return;
                        }
                        if (entity == null) {
                            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 64));
                            imagesLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 78)));
                            return;
                        }
                        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 54));
                        // The loaded bitmap becomes layoutType, so release recycles it too.
                        PlaceholderStub.this.layoutType = entity;
                        view0.setImageBitmap(PlaceholderStub.this.layoutType);
                    }
                });
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 197));
                imagesLayout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 65)));
            }
        }
        Logger2.info(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 151));
    }

    @Override
    public boolean updateLayout() {
        boolean textData = false;
        int dp = 100;
        switch(titleText) {
            case 1:
                buttonText.setLines(2);
                dp = 80;
                textData = true;
                break;
            case 2:
                buttonText.setLines(2);
                textData = true;
                break;
            case 3:
                buttonText.setLines(3);
                dp = 120;
                textData = true;
                break;
            case 4:
                buttonText.setLines(3);
                dp = 150;
                textData = true;
                break;
            case 10:
                dp = 80;
                break;
            case 9:
                dp = 50;
                break;
            case 11:
                break;
            // Any unlisted type falls here: one line each for subtitle and description, at 50 dp.
            default:
                adContainer.setLines(1);
                buttonText.setLines(1);
                dp = 50;
                textData = true;
        }
        currentBitmap = DensityUtils.dp2px(getContext(), dp);
        setLayoutParams(new FrameLayout.LayoutParams(-1, currentBitmap));
        return textData;
    }

    @Override
    public void release() {
        super.release();
        // Nulling after recycle keeps a second release from recycling the same bitmap again.
        if(layoutType != null && !layoutType.isRecycled()) {
            layoutType.recycle();
            layoutType = null;
        }
    }

    @Override
    public void initViews() {
        int type = tag.getCount("type");
        // Must be set before inflateViews, which reads titleText to choose the action button.
        titleText = type;
        // Types 9-11 only show a close button, the rest inflate the full layout
        if(type == 9 || type == 10 || type == 11) {
            initCloseView();
        }else {
            inflateViews();
        }
        templateType.add(this);
        bindListeners();
    }

    public void onShow(AdPlacement delegate) {
        // A view can have only one parent, so showing an already attached popup is reported
        // through tag.fail and aborted.
        if(getParent() != null) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 236), HexDecryptUtils.decrypt(new byte[]{}, 194) + this);
            tag.fail(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 206), "", "");
            return;
        }
        // Inflated types show directly; close-only types set countDown and bind the Builder stored
        // in loadTime before showing.
        if(updateLayout()) {
            onShow(delegate, getTemplateName());
        }else {
            countDown = true;
            Builder tag0 = (Builder) loadTime;
            if(tag0 != null) {
                setAd(tag0);
            }
            onShow(delegate, getTemplateName());
        }
    }

    @Override
    public void onShow(AdPlacement delegate, String event) {
        super.onShow(delegate, event);
        if(actionButton == null) return;
        AnimatorSet animatorSet = new AnimatorSet();
        // Both properties animate 1 to 0.8 and back, forever, over 1000 ms per cycle. Keeping the
        // set in the inherited animatorSet field leaves it reachable after this method.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(actionButton, HexDecryptUtils.decrypt(new byte[]{}, 215), new float[]{1f, 0.8f, 1f});
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(actionButton, HexDecryptUtils.decrypt(new byte[]{}, 198), new float[]{1f, 0.8f, 1f});
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000L);
        animatorSet.play(objectAnimator).with(objectAnimator1);
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    /**
     * Builds the close-only layout: an 18 dp close icon at the top left, plus the client view
     * inside a 2 dp box offset by half that size, 9 dp. At density 2 that is a 36 px icon, an 18
     * px margin and a 4 px box.
     */
    public final void initCloseView() {
        rootView = new FrameLayout(getContext());
        addView(rootView, new FrameLayout.LayoutParams(-1, -1));
        Builder aDListener1 = new Builder(rootView);
        aDListener1.setMediaId(R.id.r22);
        loadTime = aDListener1;
        int dp = DensityUtils.dp2px(getContext(), 18);
        if(client.getView() != null) {
            View gdt = client.getView();
            try {
                // The client view is detached from any previous parent first, because adding a
                // view that still has a parent throws.
                if(gdt.getParent() != null) {
                    ((ViewGroup)gdt.getParent()).removeView(gdt);
                }
            }catch(Throwable throwable0) {
                throwable0.printStackTrace();
            }
            FrameLayout adLogoLayout = new FrameLayout(getContext());
            // Given id r22 so the media id registered on the Builder resolves to this box.
            adLogoLayout.setId(R.id.r22);
            int widthDp = DensityUtils.dp2px(getContext(), 2);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthDp, widthDp);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.topMargin = params.leftMargin = dp / 2;
            adLogoLayout.addView(gdt);
            rootView.addView(adLogoLayout, params);
        }
        mediaView = new ImageView(getContext());
        mediaView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams vParams = new FrameLayout.LayoutParams(dp, dp);
        vParams.gravity = Gravity.LEFT | Gravity.TOP;
        rootView.addView(mediaView, vParams);
    }

    public final void bindListeners() {
        if(mediaView != null) {
            mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaceholderStub.this.release();
                }
            });
        }
        // Swallow clicks on the container itself
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if(actionButton != null) {
            setDownloadListener(actionButton);
        }
    }

    @Override
    public String getTemplateName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 61);
    }

    public final void inflateViews() {
        // Inflated with no parent, then attached with match-parent params so the root fills this
        // view.
        rootView = (ViewGroup)LayoutInflater.from(getContext()).inflate(R.layout.bla, null);
        addView(rootView, new FrameLayout.LayoutParams(-1, -1));
        adContainer = (TextView)findViewById(R.id.n_5);
        buttonText = (TextView)findViewById(R.id.hiu);
        mediaView = (ImageView)findViewById(R.id.gaq);
        ggLogoLayout = (LinearLayout)findViewById(R.id.d98);
        mediaLayout = (RatioFrameLayout)findViewById(R.id.r22);
        View buttonLayout = findViewById(R.id.iex);
        Builder aDListener = new Builder(rootView);
        aDListener.setMediaId(R.id.r22);
        aDListener.setLogoId(R.id.d98);
        loadTime = aDListener;
        // Default action text, replaced by the client title when that is non-empty.
        String title = Base64DecryptUtils.decrypt(new byte[]{}, 240);
        if(!TextUtils.isEmpty(client.getTitle())) {
            title = client.getTitle();
        }
        if(!TextUtils.isEmpty(client.getSubtitle())) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.setText(client.getSubtitle());
        }else {
            adContainer.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(client.getDescription())) {
            buttonText.setVisibility(View.VISIBLE);
            buttonText.setText(client.getDescription());
        }else {
            buttonText.setVisibility(View.GONE);
        }
        // When the subtitle is empty this makes adContainer visible again with fixed text,
        // overriding the GONE set above.
        if(TextUtils.isEmpty(client.getSubtitle())) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.setText(HexDecryptUtils.decrypt(new byte[]{}, 51));
        }
        ViewGroup.LayoutParams buttonParams = buttonLayout.getLayoutParams();
        // Type 4 uses the gd3 button at full width; any other type uses d90 at wrap-content width.
        // The Builder action id always matches the chosen button.
        if(titleText == 4) {
            actionButton = (TextView)findViewById(R.id.gd3);
            aDListener.setActionId(R.id.gd3);
            buttonParams.width = -1;
        }else {
            actionButton = (TextView)findViewById(R.id.d90);
            aDListener.setActionId(R.id.d90);
            buttonParams.width = -2;
        }
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(title);
        buttonLayout.setLayoutParams(buttonParams);
        String deep = tag.getDeepLink();
        // The cast requires mediaView to sit in a RelativeLayout. For a parent-alignment rule any
        // non-zero subject counts as true, so passing the view id turns the right alignment on.
        if(!TextUtils.isEmpty(deep) && HexDecryptUtils.decrypt(new byte[]{}, 165).equals(deep)) {
            ((RelativeLayout.LayoutParams)(mediaView.getLayoutParams())).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, mediaView.getId());
        }
    }
}
