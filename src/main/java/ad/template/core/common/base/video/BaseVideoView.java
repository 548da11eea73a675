package ad.template.core.common.base.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/** Base of the ad video views: a video surface over a background image, with mute and orientation state. */
public abstract class BaseVideoView extends FrameLayout {
    public boolean mute;
    public int orientation;

    public BaseVideoView(Context context) {
        super(context);
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract void onMuteChanged(boolean isMute);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    /** The user switched the sound on or off. */
    public void toggleMute() {
        onMuteChanged(!mute);
    }
}
