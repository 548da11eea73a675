/*
 * Drives the on-screen controls of an interstitial video ad. createViews inflates the template
 * layout for the ad info, finds the container, text, icon, countdown, mute and replay views, wires
 * their clicks, and registers this object as the video view's listener. Progress callbacks update
 * the remaining-seconds countdown and ask the ad info whether skipping is allowed. End, skip and
 * close paths either hide the video view or finish the ad, then notify the listener given to
 * setListener. createViews must run before bindInfo or setMuted, since both use the found views
 * without null checks.
 */
package adsdk.core.core.core.core.interstitial.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import adsdk.core.core.core.core.util.AdSlot;
import adsdk.core.core.core.core.util.AdManagerRegistry;
import adsdk.core.core.core.core.util.GameManager;
import adsdk.core.core.core.core.util.AdCallback;
import adsdk.core.core.core.core.util.display.EventReporter;
import adsdk.core.core.core.core.tracking.FeedAdHolder;

public class PlaceholderStub implements a_2.u8975u8975u6b1au6b1au8975u8975u8975u7e92u8975_2 {

    /**
     * Skip time passed to the ad info by both isShowSkipButton and getSkipMode; the 5000 ms
     * threshold in isSkippable is a separate literal.
     */
    private static final int DEFAULT_SKIP_TIME = 5;

    public Context mContext;

    public FeedAdHolder<BaseAdInfo> mHolder;

    public BaseAdInfo mAdInfo;
    public InterstitialVideoView mVideoView;

    public View mView;
    public ViewGroup mContainer;
    public TextView mBrand;
    public TextView mSummary;
    public TextView mItemName;
    public TextView mButtonName;
    public ImageView mIcon;

    public TextView mCountdown;
    public ImageView mUnmuteButton;
    public ImageView mReplayButton;

    public InterstitialVideoView.d_2 mVideoListener;
    /**
     * Last playback position and duration in milliseconds reported by a(int, int); onVideoStart
     * resets the position to 0.
     */
    public long mCurrentPosition;
    public long mVideoDuration;

    public PlaceholderStub(Context context, InterstitialVideoView videoView, BaseAdInfo info) {
        mContext = context;
        mVideoView = videoView;
        mAdInfo = info;
        // Holder used to report the SKIP event when the countdown is clicked while skipping is
        // allowed.
        mHolder = new FeedAdHolder<BaseAdInfo>(context, HexDecryptUtils.decrypt(new byte[]{}, 18));
    }

    public void createViews(ViewGroup container) {
        // Guarded so repeat calls reuse the first inflated view and do not register the listeners
        // twice.
        if (mView == null) {
            // The layout is chosen by the ad's template type. Views fetched with findView carry a
            // ClickAreaType, while the unmute and replay buttons use findViewById with none.
            mView = AdSlot.inflate(mContext, AdManagerRegistry.getLayoutId(mAdInfo.getTemplateType()), container);
            mContainer = (ViewGroup) AdSlot.findView(mView, AdCallback.findId(HexDecryptUtils.decrypt(new byte[]{}, 119)), ClickAreaType.TYPE_OTHER);
            mCountdown = (TextView) AdSlot.findView(mView, AdCallback.findId(HexDecryptUtils.decrypt(new byte[]{}, 172)), ClickAreaType.TYPE_COUNTDOWN);
            mUnmuteButton = (ImageView) AdSlot.findViewById(mView, AdCallback.findId(HexDecryptUtils.decrypt(new byte[]{}, 81)));
            mBrand = (TextView) AdSlot.findView(mView, AdCallback.findId(Base64DecryptUtils.decrypt(new byte[]{}, 168)), ClickAreaType.TYPE_BRAND);
            mSummary = (TextView) AdSlot.findView(mView, AdCallback.findId(Base64DecryptUtils.decrypt(new byte[]{}, 223)), ClickAreaType.TYPE_SUMMARY);
            mItemName = (TextView) AdSlot.findView(mView, AdCallback.findId(HexDecryptUtils.decrypt(new byte[]{}, 146)), ClickAreaType.TYPE_ADMARK);
            mButtonName = (TextView) AdSlot.findView(mView, AdCallback.findId(Base64DecryptUtils.decrypt(new byte[]{}, 121)), ClickAreaType.TYPE_BUTTON);
            mIcon = (ImageView) AdSlot.findView(mView, AdCallback.findId(HexDecryptUtils.decrypt(new byte[]{}, 123)), ClickAreaType.TYPE_ICON);
            mReplayButton = (ImageView) AdSlot.findViewById(mView, AdCallback.findId(HexDecryptUtils.decrypt(new byte[]{}, 24)));

            mUnmuteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the inverse of the video view's field f to setMuted, which also sets
                    // the button's selected state to the opposite of muted.
                    setMuted(!mVideoView.f);
                }
            });
            mCountdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A countdown click skips only when isSkippable allows it; otherwise it is
                    // forwarded to the listener like any other ad-area click.
                    if (isSkippable()) {
                        close();
                        // Reported after close, so the SKIP event is sent whichever branch close
                        // takes.
                        mHolder.report(AdEvent.SKIP, mAdInfo);
                    } else {
                        if (mVideoListener != null) {
                            mVideoListener.a(v);
                        }
                    }
                }
            });
            mReplayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replay hides the video view and notifies the listener through a(), the same
                    // path close takes in skip mode 0.
                    mVideoView.k();
                    mVideoView.setVisibility(View.GONE);
                    if (mVideoListener != null) {
                        mVideoListener.a();
                    }
                }
            });
            // Makes the video view's callbacks (a, b, d, e and the onVideo methods) reach the
            // methods below.
            mVideoView.setOnVideoAdListener(this);

            // Each clickable area gets its own listener instance, and each forwards the clicked
            // view to the listener.
            bindClick(mContainer, createClickListener());
            bindClick(mBrand, createClickListener());
            bindClick(mSummary, createClickListener());
            bindClick(mItemName, createClickListener());
            bindClick(mButtonName, createClickListener());
            bindClick(mIcon, createClickListener());
        }
    }

    public final void bindClick(View target, View.OnClickListener listener) {
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    public void setListener(InterstitialVideoView.d_2 mVideoListener) {
        this.mVideoListener = mVideoListener;
    }

    /**
     * The listener is read at click time, so setListener may be called after createViews.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoListener != null) {
                    mVideoListener.a(v);
                }
            }
        };
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int position, int duration) {
        // When GameManager reports the ad as blocked, progress is not recorded and the countdown
        // text stays unchanged.
        if (GameManager.isBlocked(mAdInfo)) {
            return;
        }
        mCurrentPosition = position;
        mVideoDuration = duration;

        // Remaining seconds, followed by a skip hint once skipping is allowed
        int countDown = Math.max(duration - position, 0);
        // Example: duration 15000 and position 3400 leave 11600 ms, and 11.6 rounds to 12. Past
        // the end, the max clamps the count to 0.
        long merge = Math.round((double) Math.round(countDown / 1000.0));
        String text = String.valueOf(merge);
        if (isSkippable()) {
            String skipSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 162);
            text += skipSuffix;
        }
        mCountdown.setText(text);
    }

    public final boolean isSkippable() {
        if (GameManager.isBlocked(mAdInfo)) {
            return false;
        }
        // Returns false for null info. Otherwise the ad info decides from the last progress, the
        // default skip time and whether more than 5000 ms have played; before any progress, both
        // values are 0.
        return mAdInfo != null && mAdInfo.isShowSkipButton(mCurrentPosition, mVideoDuration, DEFAULT_SKIP_TIME, mCurrentPosition > 5000);
    }

    @Override
    public void b() {
        // This callback finishes the ad directly instead of going through close and its skip mode.
        finishAd();
    }

    @Override
    public void b(boolean z) {
        // Forwards the video view's mute change so the unmute button's selected state follows it.
        setMuted(z);
    }

    public final void close() {
        // Skip mode 0 only hides the video view; otherwise the ad is finished
        if (BaseAdInfo.getSkipMode(mAdInfo, DEFAULT_SKIP_TIME) != 0 || GameManager.isBlocked(mAdInfo)) {
            // A blocked ad takes this branch whatever its skip mode.
            finishAd();
        } else {
            if (mVideoView != null) {
                mVideoView.k();
                mVideoView.setVisibility(View.GONE);
            }
            if (mVideoListener != null) {
                mVideoListener.a();
            }
        }
    }

    public final void finishAd() {
        if (mVideoListener != null) {
            // The listener hears the end before the video view is reset. Only afterwards, for
            // auto-skip rewards, does it receive a(null) with no clicked view.
            mVideoListener.onVideoEnd();
        }
        resetVideo();
        if (mAdInfo.rewardAutoSkip()) {
            if (mVideoListener != null) {
                mVideoListener.a(null);
            }
        }
    }

    public final void resetVideo() {
        // Not run when the video view is null or the ad is blocked.
        if (mVideoView != null && !GameManager.isBlocked(mAdInfo)) {
            mVideoView.k();
            mVideoView.p();
        }
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        // e() hides the unmute button; the null check allows this callback to arrive before
        // createViews.
        if (mUnmuteButton != null) {
            mUnmuteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoEnd() {
        // The natural end of playback goes through the same skip-mode decision as a countdown
        // skip, but reports no SKIP event.
        close();
    }

    @Override
    public void onVideoPause() {
        if (mVideoListener != null) {
            mVideoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (mVideoListener != null) {
            mVideoListener.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        // Resetting the position keeps the 5000 ms test in isSkippable from using a previous run's
        // progress.
        mCurrentPosition = 0;
        if (mVideoListener != null) {
            mVideoListener.onVideoStart();
        }
    }

    public void bindInfo(BaseAdInfo info) {
        mBrand.setText(info.getBrand());
        mSummary.setText(info.getSummary());
        mButtonName.setText(info.getButtonName());
        mItemName.setText(info.getAdMark());
        AdSlot.applyStyle(mButtonName);
        String iconLocalPath = info.getIconLocalPath();
        // The icon is decoded only when a local path exists; otherwise the icon view is left as it
        // is.
        if (!TextUtils.isEmpty(iconLocalPath)) {
            Bitmap iconBitmap = BitmapFactory.decodeFile(iconLocalPath, EventReporter.decodeOptions());
            // The decoded bitmap goes through BitmapUtil.a with a 30 dp size converted to pixels
            // and HalfType.ALL before it is shown.
            iconBitmap = BitmapUtil.a(iconBitmap, EventReporter.dpToPx(mContext, 30), BitmapUtil.HalfType.ALL);
            mIcon.setImageBitmap(iconBitmap);
        }
    }

    public void setMuted(boolean muted) {
        mVideoView.setMute(muted);
        // The selected state is the inverse of muted, so a selected button means the sound is on.
        mUnmuteButton.setSelected(!muted);
    }

}
