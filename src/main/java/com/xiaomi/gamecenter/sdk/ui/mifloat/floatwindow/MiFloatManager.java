// The game SDK's float window manager: holds the float views and state, posts the float
// window tasks on the main thread and handles their messages.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatConfigUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;
import com.yh.scdr.mi.R;

/**
 * One instance drives the floating ball. Its handler runs on the main looper with this class as
 * its callback, so the timers and tasks it posts all run on the UI thread. Showing the ball needs
 * an activity from onResume and a login; message 1003, sent 3 seconds after the ball settles,
 * tucks it to the edge. The static accessors below let the separate task and listener classes read
 * and change this shared state.
 */
public class MiFloatManager implements Handler.Callback, MiFloatView.FloatListener, MiFloatView.KeyboardCallback {

    public interface FloatCallback {
        void onDone();
    }

    private static final MiFloatManager INSTANCE = new MiFloatManager();
    /**
     * Static and shared by every caller. initFloat replaces it when the activity changes.
     */
    public static MiFloatView mFloatView;
    /**
     * Screen size in pixels, filled in by refreshScreen.
     */
    public WindowBounds windowBounds = new WindowBounds();
    /**
     * The width is used when the ball locks to the right edge.
     */
    public WindowBounds clickableArea = new WindowBounds();
    /**
     * The handler's callback is this class, so handleMessage runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private Context context;
    private ViewGroup rootLayout;
    private FloatStateListener stateListener;
    private ScreenChangeListener screenListener;
    private View menuView;
    private View menuMaskView;
    private View popupView;
    private SensorManager sensorManager;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Compares the squared length of the three values with 4·g², that is a length above 2g
            // (about 19.6). A device at rest reads about 9.8, or 96 squared, which is well below
            // 384.
            float[] v = event.values;
            // a shake brings the hidden ball back
            if (v[0] * v[0] + v[1] * v[1] + v[2] * v[2] > 4 * SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH) {
                // Cleared before showFloat, which does nothing while the flag is set.
                floatDisabled = false;
                showFloat();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Set by setFloatShown; hiding also clears floatAdded.
     */
    private boolean floatShown;
    private boolean floatAdded;
    private boolean menuShowing;
    private boolean menuAdded;
    private boolean redPoint;
    private boolean loggedIn;
    /**
     * Set by disableFloat. Only the shake listener and release clear it.
     */
    private boolean floatDisabled;

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public static String getLogTag() {
        return "MiFloatManager";
    }

    public static String getTag() {
        return getLogTag();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Before any ball exists, every message is left unhandled.
        if (mFloatView == null) {
            return false;
        }
        switch (msg.what) {
            case 1003:
                // A ball that is neither at the left nor at the right edge is left as it is.
                if (mFloatView.isAtLeft()) {
                    mFloatView.hideToEdge(false);
                } else if (mFloatView.isAtRight()) {
                    mFloatView.hideToEdge(true);
                }
                return true;
            case 1008:
                refreshFloatView(this);
                // The attach check is posted, so it runs after the current message finishes.
                handler.post(new CheckAttachedFloatViewRunnable(this));
                return true;
            case 1009:
                mFloatView.lockTo(0);
                return true;
            case 1010:
                // Example: a clickable width of 1080 and a ball 120 wide lock the ball at x = 960.
                mFloatView.lockTo(clickableArea.width - mFloatView.getFloatWidth());
                return true;
            case 1011:
                // Any status other than LEFT_HIDE slides the ball back out from the right.
                if (mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
                    mFloatView.showFromLeft();
                } else {
                    mFloatView.showFromRight();
                }
                // Restarts the 3-second timer so the ball tucks away again.
                handler.sendEmptyMessageDelayed(1003, 3000L);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onFloatClick() {
        // stateListener is set in initFloat, so a click needs a ball created there.
        stateListener.onClick();
    }

    @Override
    public void onLockAnimationEnd() {
        // Removing pending 1003 messages first leaves only the new timer pending.
        stopIdleTimer(this);
        handler.sendEmptyMessageDelayed(1003, 3000L);
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        mFloatView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        mFloatView.setVisibility(View.VISIBLE);
    }

    public void onResume(Activity activity) {
        // The activity becomes the context and its decor view the root that the ball is added to.
        context = activity;
        rootLayout = (ViewGroup) activity.getWindow().getDecorView();
        // Must be set before refreshScreen, which calls into screenListener.
        screenListener = new ScreenChangeListener(this, activity);
        refreshScreen(this, activity);
        // Before login nothing is posted; onLoginSuccess posts the init later if it sees a
        // context.
        if (loggedIn) {
            handler.post(new FloatInitTask(this));
        }
    }

    public void onPause() {
        handler.post(new HideFloatViewRunnable(this));
    }

    public void release() {
        // Drops every pending message and runnable, including the idle timer and any queued show
        // or hide.
        handler.removeCallbacksAndMessages(null);
        FloatViewHelper.removeFromParent(mFloatView);
        floatShown = false;
        floatAdded = false;
        rootLayout = null;
        context = null;
        floatDisabled = false;
    }

    public void onLoginSuccess() {
        loggedIn = true;
        // If login comes before any activity, onResume posts the init once it runs.
        if (context != null) {
            handler.post(new FloatInitTask(this));
        }
    }

    public void onLoginFailed() {
        loggedIn = false;
        hideFloat();
    }

    public void showRedPoint() {
        redPoint = true;
        // The flag changes at once; the view redraws on the next main-thread turn.
        handler.post(() -> refreshFloatView(this));
    }

    public void hideRedPoint() {
        redPoint = false;
        handler.post(() -> refreshFloatView(this));
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void initFloat(Context ctx) {
        // A view belongs to its context, so a new activity gets a new ball and the old one is
        // detached first.
        if (mFloatView == null || mFloatView.getContext() != ctx) {
            FloatViewHelper.removeFromParent(mFloatView);
            mFloatView = new MiFloatView(ctx);
            stateListener = new FloatStateListener(this);
            mFloatView.setStateCallback(stateListener);
            mFloatView.setScreenCallback(screenListener);
            mFloatView.setFloatListener(this);
            mFloatView.setKeyboardCallback(this);
            // The cast requires ctx to be an Activity; keyboard changes then reach this class
            // through onKeyboardShown and onKeyboardHidden.
            AndroidBug54971Workaround.assistActivity((Activity) ctx, new KeyboardListener(mFloatView));
        }
    }

    public void showFloat() {
        // Needs an activity root from onResume, a ball from initFloat and no disable. The saved
        // position is read now, not when the runnable runs.
        if (rootLayout != null && mFloatView != null && !floatDisabled) {
            handler.post(new ShowFloatViewRunnable2(this, FloatConfigUtils.getPosition(context)));
        }
    }

    public void hideFloat() {
        handler.post(new HideFloatViewRunnable(this));
    }

    public void pauseMarquee() {
        handler.removeMessages(1012);
    }

    public void hideMenu() {
        handler.post(new FloatCleanupTask(this, true));
        // Cleared at once, while the cleanup itself is posted and runs later.
        menuShowing = false;
        // the ball's idle timer starts again once its menu closes
        stopIdleTimer(this);
        handler.sendEmptyMessageDelayed(1003, 3000L);
    }

    public static Context getContext(MiFloatManager m) {
        return m.context;
    }

    public static Handler getHandler(MiFloatManager m) {
        return m.handler;
    }

    public static ViewGroup getRootLayout(MiFloatManager m) {
        return m.rootLayout;
    }

    /**
     * getFloatContainer and getContainerView both return rootLayout, as getRootLayout does.
     */
    public static ViewGroup getFloatContainer(MiFloatManager m) {
        return m.rootLayout;
    }

    public static View getContainerView(MiFloatManager m) {
        return m.rootLayout;
    }

    public static MiFloatView getFloatView(MiFloatManager m) {
        return mFloatView;
    }

    /**
     * Returns a new object on each call with only x and y set from the ball; a ball must exist.
     */
    public static WindowBounds getFloatViewParams(MiFloatManager m) {
        WindowBounds params = new WindowBounds();
        params.x = mFloatView.getFloatX();
        params.y = mFloatView.getFloatY();
        return params;
    }

    public static View getMenuView(MiFloatManager m) {
        return m.menuView;
    }

    /** The overlay over the game while the menu is open: the menu's mask. */
    public static View getOverlayView(MiFloatManager m) {
        return m.menuMaskView;
    }

    public static View getMenuMaskView(MiFloatManager m) {
        // Created lazily with the current context and then kept, even after that context changes.
        if (m.menuMaskView == null) {
            m.menuMaskView = new View(m.context);
        }
        return m.menuMaskView;
    }

    public static View getPopupView(MiFloatManager m) {
        return m.popupView;
    }

    public static SensorManager getSensorManager(MiFloatManager m) {
        if (m.sensorManager == null) {
            // Fetched lazily from the current context, which must be set at that moment.
            m.sensorManager = (SensorManager) m.context.getSystemService(Context.SENSOR_SERVICE);
        }
        return m.sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager m) {
        return m.sensorListener;
    }

    public static void setPopupView(MiFloatManager m, View view) {
        m.popupView = view;
    }

    public static void setSensorManager(MiFloatManager m, SensorManager sm) {
        m.sensorManager = sm;
    }

    public static void setMenuLayout(MiFloatManager m, View view) {
        m.menuView = view;
    }

    public static void setMenuAdded(MiFloatManager m, boolean added) {
        m.menuAdded = added;
    }

    public static void setMenuShowing(MiFloatManager m, boolean showing) {
        m.menuShowing = showing;
    }

    public static void setFloatShown(MiFloatManager m, boolean shown) {
        m.floatShown = shown;
        if (!shown) {
            m.floatAdded = false;
        }
    }

    public static boolean isFloatShowing(MiFloatManager m) {
        return m.floatShown;
    }

    public static boolean isFloatAdded(MiFloatManager m) {
        return m.floatAdded;
    }

    public static boolean isMenuShowing(MiFloatManager m) {
        return m.menuShowing;
    }

    public static boolean isInRemoveArea(MiFloatManager m) {
        // True once the ball's bottom edge reaches the screen height. Example: a height of 2340
        // with the ball at y 2250 and 100 tall gives 2350, which is inside. A height of 0 before
        // refreshScreen never counts.
        return mFloatView != null && m.windowBounds.height > 0
                && mFloatView.getY() + mFloatView.getHeight() >= m.windowBounds.height;
    }

    public static void refreshFloatView(MiFloatManager m) {
        if (mFloatView != null) {
            mFloatView.refresh();
        }
    }

    public static void refreshScreen(MiFloatManager m, Context ctx) {
        m.windowBounds.width = ScreenUtils.getScreenWidth(ctx);
        m.windowBounds.height = ScreenUtils.getScreenHeight(ctx);
        int orientation = ctx.getResources().getConfiguration().orientation;
        // Both limits depend on the orientation the configuration reports.
        m.screenListener.updateClickableWidth(orientation);
        m.screenListener.updateClickableHeight(orientation);
        // Reattaches only a ball that already sits in this root; the reattach is posted to the
        // handler.
        if (mFloatView != null && mFloatView.getParent() == m.rootLayout) {
            m.handler.post(new ReattachViewRunnable(m));
        }
    }

    public static void prepareTouch(MiFloatManager m) {
        // Drops any pending message 1002 before a touch is handled.
        m.handler.removeMessages(1002);
    }

    public static void stopIdleTimer(MiFloatManager m) {
        m.handler.removeMessages(1003);
    }

    public static void showMenu(MiFloatManager m) {
        if (m.menuView == null) {
            // A bare FrameLayout is made only when no menu layout was set through setMenuLayout.
            m.menuView = new FrameLayout(m.context);
        }
        // Marked added before the menu is shown.
        m.menuAdded = true;
        // shown at once, so that the touch which opened it sees it open
        new ShowFloatViewRunnable(m, mFloatView, m.menuView).run();
    }

    public static void showCloseDialog(MiFloatManager m) {
        AlertDialog dialog = new AlertDialog.Builder(m.context).create();
        LinearLayout buttons = new LinearLayout(m.context);
        Button enable = new Button(m.context);
        Button disable = new Button(m.context);
        enable.setText(R.string.gamecenter_float_hide_shake);
        disable.setText(R.string.gamecenter_float_hide);
        buttons.addView(enable);
        buttons.addView(disable);
        dialog.setView(buttons);
        // The same callback goes to both buttons; their listener classes decide when to call it.
        FloatCallback hide = new FloatCallback() {
            @Override
            public void onDone() {
                disableFloat(m);
            }
        };
        enable.setOnClickListener(new EnableFloatClickListener(m, dialog, hide));
        disable.setOnClickListener(new DisableFloatClickListener(m, dialog, hide));
        dialog.show();
    }

    /** Hides the ball for the rest of the run; only a shake, where one is listened for, brings it back. */
    public static void disableFloat(MiFloatManager m) {
        // Set before hideFloat, so a showFloat call made in the meantime posts nothing.
        m.floatDisabled = true;
        m.hideFloat();
        // Posted after the hide that hideFloat posted, so the toast comes after the ball is
        // hidden.
        m.handler.post(new FloatToastTask(m));
    }

    public static void updateMenuLayout(MiFloatManager m) {
        if (m.menuView != null) {
            m.menuView.requestLayout();
        }
    }

    public static void onFloatViewShown(MiFloatManager m) {
        // Marks the ball added, redraws it, plays its show-again step and starts the 3-second tuck
        // timer.
        m.floatAdded = true;
        refreshFloatView(m);
        mFloatView.showAgain();
        m.handler.sendEmptyMessageDelayed(1003, 3000L);
    }
}
