/*
 * Builds a non-cancelable dialog in code, stacking a message, two pay buttons and a close button
 * vertically in that order. The pay buttons stay hidden until a listener is set for them, so only
 * the alternatives a caller wires up are shown; close is always visible. Nothing here dismisses
 * the dialog on a click, so the listeners passed in must do that.
 */
package app.core.pay.config;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.scdr.mi.R;

/**
 * Dialog shown when a payment failed: offers the other pay types, or closing.
 */
public class GameManager extends Dialog {
    private final Button firstPay;
    private final Button secondPay;
    private final Button close;

    public GameManager(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(R.string.pay_fail_message);
        layout.addView(message);
        firstPay = addButton(layout, R.string.pay_fail_first);
        secondPay = addButton(layout, R.string.pay_fail_second);
        close = addButton(layout, R.string.pay_fail_close);
        // Hidden at first; setFirstPayListener and setSecondPayListener reveal them.
        firstPay.setVisibility(View.GONE);
        secondPay.setVisibility(View.GONE);
        setContentView(layout);
        // Back presses and outside touches don't close it, so the close button's listener is the
        // only way out.
        setCancelable(false);
    }

    private Button addButton(LinearLayout layout, int text) {
        // Appended in call order, which fixes the on-screen order of the buttons.
        Button button = new Button(getContext());
        button.setText(text);
        layout.addView(button);
        return button;
    }

    public void setCloseListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    public void setFirstPayListener(View.OnClickListener listener) {
        firstPay.setOnClickListener(listener);
        // Setting a listener also makes the button visible; calling it again only replaces the
        // listener.
        firstPay.setVisibility(View.VISIBLE);
    }

    public void setSecondPayListener(View.OnClickListener listener) {
        secondPay.setOnClickListener(listener);
        secondPay.setVisibility(View.VISIBLE);
    }
}
