/*
 * An Android service whose onBind returns null for every intent, so it offers no binder.
 */
package com.music;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MusicService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
