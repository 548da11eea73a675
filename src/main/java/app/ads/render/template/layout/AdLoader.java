/*
 * Builds an ad template view from three children placed by a JSON description: a plain background
 * view, a text view and a frame that holds the ad image or media plus a logo row. initViews
 * creates the children and stacks them in an inner container. It must run before the other
 * methods, which use those fields. updateLayout reads the JSON, sizes this view to the box around
 * all frames, places each child at its offset inside that box, then attaches the logo row and
 * registers the children with the inherited templateType collection.
 */
package app.ads.render.template.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.common.util.log.Logger2;
import app.ads.render.template.AdController;
import ads.view.overlay.video.PopupView;
import app.ads.render.template.overlay.OverlayViews;

/**
 * Each public field is null until initViews assigns it.
 */
public class AdLoader extends PopupView {
    public View backgroundView;
    public TextView textView;
    /**
     * Inner container that stacks the three children; OverlayViews is built from it.
     */
    public FrameLayout adContainer;
    /**
     * Row that receives the logo through setGGLogo; updateLayout adds it to buttonText at the
     * bottom-right corner.
     */
    public LinearLayout mediaView;
    /**
     * Despite its name, this is the frame that holds the ad image or media view and the logo row,
     * placed by the JSON image frame.
     */
    public FrameLayout buttonText;

    public AdLoader(@NonNull Context context, AdController controller) {
        super(context, controller);
        // Logs the controller passed in, with a tag and prefix taken from decrypt calls.
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 6) + controller);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Each call adds a new ImageView that fills buttonText, scaled to fit and centred, so
        // repeated calls stack images rather than replace them.
        ImageView iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setId(R.id.h97);
        iconView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        iconLayoutParams.gravity = Gravity.CENTER;
        buttonText.addView(iconView, iconLayoutParams);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaLayoutParams.gravity = Gravity.CENTER;
        // The supplied view fills buttonText; it must not already have a parent, since
        // FrameLayout.addView rejects such a child.
        buttonText.addView(mediaView, mediaLayoutParams);
    }

    @Override
    public boolean updateLayout() {
        try {
            // A malformed result throws JSONException, which skips all frame placement but not the
            // logo steps after the catch.
            String json = TAG.decode(Base64DecryptUtils.decrypt(new byte[]{}, 76));
            JSONObject root = new JSONObject(json);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 104) + json);
            JSONObject imageFrame = root.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 183));
            JSONArray frames = root.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 27));
            // Frames are applied only when the array has at least one entry and the image frame
            // exists; otherwise the children keep the default parameters from initViews.
            if (frames != null && frames.length() > 0 && imageFrame != null) {
                JSONObject backgroundFrame = frames.optJSONObject(0);
                JSONObject textFrame = null;
                // A second frame, when present, describes the text view; with one frame textFrame
                // stays null and the text view later takes the background's bounds.
                if (frames.length() > 1) {
                    textFrame = frames.optJSONObject(1);
                    if (textFrame != null) {
                        String textColor = textFrame.optString(Base64DecryptUtils.decrypt(new byte[]{}, 138));
                        // The colour is applied only when it is non-empty and contains a marker
                        // string; otherwise the transparent colour set in initViews stays.
                        if (!TextUtils.isEmpty(textColor) && textColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 201))) {
                            textView.setBackgroundColor(Color.parseColor(textColor));
                        }
                    }
                }
                String backgroundColor = backgroundFrame.optString(HexDecryptUtils.decrypt(new byte[]{}, 206));
                if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {
                    backgroundView.setBackgroundColor(Color.parseColor(backgroundColor));
                }
                // optInt returns 0 for a missing or non-numeric key, so an absent coordinate puts
                // that edge at zero.
                int backgroundLeft = backgroundFrame.optInt(HexDecryptUtils.decrypt(new byte[]{}, 185));
                int backgroundTop = backgroundFrame.optInt(HexDecryptUtils.decrypt(new byte[]{}, 75));
                int backgroundWidth = backgroundFrame.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 99));
                int backgroundHeight = backgroundFrame.optInt(HexDecryptUtils.decrypt(new byte[]{}, 12));
                // Right and bottom are exclusive edges: left 10 with width 100 gives right 110.
                int backgroundRight = backgroundWidth + backgroundLeft;
                int backgroundBottom = backgroundHeight + backgroundTop;
                int textLeft;
                int textTop;
                int textRight;
                int textBottom;
                int textHeight;
                int textWidth;
                if (textFrame != null) {
                    textLeft = textFrame.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 190));
                    textTop = textFrame.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 212));
                    textWidth = textFrame.optInt(HexDecryptUtils.decrypt(new byte[]{}, 64));
                    textHeight = textFrame.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 12));
                    textRight = textWidth + textLeft;
                    textBottom = textHeight + textTop;
                } else {
                    // Without a text frame the text view mirrors the background exactly, so it
                    // adds nothing to the bounding box.
                    textTop = backgroundTop;
                    textHeight = backgroundHeight;
                    textLeft = backgroundLeft;
                    textWidth = backgroundWidth;
                    textRight = backgroundRight;
                    textBottom = backgroundBottom;
                }
                int imageLeft = imageFrame.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 165));
                int imageTop = imageFrame.optInt(HexDecryptUtils.decrypt(new byte[]{}, 32));
                int imageWidth = imageFrame.optInt(HexDecryptUtils.decrypt(new byte[]{}, 44));
                int imageHeight = imageFrame.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0));
                // Size this view to the bounding box of all frames and place each child relative to it
                int left = Math.min(Math.min(backgroundLeft, textLeft), imageLeft);
                int top = Math.min(Math.min(backgroundTop, textTop), imageTop);
                // Example: background at 10,20 size 100x50 (right 110, bottom 70), text at 5,30
                // size 60x20, image at 40,0 size 30x30 give left 5, top 0, width 110-5=105 and
                // height 70-0=70.
                int width = Math.max(Math.max(backgroundRight, textRight), imageWidth + imageLeft) - left;
                int height = Math.max(Math.max(backgroundBottom, textBottom), imageHeight + imageTop) - top;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                // This view is offset by the box's top-left corner, so each child margin below is
                // its frame position minus that corner; with the example the image gets margins
                // top 0 and left 35.
                params.topMargin = top;
                params.leftMargin = left;
                this.setLayoutParams(params);
                FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(backgroundWidth, backgroundHeight);
                backgroundParams.topMargin = backgroundTop - top;
                backgroundParams.leftMargin = backgroundLeft - left;
                backgroundView.setLayoutParams(backgroundParams);
                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
                textParams.topMargin = textTop - top;
                textParams.leftMargin = textLeft - left;
                textView.setLayoutParams(textParams);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                imageParams.topMargin = imageTop - top;
                imageParams.leftMargin = imageLeft - left;
                buttonText.setLayoutParams(imageParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These steps run whether or not the JSON was applied, and the only value returned is
        // true.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Calling updateLayout a second time would add mediaView again while it already has a
        // parent, which addView rejects.
        buttonText.addView(this.mediaView, logoParams);
        this.setGGLogo(this.mediaView);
        this.templateType.add(backgroundView);
        this.templateType.add(buttonText);
        this.templateType.add(textView);
        return true;
    }

    @Override
    public void initViews() {
        this.buttonText = new FrameLayout(getContext());
        this.backgroundView = new View(getContext());
        this.textView = new TextView(getContext());
        this.adContainer = new FrameLayout(getContext());
        this.mediaView = new LinearLayout(getContext());
        this.mediaView.setOrientation(LinearLayout.HORIZONTAL);
        // FrameLayout draws later children on top, so the background and text views cover the
        // image frame where they overlap.
        this.adContainer.addView(this.buttonText);
        this.adContainer.addView(this.backgroundView);
        this.adContainer.addView(this.textView);
        this.addView(this.adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.buttonText.setId(R.id.r22);
        this.backgroundView.setId(R.id.f8t);
        this.textView.setId(R.id.d90);
        // Both start transparent (colour 0), so without colours in the JSON only the image frame's
        // content shows.
        this.backgroundView.setBackgroundColor(0);
        this.textView.setBackgroundColor(0);
        this.mediaView.setId(R.id.d98);
        // The ids set above let OverlayViews find the text view, image frame and logo row inside
        // the inner container; the result is stored in the inherited loadTime field.
        OverlayViews params = new OverlayViews(this.adContainer);
        params.setViewId(R.id.d90);
        params.setContainerId(R.id.r22);
        params.setMediaId(R.id.d98);
        this.loadTime = params;
    }

    @Override
    public String getTemplateName() {
        // The template name comes from a decrypt call rather than a literal.
        return Base64DecryptUtils.decrypt(new byte[]{}, 142);
    }
}
