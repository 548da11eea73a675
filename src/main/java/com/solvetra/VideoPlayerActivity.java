/*
 * Shows one ad item, chosen by an integer extra from the launching intent, full screen and lets
 * the user close it only after a fixed wait. onCreate reads the position, fetches the item from
 * the AdDispatcher singleton, wraps it in a GameManager and gives that presenter an AdPlacement
 * callback that puts its views into two containers. setupPlayer then starts a 15-second countdown,
 * reveals the close button when it ends, and wires that button to tear the presenter down and
 * report the close for the same position.
 */
package com.solvetra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.widget.CountDownCircleView;
import com.yh.scdr.mi.R;

import adsdk.core.ads.view.AdDispatcher;
import adsdk.core.ads.data.PlaceholderStub;
import app.ads.core.AdPlacement;
import adsdk.core.base.common.internal.util.AppContext;
import adsdk.core.ads.data.presenter.GameManager;
import adsdk.core.base.common.internal.util.Logger3;

/**
 * Video player host activity that displays ad content with countdown timer
 */
public class VideoPlayerActivity extends Activity {
    
    public static final String TAG = VideoPlayerActivity.class.getSimpleName();
    
    // UI Components
    public LinearLayout contentContainer;
    public LinearLayout bottomContainer;
    public CountDownCircleView countDownView;
    public ImageView closeButton;
    
    // Data management
    public GameManager presenter;
    public PlaceholderStub currentItem;
    /**
     * Index into AdDispatcher for this ad; -1 means the intent carried no position.
     */
    public int position;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger3.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 227));
        setContentView(R.layout.afm);
        
        // Extract position from intent
        position = getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 141), -1);
        // Without a position there is no item to show, so the activity finishes and returns before
        // the dispatcher or presenter are touched.
        if (position == -1) {
            Logger3.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 215));
            finish();
            return;
        }
        
        // Get current ad item and create presenter
        currentItem = (PlaceholderStub) AdDispatcher.getInstance().getItem(position);
        presenter = new GameManager(this, currentItem);
        
        // Initialize UI components
        contentContainer = findViewById(R.id.olg);
        bottomContainer = findViewById(R.id.p6u);
        countDownView = findViewById(R.id.ah_);
        closeButton = findViewById(R.id.duy);
        
        // Hand the presenter a host for its views
        presenter.load(new AdPlacement() {
            @Override
            public Activity getActivity() {
                return VideoPlayerActivity.this;
            }
            
            @Override
            public void attachView(View view, String size) {
                // Existing layout params are kept; only a view without any gets match-parent on
                // both axes.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    );
                }
                view.setLayoutParams(layoutParams);
                
                // Clearing both containers first means a repeated attachView swaps the content
                // rather than stacking it, and the presenter's bottom view is refreshed each time
                // too.
                contentContainer.removeAllViews();
                contentContainer.addView(view);
                bottomContainer.removeAllViews();
                bottomContainer.addView(presenter.getBottomView());
            }
        });
        
        // Called after load so the timers and click handler exist whatever load does.
        setupPlayer();
    }

    /**
     * 设置视频播放器和定时关闭功能
     */
    public final void setupPlayer() {
        // 延迟显示关闭按钮的时间
        final long closeButtonDelay = 15000L;
        // 视频播放器的总时间长度
        final long videoDuration = 15000L;
        
        // 15秒后显示关闭按钮并隐藏视频播放器
        AppContext.getAdView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 15000 ms after posting, on the handler of the view from AppContext rather
                // than this activity's views; the close button appears and the circle goes away
                // together.
                getCloseButton(VideoPlayerActivity.this).setVisibility(View.VISIBLE);
                getCountDownView(VideoPlayerActivity.this).setVisibility(View.GONE);
            }
        }, closeButtonDelay);
        
        // 启动倒计时动画
        countDownView.setVisibility(View.VISIBLE);
        // Posted so the duration is set and the countdown started on the UI thread after the
        // current work, using the same 15000 ms so the circle empties as the close button appears.
        countDownView.post(new Runnable() {
            @Override
            public void run() {
                getCountDownView(VideoPlayerActivity.this).setTimeLength(videoDuration);
                getCountDownView(VideoPlayerActivity.this).startCountDown(videoDuration);
            }
        });
        
        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the presenter is destroyed, the dispatcher entry for this
                // position is told it closed, then the presenter is cleared so a second tap fails
                // the null check and does nothing. If any step throws, the trace is printed and
                // the activity stays open.
                try {
                    if (getPresenter(VideoPlayerActivity.this) != null) {
                        getPresenter(VideoPlayerActivity.this).destroy();
                        AdDispatcher.getInstance().forPosition(getPosition(VideoPlayerActivity.this)).onClosed();
                        setPresenter(VideoPlayerActivity.this, null);
                        VideoPlayerActivity.this.finish();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Leaving out super means the back key never finishes this activity; the close button is the
     * only exit shown here.
     */
    @Override
    public void onBackPressed() {
        // Back button is disabled
    }

    // Static accessors used by the anonymous inner classes
    public static LinearLayout getContentContainer(VideoPlayerActivity activity) {
        return activity.contentContainer;
    }

    public static int getPosition(VideoPlayerActivity activity) {
        return activity.position;
    }

    public static LinearLayout getBottomContainer(VideoPlayerActivity activity) {
        return activity.bottomContainer;
    }

    public static ImageView getCloseButton(VideoPlayerActivity activity) {
        return activity.closeButton;
    }

    /**
     * Returns the value it stored; storing null is what disables the close handler's work
     * afterwards.
     */
    public static GameManager setPresenter(VideoPlayerActivity activity, GameManager newPresenter) {
        activity.presenter = newPresenter;
        return newPresenter;
    }

    public static CountDownCircleView getCountDownView(VideoPlayerActivity activity) {
        return activity.countDownView;
    }

    public static GameManager getPresenter(VideoPlayerActivity activity) {
        return activity.presenter;
    }
}
