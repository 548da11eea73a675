/*
 * A video player view built on BaseVideoView. initView inflates a layout and looks up its texture
 * video view and background image, tagging each with a click-area type. Mute changes are applied
 * to the player and then passed to an optional listener. An orientation change resizes the
 * background image so it fills the screen along one side.
 */
package ad.template.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import ad.template.core.common.base.video.BaseVideoView;

import misadex.core.sdk.internal.impl.click.ClickHelper;
import misadex.core.sdk.internal.impl.util.ResourceUtils;
import misadex.core.sdk.internal.impl.util.ViewUtils;

@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseVideoView {
    public TextureVideoView textureVideoView;
    public ImageView backgroundImageView;

    public VideoMuteListener muteListener;
    public View container;

    public TemplateVideoView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        // The layout and view ids are looked up at runtime through ResourceUtils rather than
        // through compiled R constants.
        container = ViewUtils.createView(context,
                ResourceUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 124)),
                this);
        // Each view is registered with a click-area type, which tells clicks on the video apart
        // from clicks on the picture.
        textureVideoView = (TextureVideoView) ViewUtils.findView(
                container,
                ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 217)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) ViewUtils.findView(
                container,
                ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 45)), ClickAreaType.TYPE_PICTURE);
        ClickHelper.setClickListener(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        // The player's mute state is updated before the listener hears of it, so the listener sees
        // the new state.
        setMute(isMute);
        if (muteListener != null) {
            muteListener.onMuteChanged(isMute);
        }
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public void setOrientation(int newOrientation) {
        super.setOrientation(newOrientation);
        // The background image must already be set by initView and must sit in a FrameLayout, or
        // this cast and access fail.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        // In landscape the image fills the height and wraps its width, and in portrait it does the
        // reverse. Any other value, such as undefined, takes the portrait branch.
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The params are set again so that the size change triggers a new layout.
        backgroundImageView.setLayoutParams(layoutParams);
    }

    /**
     * Holds only one listener, so a new one replaces the old; passing null stops the
     * notifications.
     */
    public void setTemplateVideoListener(VideoMuteListener muteListener) {
        this.muteListener = muteListener;
    }

    public interface VideoMuteListener {
        void onMuteChanged(boolean isMute);
    }

}
