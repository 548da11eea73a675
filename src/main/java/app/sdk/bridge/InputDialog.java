/*
 * Shows a dialog with a text field, a confirm button and a close button, and hands non-empty input
 * to a Listener. onCreate inflates and wires the views, then sizes the window. onClick sends each
 * tap on either button to the confirm or close branch. Confirming does not dismiss the dialog, so
 * the listener or the close button has to close it.
 */
package app.sdk.bridge;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

public class InputDialog extends Dialog implements View.OnClickListener {
    public ImageView closeButton;
    public ImageView confirmButton;
    public LayoutInflater mInflater;
    public EditText inputField;

    public Listener listener;

    @Override
    public void onClick(View view) {
        // Every click replays a fade-in from fully transparent on the tapped button, whichever
        // branch follows.
        ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0F, 1.0F}).setDuration(300L).start();
        if (view.getId() == R.id.wcn) {//确定
            String inputText = inputField.getText().toString();

            // Empty input shows a toast and stops, so the listener never receives an empty string.
            if (TextUtils.isEmpty(inputText)) {
                Toast.makeText(getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 31), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (listener!=null){
                listener.onConfirm(inputText);
            }
        } else if (view.getId() == R.id.ae7) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Called after initViews, because it changes the attributes of the window whose content
        // has just been set.
        setWidthRatio(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public void initViews() {
        Context context = getContext();
        context.getPackageName();
        mInflater = (LayoutInflater) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 35));
        ViewGroup container = (ViewGroup) mInflater.inflate(R.layout.go_, null);
        closeButton = container.findViewById(R.id.ae7);
        inputField = container.findViewById(R.id.lx2);
        confirmButton = container.findViewById(R.id.wcn);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(container);//对话框添加你的视图对象
        // Makes the window behind the inflated layout transparent, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
    }

    public void setWidthRatio(float ratio) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        double x = getContext().getResources().getDisplayMetrics().widthPixels;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is a fraction of the screen width in pixels: for example, 1080 × 0.9 gives 972.
        wl.width = (int) (x * ratio);
        window.setAttributes(wl);
    }

    public interface Listener {
        void onConfirm(String input);
    }
}
