/*
 * Builds a themed dialog from a layout resource, sizes its window in dp and centers it on screen.
 */
package app.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.privacy.AdLoader;

/**
 * 普通弹窗
 */
public class CommonDialog extends Dialog {
    public CommonDialog(Context context, float width, float height, int layoutResID, int themeResId) {
        super(context, themeResId);
        setContentView(layoutResID);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is always converted from dp, with no pass-through for negative layout constants.
        layoutParams.width = AdLoader.dpToPx(context, width);
        if (height < 0){
            // 负值直接作为布局常量使用（如 MATCH_PARENT / WRAP_CONTENT）
            layoutParams.height = (int) height;
        } else {
            layoutParams.height = AdLoader.dpToPx(context, height);
        }
        layoutParams.gravity = Gravity.CENTER;
        // The edited attributes take effect only once set back on the window.
        window.setAttributes(layoutParams);
    }
}
