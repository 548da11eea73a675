/*
 * Runnable that fetches the fault notice for the configured app and shows it. It sends
 * MessageRequest_GetFaultNotice, and when the reply exists with status 0 it starts
 * ViewFaultNoticeActivity from MiAntiSDK's activity, with the notice and app entry as extras.
 * Otherwise it asks NoticeManager for notices, with a FaultNoticeRequestListener that logs the
 * outcome. Exceptions are caught and logged.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.notice.NoticeManager;
import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;
import com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;

/**
 * 异常公告任务
 */
public class FaultNoticeTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiCommplatform commplatform;
	public final MiAppInfo appInfo;

	public FaultNoticeTask(MiCommplatform commplatform, MiAppInfo appInfo) {
		this.commplatform = commplatform;
		this.appInfo = appInfo;
	}

	@Override
	public void run() {
		if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], void.class).a) {
			return;
		}
		try {
			// One MiAppEntry serves both as the request input and as an extra of the launched
			// activity.
			MiAppEntry appEntry = new MiAppEntry(appInfo);
			FaultInfo faultNotice = new MessageRequest_GetFaultNotice(MiCommplatform.getApplicationContext(),
					appEntry).execute();
			Logger.d(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 48) + faultNotice);
			// A null reply and any nonzero status both take the NoticeManager fallback branch.
			if (null != faultNotice && faultNotice.getStatus() == 0) {
				Intent intent = new Intent(MiAntiSDK.getActivity(), ViewFaultNoticeActivity.class);
				intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 220), faultNotice);
				intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 166), appEntry);
				MiAntiSDK.getActivity().startActivity(intent);
			} else {
				// 单独异常公告获取失败，改走公告SDK获取异常公告
				NoticeManager.getInstance().requestNotice(MiCommplatform.sApplication, new FaultNoticeRequestListener(this));
			}
		} catch (Exception e) {
			// Only the exception message is logged, so no Exception escapes run().
			Logger.e(MiCommplatform.TAG, e.getMessage());
		}
	}

}
