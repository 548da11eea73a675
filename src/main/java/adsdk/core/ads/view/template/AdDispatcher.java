/*
 * Builds a templated ad card on top of BannerView. init inflates one of two layouts, chosen from
 * the presenter's template type. It then puts the ad's source, button text and title into the
 * inflated views, registers them in templateType and hides the close image. bind shows the close
 * image after the presenter's delay and starts an endless pulse on the button layout.
 * setImageViewParams or setMediaViewParams fills ggLogoLayout with a background, the creative and
 * a bottom-right logo row. loadBackground supplies that background from a bitmap, a downloaded
 * image or a flat color, and release recycles backgroundBitmap.
 */
package adsdk.core.ads.view.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.yh.scdr.mi.R;

import app.ads.core.AdPlacement;
import adsdk.core.ads.view.AdEvents;
import ads.view.overlay.video.PopupView;
import adsdk.core.ads.view.ViewBinder;
import adsdk.core.ads.view.base.BannerView;
import ads.banner.util.model.host.loader.PlaceholderStub;
import adsdk.core.common.util.log.Logger2;

public class AdDispatcher
        extends BannerView
{
    /**
     * Close image: init hides it, bind shows it after the close delay, and tapping it calls
     * release.
     */
    public ImageView adContainer;
    /**
     * Bitmap this view owns and recycles in release. It is either an RGB_565 copy of the creative
     * given to setImageViewParams or the image downloaded by loadBackground, which overwrites the
     * field on success.
     */
    public Bitmap backgroundBitmap;
    /**
     * Root of the inflated template, found by id in initLayout. The ViewBinder is built on it, so
     * it must be set before init creates the binder.
     */
    public View buttonText;
    /**
     * Horizontal row created in code and given the binder's logo id. It is added at the
     * bottom-right of ggLogoLayout and passed to setGGLogo.
     */
    public LinearLayout titleText;
    /**
     * Aspect-ratio frame that holds the creative; its id is also the binder's media id.
     */
    public RatioFrameLayout ggLogoLayout;
    public TextView mediaView;
    public TextView titleView;
    public TextView rootView;
    /**
     * Layout resource that initLayout inflates, chosen from templateId.
     */
    public int layoutType;
    /**
     * Template number after the fallback in initLayout, so only 16 or 17; formatText reads it.
     */
    public int templateId;

    public AdDispatcher(@NonNull Context context, @NonNull PopupView popupView)
    {
        super(context, popupView);
    }

    private void setViewListener(TextView view)
    {
        this.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
            }
        });
        this.client.setListener(new AdEvents.Listener()
        {
        });
        // The listener stays registered until the inner view z89 is at least as large as
        // buttonText in both dimensions. Each pass that finds it smaller resizes it and returns,
        // and the relayout that follows fires the listener again before it is removed. For
        // example, with buttonText at 600x200 and the inner view at 580x200, the inner view is set
        // to 600x200 and the next pass removes the listener.
        this.buttonText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int width = buttonText.getWidth();
                int height = buttonText.getHeight();
                View inner;
                int innerWidth = (inner = buttonText.findViewById(R.id.z89)).getWidth();
                int innerHeight = inner.getHeight();
                // Stretch the inner view until it covers the whole content view
                if (innerWidth < width || innerHeight < height)
                {
                    ViewGroup.LayoutParams layoutParams = inner.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    inner.setLayoutParams(layoutParams);
                    return;
                }
                buttonText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Tapping the close image tears the view down through release, which also recycles
        // backgroundBitmap.
        this.adContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                release();
            }
        });
    }

    /**
     * Stacks, from back to front: the background from loadBackground, the creative centered with
     * FIT_CENTER, and the logo row at bottom-right (gravity 85 is BOTTOM|RIGHT). Children added
     * later draw on top, so the order of the addView calls sets the layering.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap)
    {
        ImageView imageView;
        (imageView = new ImageView(this.getContext())).setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.h97);
        FrameLayout.LayoutParams params;
        (params = new FrameLayout.LayoutParams(-1, -1)).gravity = 17;
        // The background gets a mutable RGB_565 copy, so release recycles only the copy and never
        // the caller's bitmap.
        this.backgroundBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        this.loadBackground(this.ggLogoLayout, this.backgroundBitmap);
        this.ggLogoLayout.addView(imageView, params);
        params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 85;
        this.ggLogoLayout.addView(this.titleText, params);
        this.setGGLogo(this.titleText);
    }

    /**
     * Same layering as setImageViewParams, but for a media view. The frame is fixed at ratio 1.6,
     * and the background comes from the client's cover bitmap; if that is null, loadBackground
     * falls back to its URL path.
     */
    @Override
    public void setMediaViewParams(View view)
    {
        FrameLayout.LayoutParams params;
        (params = new FrameLayout.LayoutParams(-1, -1)).gravity = 17;
        this.ggLogoLayout.setRatio(1.6F);
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 46) + 1.6F);
        this.loadBackground(this.ggLogoLayout, this.client.getCoverBitmap());
        // A ConstraintLayout is added without the centered full-size params, so it keeps whatever
        // layout params it already carries, or the frame's defaults.
        if (view instanceof ConstraintLayout)
        {
            this.ggLogoLayout.addView(view);
        }
        else
        {
            this.ggLogoLayout.addView(view, params);
        }

        params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 85;
        this.ggLogoLayout.addView(this.titleText, params);
        this.setGGLogo(this.titleText);
    }

    /**
     * Three outcomes. A given bitmap is shown at once under the u37 overlay. With no bitmap but an
     * image URL, an empty image view and the overlay are added now and filled when loadImage
     * reports back. With neither, the container gets a flat color. The closing log line runs in
     * every case, before any download finishes.
     */
    public final void loadBackground(final RatioFrameLayout container, Bitmap bitmap)
    {
        if (bitmap != null)
        {
            container.addView(this.createImageView(this.getContext(), bitmap), new FrameLayout.LayoutParams(-1, -1));
            ImageView overlay = new ImageView(this.getContext());
            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, -1);
            overlay.setScaleType(ImageView.ScaleType.FIT_XY);
            overlay.setImageResource(R.drawable.u37);
            container.addView(overlay, overlayParams);
        }
        else
        {
            String imageUrl;
            if (!TextUtils.isEmpty(imageUrl = this.getImageUrl()))
            {
                final ImageView background = this.createImageView(this.getContext(), null);
                container.addView(background, new FrameLayout.LayoutParams(-1, -1));
                ImageView overlay = new ImageView(this.getContext());
                FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, -1);
                overlay.setScaleType(ImageView.ScaleType.FIT_XY);
                overlay.setImageResource(R.drawable.u37);
                container.addView(overlay, overlayParams);
                // Both callbacks check presenter first; when it is null they only log and leave
                // the container untouched.
                this.loadImage(imageUrl, new PlaceholderStub.CacheItem2()
                {
                    @Override
                    public void onError(String url, String message)
                    {
                        if (presenter == null)
                        {
                            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 208));
                        }
                        else
                        {
                            Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 205) + message);
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 188)));
                        }
                    }

                    @Override
                    public void onSuccess(String url, Bitmap loaded)
                    {
                        if (presenter == null)
                        {
                            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 157));
                        }
                        else if (loaded == null)
                        {
                            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 85));
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 65)));
                        }
                        else
                        {
                            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 243), Base64DecryptUtils.decrypt(new byte[]{}, 39));
                            // The downloaded bitmap replaces backgroundBitmap, so release recycles
                            // it too.
                            backgroundBitmap = loaded;
                            background.setImageBitmap(loaded);
                        }
                    }
                });
            }
            else
            {
                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 233)));
            }
        }

        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 209));
    }

    /**
     * Makes this view fill its parent, centered (gravity 17 is CENTER), and returns true.
     */
    @Override
    public boolean callback()
    {
        FrameLayout.LayoutParams params;
        (params = new FrameLayout.LayoutParams(-1, -1)).gravity = 17;
        this.setLayoutParams(params);
        return true;
    }

    /**
     * Because the field is nulled after recycling, a second release, for example from a second
     * close tap, skips the recycle.
     */
    @Override
    public void release()
    {
        super.release();
        if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled())
        {
            this.backgroundBitmap.recycle();
            this.backgroundBitmap = null;
        }
    }

    /**
     * initLayout must run first, because every view looked up below lives in the layout it
     * inflates.
     */
    @Override
    public void init()
    {
        this.initLayout();
        ViewBinder.Builder binder = new ViewBinder.Builder(this.buttonText);
        binder.setActionId(R.id.d90);
        binder.setMediaId(R.id.r22);
        binder.setLogoId(R.id.d98);
        binder.setTitleId(R.id.title_text);
        binder.setSourceId(R.id.you);
        this.viewBinder = binder;
        this.adContainer = (ImageView)this.findViewById(R.id.hb5);
        // The row gets the binder's logo id d98, so the binder can find it once it is added to
        // ggLogoLayout.
        this.titleText = new LinearLayout(this.getContext());
        this.titleView = (TextView)this.findViewById(R.id.title_text);
        this.ggLogoLayout = (RatioFrameLayout)this.findViewById(R.id.r22);
        this.mediaView = (TextView)this.findViewById(R.id.you);
        this.rootView = (TextView)this.findViewById(R.id.d90);
        this.titleText.setOrientation(0);
        this.titleText.setId(R.id.d98);
        // templateType collects the card, the media frame, the action label and, when present, the
        // title view, in that order.
        this.templateType.add(this.buttonText);
        this.templateType.add(this.ggLogoLayout);
        this.templateType.add(this.rootView);
        String source = "";
        if (!TextUtils.isEmpty(this.client.getAdSource()))
        {
            source = this.client.getAdSource();
        }

        // With no ad source the label is made INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        if (!TextUtils.isEmpty(source))
        {
            this.mediaView.setText(source);
        }
        else
        {
            this.mediaView.setVisibility(View.INVISIBLE);
        }

        // Empty button text falls back to a fixed label, and that label also passes through
        // formatText.
        String actionText = this.client.getButtonText();
        String formatted = !TextUtils.isEmpty(actionText)
                ? this.formatText(actionText)
                : this.formatText(HexDecryptUtils.decrypt(new byte[]{}, 153));
        this.rootView.setText(formatted);
        if (this.titleView != null)
        {
            String title;
            if (!TextUtils.isEmpty(this.client.getTitle()))
            {
                title = this.client.getTitle();
            }
            else
            {
                title = HexDecryptUtils.decrypt(new byte[]{}, 202);
            }

            this.titleView.setText(title);
            this.templateType.add(this.titleView);
        }

        this.setViewListener(this.rootView);
        this.adContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Must follow init, which hides adContainer and sets buttonText.
     */
    @Override
    public void bind(AdPlacement placement, String extra)
    {
        super.bind(placement, extra);
        // The delay goes to postDelayed, so it counts in milliseconds; zero or a negative value
        // shows the close image at once.
        int delay = getCloseDelay(this.presenter);
        // The close button appears only after the configured delay
        if (delay > 0)
        {
            (new Handler()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }, delay);
        }
        else
        {
            this.adContainer.setVisibility(View.VISIBLE);
        }

        // Two animators scale the button layout from 1.0 to 0.8 and back, repeating forever (-1 is
        // INFINITE). They share the set's 1000 ms duration, so each pulse takes one second, and
        // the set is kept in buttonAnimator.
        View buttonLayout = this.buttonText.findViewById(R.id.btn_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(buttonLayout, HexDecryptUtils.decrypt(new byte[]{}, 185), new float[]{1.0F, 0.8F, 1.0F});
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(buttonLayout, HexDecryptUtils.decrypt(new byte[]{}, 254), new float[]{1.0F, 0.8F, 1.0F});
        firstAnimator.setRepeatCount(-1);
        secondAnimator.setRepeatCount(-1);
        animatorSet.setDuration(1000L);
        animatorSet.play(firstAnimator).with(secondAnimator);
        (this.buttonAnimator = animatorSet).start();
    }

    /**
     * Reads the template type from presenter, so presenter must be set before init. Type 17 gets
     * uo1; 16 and every other value get bmf, and in the fallback case an extra is also recorded on
     * presenter.
     */
    public final void initLayout()
    {
        this.templateId = this.presenter.getTemplateType();
        switch(this.templateId)
        {
            case 16:
                this.layoutType = R.layout.bmf;
                break;
            case 17:
                this.layoutType = R.layout.uo1;
                break;
            default:
                // Unknown template types fall back to template 16
                this.templateId = 16;
                this.presenter.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 103));
                this.layoutType = R.layout.bmf;
                break;
        }

        FrameLayout.LayoutParams params;
        (params = new FrameLayout.LayoutParams(-1, -2)).gravity = 17;
        // The layout is inflated without a parent and added at full width and wrapped height,
        // centered.
        this.addView(LayoutInflater.from(this.getContext()).inflate(this.layoutType, null), params);
        this.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 238)));
        // buttonText can only be found after the inflated layout has been added to this view.
        this.buttonText = this.findViewById(R.id.f8t);
    }

    /**
     * For example, "ABCD" with templateId 16 becomes "AB", then a fixed separator, then "CD". Text
     * of three or five characters, or any text under template 17, comes back unchanged.
     */
    public final String formatText(String text)
    {
        // Template 16 splits a four-character label in the middle
        return !TextUtils.isEmpty(text) && text.length() == 4 && this.templateId == 16
                ? text.substring(0, 2) + Base64DecryptUtils.decrypt(new byte[]{}, 172) + text.substring(2)
                : text;
    }

    /**
     * Returns a fixed type string, the same for both templates.
     */
    @Override
    public String getType()
    {
        return HexDecryptUtils.decrypt(new byte[]{}, 241);
    }
}
