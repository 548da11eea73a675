/*
 * Turns a count of seconds into hour, minute and second numbers joined with decrypted separator
 * text.
 */
package app.update.feature.exit.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdLoader {

    // 把秒数拆分为时、分、秒后拼接成文本
    public static String formatDuration(int duration) {
        // This is the remainder within the hour. It serves as the seconds count unless a branch
        // below replaces it.
        int seconds = duration % 3600;
        int hours = 0;
        int minutes;
        // For 3725: hours is 1, the remainder 125 gives minutes 2 and seconds 5. For 7200 the
        // remainder is 0, so minutes and seconds stay 0.
        if (duration >= 3600) {
            hours = duration / 3600;
            if (seconds != 0) {
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    minutes = 0;
                }
            } else {
                seconds = 0;
                minutes = 0;
            }
        } else {
            // Under an hour hours stays 0. For example, 125 gives 2 minutes and 5 seconds.
            minutes = duration / 60;
            seconds = duration % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }
        // Hours is always printed, even when 0, followed by minutes and seconds in that order.
        return hours + HexDecryptUtils.decrypt(new byte[]{}, 14) + minutes
                + Base64DecryptUtils.decrypt(new byte[]{}, 8) + seconds
                + Base64DecryptUtils.decrypt(new byte[]{}, 40);
    }
}
