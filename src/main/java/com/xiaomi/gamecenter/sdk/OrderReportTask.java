/*
 * Runnable that records a OneTrack count of 10000 with a decrypted event type, then sends the held
 * order through ReqReportOrder using MiCommplatform's static application and appInfo.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.milink.ReqReportOrder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

/**
 * 上报订单任务
 */
public class OrderReportTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final MiCommplatform commplatform;
	public final MiReportOrder order;

	public OrderReportTask(MiCommplatform commplatform, MiReportOrder order) {
		this.commplatform = commplatform;
		this.order = order;
	}

	@Override
	public void run() {
		if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 193, new Class[0], void.class).a) {
			return;
		}
		// Any Throwable from tracking or reporting is caught and dropped without logging, so
		// nothing from these two calls escapes run().
		try {
			// The count is tracked first, so it is recorded even when the report call fails
			// afterwards.
			DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder()
					.num(10000)
					.eventType(HexDecryptUtils.decrypt(new byte[]{}, 126))
					.build());

			ReqReportOrder.report(MiCommplatform.sApplication, order, MiCommplatform.appInfo);
		} catch (Throwable e) {
		}
	}

}
