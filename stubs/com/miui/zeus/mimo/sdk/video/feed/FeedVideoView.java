// Stand-in for the ad SDK's feed video view; it plays nothing, so no video event is raised.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Binds the ad to show.
    public void a(BaseAdInfo info) {
    }

    // Resumes playing.
    public void l() {
    }

    // Pauses playing.
    public void i() {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setInteractionListener(f listener) {
    }

    public interface f {
        void a();

        void a(View view);

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }
}
