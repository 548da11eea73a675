/*
 * Video view for the template layouts: it inflates its own content holding a texture video surface
 * and a background image, and passes clicks on either, plus mute changes, to one optional
 * VideoListener. Orientation changes reshape the background image to fill the height in landscape
 * and the width otherwise.
 */
package ad.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import ad.template.core.common.base.video.BaseVideoView;

import lib.ads.kit.engine.modules.utils.AdSlot;
import lib.ads.kit.engine.modules.utils.AdCallback;
import lib.ads.kit.engine.modules.click.ViewClickHelper;

/**
 * 模版广告中出现的视图
 */
@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseVideoView {

    /**
     * Root of the inflated layout, attached to this view.
     */
    public View contentView;
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        // Inflates into this view, so the views looked up below are its descendants.
        contentView = AdSlot.inflate(context, AdCallback.layoutId(HexDecryptUtils.decrypt(new byte[]{}, 233)), this);
        // 视频View
        textureVideoView = (TextureVideoView) AdSlot.findView(contentView, AdCallback.resId(HexDecryptUtils.decrypt(new byte[]{}, 254)), ClickAreaType.TYPE_VIDEO);
        // 背景图片
        backgroundImageView = (ImageView) AdSlot.findView(contentView, AdCallback.resId(Base64DecryptUtils.decrypt(new byte[]{}, 105)), ClickAreaType.TYPE_PICTURE);
        // Both the background and the video surface forward clicks to the same listener, passing
        // the clicked view so the listener can tell them apart.
        ViewClickHelper.bindClick(backgroundImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setTemplateVideoListener is called are dropped.
                if (videoListener != null) {
                    videoListener.onViewClick(v);
                }
            }
        });
        ViewClickHelper.bindClick(textureVideoView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    videoListener.onViewClick(v);
                }
            }
        });

    }

    @Override
    public void onMuteChanged(boolean isMute) {
        // Mute is applied to this view before the listener is told.
        setMute(isMute);
        if (videoListener != null) {
            videoListener.onMuteChanged(isMute);
        }
    }

    /**
     * 设置当前展示屏幕方向
     */
    @Override
    public void setOrientation(int orientation) {
        // Runs the base class behavior first, then sizes the background.
        super.setOrientation(orientation);
        /**
         * 根据屏幕方向，设置背景图片尺寸
         *
         * 横屏时，高度铺满
         * 否则，宽度铺满
         */
        FrameLayout.LayoutParams backgroundLayoutParams = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        // Any value other than landscape, including undefined, gets the full-width background.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backgroundLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            backgroundLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            backgroundLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            backgroundLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(backgroundLayoutParams);
    }


    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    /**
     * Null until set; every forwarding site checks it first.
     */
    public VideoListener videoListener;

    public void setTemplateVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }


    /**
     * Receives clicks on the video or background view and mute changes from this view.
     */
    public interface VideoListener {

        void onViewClick(View v);

        void onMuteChanged(boolean isMute);

    }
}
