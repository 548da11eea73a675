/*
 * Opens the HyUtils web address after a click, the same way BrowserLinkClickListener does.
 * ConnectDialogController attaches it to the browser button of the connect-failed dialog. Each
 * click logs tracking event 2206, builds an intent from a decoded action and BASE_URL plus the
 * context's suffix, and starts it only when some activity resolves it. Otherwise a short toast
 * with hex-decoded text appears.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class BrowserLinkFallbackListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ConnectDialogController owner;
    public final Context context;

    public BrowserLinkFallbackListener(ConnectDialogController controller, Context context) {
        this.owner = controller;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A patch redirect that reports support replaces this method entirely, so no event is
        // tracked and no intent is sent.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackNumBean closeClickBean = (new OneTrackNumBean.Builder()).num(2206).build();
        DataCollectFactory.getInstance().trackNum(closeClickBean);
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 131), Uri.parse(HyUtils.BASE_URL + HyUtils.getUrlSuffix(this.context)));
        // The flag allows the launch even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This check keeps an unresolvable intent from reaching startActivity; the toast below is
        // the fallback.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, HexDecryptUtils.decrypt(new byte[]{}, 153), Toast.LENGTH_SHORT).show();
        }

    }
}
