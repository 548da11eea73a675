/*
 * Keeps a privacy-consent flag in private SharedPreferences and gates a caller's flow on it.
 * startPelriRel calls onAgree at once when the flag is set; otherwise it stores the callback in
 * privacyCallback and launches PelriRelActivity with the source type as an extra. The first
 * getInstance call fixes the application context held weakly by the instance.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pelrirel.PelriRelActivity;

import java.lang.ref.WeakReference;

public class AdLoader {
    public static AdLoader instance = null;
    /**
     * If this reference is cleared, setAgreed and clearAgreed do nothing and isAgreed reports
     * false.
     */
    public WeakReference<Context> contextRef;

    public static AdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoader(context.getApplicationContext());
        }
        return instance;
    }

    public AdLoader(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static void startPelriRel(@NonNull Activity activity, int sourceType, @NonNull PrivacyCallback callback) {
        if (!AdLoader.getInstance(activity).isAgreed()){
            AdLoader.getInstance(activity).privacyCallback = callback;
            Intent intent = new Intent(activity, PelriRelActivity.class);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 45), sourceType);
            activity.startActivity(intent);
        }else{
            callback.onAgree();
        }
    }

    public PrivacyCallback privacyCallback;

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, for example 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public void setAgreed() {
        if (contextRef.get() != null) {
            SharedPreferences sp = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 12), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 31), true);
            // commit writes synchronously, so an isAgreed call right after sees the new value.
            editor.commit();
        }
    }

    public void clearAgreed(){
        if (contextRef.get() != null) {
            SharedPreferences sp = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 12), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 31), false);
            editor.commit();
        }
    }

    public boolean isAgreed(){
        if (contextRef.get() != null) {
            SharedPreferences sp = contextRef.get().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 12), Context.MODE_PRIVATE);
            // Reads the same file and key the setters write, defaulting to false when no value
            // exists.
            return sp.getBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 31), false);
        }
        return false;
    }
}
