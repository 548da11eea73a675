/*
 * Runs as a WorkManager worker that logs a message and hands a Runnable to
 * TaskScheduler.application to show a dialog over the current foreground activity. The dialog
 * cannot be dismissed except by its button, which starts a fade and then ends the process with
 * System.exit(0). doWork reports success right after the handoff, so the dialog appears later, or
 * not at all if no live activity exists then.
 */
package app.update.feature.exit.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.yh.scdr.mi.R;

import app.update.lifecycle.base.task.Logger2;
import app.update.lifecycle.base.task.TaskScheduler;
import app.update.lifecycle.context.holder.AppContext2;

/**
 * 后台任务：在当前界面弹出不可取消的对话框，点击按钮后退出进程
 */
public class PlaceholderStub extends Worker {

    public PlaceholderStub(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        Base64DecryptUtils.decrypt(new byte[]{}, 70);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 209));
        TaskScheduler.application(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                openExitDialog(PlaceholderStub.this, AppContext2.get().context());
            }
        });
        // Success is returned once the runnable is handed off, whether or not the dialog is ever
        // shown.
        return Result.success();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showExitDialog(Context context) {
        // The dialog attaches to the foreground activity from AppContext2, while the layout and
        // text come from the passed context.
        Activity activity = AppContext2.get().currentActivity();
        // Nothing is shown for a missing, finishing or destroyed activity, because a dialog needs
        // a live window. isDestroyed requires API 17, hence the RequiresApi marks.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.onf);
        LayoutInflater inflater = LayoutInflater.from(context);
        // 加载布局文件
        View exitView = inflater.inflate(R.layout.t3b, null);
        TextView exitContent = (TextView) exitView.findViewById(R.id.zy1);
        exitContent.setText(context.getString(R.string.rn9));
        final View exitOk = exitView.findViewById(R.id.n9w);
        exitOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 透明度动画后退出进程
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300).start();
                // The process ends right after start(), without waiting for the 300 ms animation.
                System.exit(0);
            }
        });
        dialog.setContentView(exitView);
        // Together these block back-press and outside-touch dismissal, leaving the button as the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Attributes are changed after show(). For example, a 1080 px wide screen gives an 864 px
        // dialog, with height wrapping the content.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 屏幕宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 设置宽度
        lp.width = (int) (screenWidth * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Static bridge that the runnable in doWork uses to call showExitDialog on this worker.
     */
    public static void openExitDialog(PlaceholderStub update, Context context) {
        update.showExitDialog(context);
    }
}
