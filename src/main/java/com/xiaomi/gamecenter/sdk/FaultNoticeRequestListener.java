/*
 * Listener that FaultNoticeTask hands to NoticeManager when the direct fault-notice request does
 * not give a usable reply. It only writes debug logs when that fallback request starts or fails.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.RequestListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * 异常公告请求监听
 */
public class FaultNoticeRequestListener extends RequestListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final FaultNoticeTask task;

	public FaultNoticeRequestListener(FaultNoticeTask task) {
		this.task = task;
	}

	@Override
	public void onRequestStart() {
		// A set flag on the PatchProxy result skips the log call, and the same check opens both
		// methods here.
		if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 212, new Class[0], void.class).a) {
			return;
		}
		Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 119));
	}

	@Override
	public void onRequestError(String errorMsg) {
		if (PatchProxy.a(new Object[]{errorMsg}, this, changeQuickRedirect, false, 213, new Class[]{String.class},
				void.class).a) {
			return;
		}
		// The error text from the notice request is appended to the decrypted prefix, and a null
		// message appends the word null.
		Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 186) + errorMsg);
	}
}
