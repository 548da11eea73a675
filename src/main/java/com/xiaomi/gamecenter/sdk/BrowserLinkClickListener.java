/*
 * Handles a click by logging tracking event 2206, then opening the HyUtils web address (BASE_URL
 * plus a suffix computed from the context) in whichever activity answers the decoded intent
 * action. If no installed activity can handle that intent, a short toast is shown instead.
 * ConnectDialogController attaches it to one of the timeout dialog's buttons.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

public class BrowserLinkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ConnectDialogController owner;
    public final Context context;

    public BrowserLinkClickListener(ConnectDialogController controller, Context context) {
        this.owner = controller;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // If a patch redirect reports that it handled the call, the whole body is skipped,
        // including the tracking event.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 303, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        OneTrackNumBean itemClickBean = (new OneTrackNumBean.Builder()).num(2206).build();
        DataCollectFactory.getInstance().trackNum(itemClickBean);
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 65), Uri.parse(HyUtils.BASE_URL + HyUtils.getUrlSuffix(this.context)));
        // The stored Context is typed as a plain Context, and starting an activity from a
        // non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when nothing matches the action and URI; calling
        // startActivity in that case would throw ActivityNotFoundException.
        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, Base64DecryptUtils.decrypt(new byte[]{}, 181), Toast.LENGTH_SHORT).show();
        }

    }
}
