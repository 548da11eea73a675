// Stand-in for the ad SDK's (obfuscated) ad video view with its progress listener.
package c.a.a.a.a.n;

import android.content.Context;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class a_2 extends FrameLayout {
    public interface u8975u8975u6b1au6b1au8975u8975u8975u7e92u8975_2 {
        void a();

        void b();

        void a(int currentMillis, int totalMillis);

        void onVideoPause();

        void onVideoResume();

        void e();

        void onVideoStart();

        void onVideoEnd();

        void d();

        void b(boolean isMute);
    }

    public boolean f;
    private u8975u8975u6b1au6b1au8975u8975u8975u7e92u8975_2 listener;
    private BaseAdInfo adInfo;

    public a_2(Context context) {
        super(context);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setOnVideoAdListener(u8975u8975u6b1au6b1au8975u8975u8975u7e92u8975_2 listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        boolean changed = f != mute;
        f = mute;
        if (changed && listener != null) {
            listener.b(mute);
        }
    }
}
