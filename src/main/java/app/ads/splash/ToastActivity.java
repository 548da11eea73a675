/*
 * Shows short toasts centred on the screen, posting each one through a Handler created in
 * onCreate. Three public Runnables call showToast: two with fixed text from HexDecryptUtils, and
 * one with the mutable message field. A static GameManager slot and a ProgressDialog field are
 * also exposed.
 */
package app.ads.splash;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ToastActivity extends Activity {

    public ProgressDialog progressDialog;
    /**
     * Static, so every instance shares this one reference.
     */
    public static ToastActivity.GameManager callback;
    /**
     * Starts empty, so repeatMessageTask never passes null to the toast if the field is never set.
     */
    public String message = "";
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler stays null until onCreate runs, so calling showToast earlier throws a
        // NullPointerException.
        handler = new Handler();
    }

    public void showToast(final String message) {
        // Posting lets any thread call this, because the Handler belongs to the looper of the
        // thread that ran onCreate.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ToastActivity.this, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    public Runnable firstToastTask = new Runnable() {
        @Override
        public void run() {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 76));
        }
    };

    public Runnable secondToastTask = new Runnable() {
        @Override
        public void run() {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 178));
        }
    };

    public Runnable repeatMessageTask = new Runnable() {
        @Override
        public void run() {
            // The field is read when the task runs, not when it is created, so later changes to
            // message are shown.
            showToast(message);
        }
    };

    public interface GameManager {
        void save(String s);
    }
}
