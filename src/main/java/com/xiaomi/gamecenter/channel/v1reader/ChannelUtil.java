// The channel reader of the app's own APK (ZIP-comment tag).
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.signing.ApkChannelComment;

import java.io.File;

public class ChannelUtil {

    public static String readChannelId(Context context) {
        try {
            return ApkChannelComment.readChannel(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            return null;
        }
    }
}
