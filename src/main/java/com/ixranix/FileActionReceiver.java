package com.ixranix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

import sdk.core.ads.common.ads.AdInfoManager;
import ads.banner.util.model.host.notification.PlaceholderStub;
import app.core.sdk.util.common.TaskScheduler;

public class FileActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                String file = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 140));
                int cmd = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 203), -1);
                File oldFile = PlaceholderStub.getInstance(context).getFile(file);
                if (oldFile != null && action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    int notificationId = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 5), 0);
                    if (cmd == 1) {
                        ad.TallaRa.sdk.core.common.utils.device.PlaceholderStub.installApk(context, oldFile.getAbsolutePath());
                    }
                    PlaceholderStub.getInstance(context).cancelById(notificationId);
                    AdInfoManager.getAdInfo(context).track(file);
                }
            }
        });
    }
}
