/*
 * Countdown overlay for a video ad. initView inflates the layout into the given container, binds
 * the countdown text and the mute button, and registers this object as the video listener of the
 * wrapped player. The player then drives the progress callback, which stores the elapsed and total
 * milliseconds and rewrites the countdown text, while the start and end callbacks track
 * videoEnded. initView must run before any progress or mute callback, because those use the views
 * without null checks.
 */
package ad.TallaRa.TallaRa.TallaRa.TallaRa.ui.countdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.utils.AdSlot;
import ad.TallaRa.TallaRa.TallaRa.TallaRa.utils.ResUtils;

public class TallaRa implements View.OnClickListener, a_2.u8975u8975u6b1au6b1au8975u8975u8975u7e92u8975_2 {
    public Context client;
    public a_2 adInfo;

    public View adView;
    public TextView countdownView;
    public ImageView muteButton;

    /**
     * Holds the last elapsed playback position in milliseconds from a(int, int); loadTime holds
     * the matching total duration.
     */
    public long adListener;
    public long loadTime;
    public boolean videoEnded;

    public TallaRa(Context context, a_2 baseVideoView) {
        client = context;
        adInfo = baseVideoView;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(int currentMillis, int totalMillis) {
        adListener = currentMillis;
        loadTime = totalMillis;
        // Remaining time is clamped at zero, so a position past the total never shows a negative
        // count. For example, 12,400 ms of 30,000 ms leaves 17,600 ms, which rounds to 18 seconds.
        long remain = Math.max(totalMillis - currentMillis, 0);
        long second = Math.round((double) Math.round(remain / 1000.0));
        String text = second + Base64DecryptUtils.decrypt(new byte[]{},251);
        // The skip suffix is appended only when shouldShowSkip reports that the ad allows skipping
        // at this position.
        if (shouldShowSkip()){
            text += HexDecryptUtils.decrypt(new byte[]{},161);
        }
        countdownView.setText(text);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void e() {
        if (muteButton != null) {
            muteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoStart() {
        videoEnded = false;
    }

    @Override
    public void onVideoEnd() {
        videoEnded = true;
    }

    @Override
    public void d() {

    }

    @Override
    public void b(boolean isMute) {
        setMuted(isMute);
    }

    public void setClickListener(View.OnClickListener listener){
        if (countdownView != null){
            countdownView.setOnClickListener(listener);
        }
    }

    public void initView(ViewGroup adVideoLayout){
        // Views are inflated and bound once; later calls reuse them and do not register the
        // listeners again.
        if (adView == null){
            adView = AdSlot.inflate(client, ResUtils.findLayout(Base64DecryptUtils.decrypt(new byte[]{},12)), adVideoLayout);
            countdownView = (TextView) AdSlot.bindCountdown(adView, ResUtils.findId(Base64DecryptUtils.decrypt(new byte[]{},251)), ClickAreaType.TYPE_COUNTDOWN);
            muteButton = (ImageView) AdSlot.findImageView(adView, ResUtils.findId(Base64DecryptUtils.decrypt(new byte[]{},184)));
            muteButton.setOnClickListener(this);
            adInfo.setOnVideoAdListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the view whose id matches the mute button's resource id are handled.
        if (v.getId() == ResUtils.findId(Base64DecryptUtils.decrypt(new byte[]{},184))) {
            setMuted(!adInfo.f);
        }
    }

    /**
     * The button's selected state is kept as the inverse of mute, so a selected button means sound
     * is on.
     */
    public void setMuted(boolean mute) {
        adInfo.setMute(mute);
        muteButton.setSelected(!mute);
    }

    /**
     * Skippable once the video has ended or 30,000 ms have elapsed; at 29,999 ms with the video
     * still playing it returns false.
     */
    public boolean canSkip(){
        return videoEnded || adListener >= 30_000;
    }

    public boolean shouldShowSkip(){
        if (adInfo == null){
            return false;
        }
        BaseAdInfo adParam = adInfo.getAdInfo();
        if (adParam == null){
            return false;
        }
        // Passes the elapsed and total milliseconds with fixed arguments 30, 30 and false; a
        // missing player or missing ad info yields false.
        return adParam.isShowSkipButton(adListener,loadTime,30,30,false);
    }
}
