package com.ixranix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

import sdk.core.ads.common.ads.AdInfoManager;
import sdk.core.ads.common.download.DownloadStore;
import sdk.core.ads.common.util.AdLoader;
import sdk.core.ads.common.util.TaskScheduler;

public class FileActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        TaskScheduler.application(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                String file = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 91));
                int cmd = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 107), -1);
                File oldFile = DownloadStore.adLoader(context).getFile(file);
                if (oldFile != null && action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 8))) {
                    int action1 = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 10), 0);
                    if (cmd == 1) {
                        AdLoader.adInfo2(context, oldFile);
                    }
                    DownloadStore.adLoader(context).setType(action1);
                    AdInfoManager.getAdInfo(context).track(file);
                }
            }
        });
    }
}
