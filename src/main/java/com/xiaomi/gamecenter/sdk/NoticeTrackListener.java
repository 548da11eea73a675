/*
 * Reports notice dialog events to the statistics collector. Each callback builds a
 * OneTrackEventBean with a decrypted page name and the notice id and passes it to trackClick. The
 * dismiss, click, button and result callbacks also send a OneTrackNumBean whose number comes from
 * DialogUtils.getCategory. Categories 0, 1 and 2 map to base numbers 200, 210 and 220, with 1
 * added for a button press and 2 for a result click; a dismiss reports 2020 for any category above
 * -1.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.DialogUtils;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeEventListener;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

/**
 * 公告事件监听
 */
public class NoticeTrackListener implements NoticeEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public NoticeTrackListener(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public void onNoticeShown(NoticeConfig notice) {
        // Each callback starts with this PatchProxy check and returns at once when the result's
        // flag is set.
        if (PatchProxy.a(new Object[]{notice}, this, changeQuickRedirect, false, 208, new Class[]{NoticeConfig.class},
                void.class).a) {
            return;
        }

        // A shown notice is logged as a page event that carries only the page name and notice id,
        // with no event name.
        OneTrackEventBean bean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 104))
                .curpageId(notice.getId())
                .build();
        DataCollectFactory.getInstance().trackClick(bean);
    }

    @Override
    public void onNoticeDismissed(NoticeConfig notice) {
        if (PatchProxy.a(new Object[]{notice}, this, changeQuickRedirect, false, 206, new Class[]{NoticeConfig.class},
                void.class).a) {
            return;
        }
        // A dismissal adds a decrypted event name to the page event, then may send a number bean.
        OneTrackEventBean bean = new OneTrackEventBean.Builder()
                .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 126))
                .curpageId(notice.getId())
                .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 164))
                .build();
        DataCollectFactory.getInstance().trackClick(bean);

        // Every category above -1 shares the fixed number 2020, while a category of -1 or lower
        // sends only the click event.
        if (DialogUtils.getCategory(notice) > -1) {
            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(2020)
                    .step(notice.getId())
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void onNoticeExposed(NoticeConfig notice) {
        if (PatchProxy.a(new Object[]{notice}, this, changeQuickRedirect, false, 209, new Class[]{NoticeConfig.class},
                void.class).a) {
            return;
        }
        // Exposure, like showing, sends only the page event, under its own decrypted page name.
        OneTrackEventBean bean = new OneTrackEventBean.Builder()
                .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 49))
                .curpageId(notice.getId())
                .build();
        DataCollectFactory.getInstance().trackClick(bean);
    }

    @Override
    public void onNoticeClicked(NoticeConfig notice) {
        if (PatchProxy.a(new Object[]{notice}, this, changeQuickRedirect, false, 205, new Class[]{NoticeConfig.class},
                void.class).a) {
            return;
        }
        // These defaults survive when the category is not 0, 1 or 2, so such a click still tracks
        // a null event name and the number -1.
        int num = -1;
        String eventName = null;
        int cate = DialogUtils.getCategory(notice);
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 98) + notice);
        // ReportData.startEvent is called before any bean is built, so it comes before both
        // tracking calls.
        ReportData.startEvent();
        // For example, category 1 selects the event name from decrypt with 19 and the number 210,
        // so trackNum receives 210 with the notice id as step.
        switch (cate) {
            case 0:
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 232);
                num = 200;
                break;
            case 1:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 19);
                num = 210;
                break;
            case 2:
                eventName = Base64DecryptUtils.decrypt(new byte[]{}, 27);
                num = 220;
                break;
        }
        OneTrackEventBean bean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 90))
                .curpageId(notice.getId())
                .curpageEventName(eventName)
                .build();
        // The click event and the number bean are sent separately, click first, each through the
        // DataCollectFactory singleton.
        DataCollectFactory.getInstance().trackClick(bean);

        OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                .num(num)
                .step(notice.getId())
                .build();
        DataCollectFactory.getInstance().trackNum(numBean);

    }

    @Override
    public void onNoticeCancelled(NoticeConfig notice) {
        if (PatchProxy.a(new Object[]{notice}, this, changeQuickRedirect, false, 210, new Class[]{NoticeConfig.class},
                void.class).a) {
            return;
        }
        // A cancel sends only the click event with the notice id; unlike a dismiss, no number bean
        // follows.
        OneTrackEventBean bean = new OneTrackEventBean.Builder()
                .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 28))
                .curpageId(notice.getId())
                .build();
        DataCollectFactory.getInstance().trackClick(bean);
    }

    @Override
    public void onNoticeButtonClicked(NoticeConfig notice, boolean confirmed) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array handed to PatchProxy.
        if (PatchProxy.a(new Object[]{notice, new Byte(confirmed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 204, new Class[]{NoticeConfig.class, boolean.class}, void.class).a) {
            return;
        }
        // 201 is only a starting value, because the switch below reassigns num whenever the number
        // bean is sent.
        int num = 201;

        String eventName = null;
        OneTrackEventBean.Builder builder = null;
        // Confirm and decline differ only in the decrypted page and event names; both use the
        // notice id and reach the same trackClick call.
        if (confirmed) {
            builder = new OneTrackEventBean.Builder()
                    .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 20))
                    .curpageId(notice.getId());

            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 157);
        } else {
            builder = new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 101))
                    .curpageId(notice.getId());

            eventName = HexDecryptUtils.decrypt(new byte[]{}, 201);
        }

        OneTrackEventBean bean = builder
                .curpageEventName(eventName)
                .build();
        DataCollectFactory.getInstance().trackClick(bean);

        int cate = DialogUtils.getCategory(notice);
        // Categories 0, 1 and 2 give 201, 211 and 221. A category above 2 reaches the default case
        // and reports -1, and a category of -1 or lower skips trackNum.
        if (cate > -1) {
            switch (cate) {
                case 0:
                    num = 201;
                    break;
                case 2:
                    num = 221;
                    break;
                case 1:
                    num = 211;
                    break;
                default:
                    num = -1;
                    break;
            }
            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(num)
                    .step(notice.getId())
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }

    @Override
    public void onNoticeResultClicked(NoticeConfig notice, boolean isConfirmed) {
        if (PatchProxy.a(new Object[]{notice, new Byte(isConfirmed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 207, new Class[]{NoticeConfig.class, boolean.class}, void.class).a) {
            return;
        }
        OneTrackEventBean.Builder builder = null;
        String eventName = null;
        // As in onNoticeButtonClicked, isConfirmed only selects which decrypted page and event
        // names are used.
        if (isConfirmed) {
            builder = new OneTrackEventBean.Builder()
                    .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 138))
                    .curpageId(notice.getId());

            eventName = HexDecryptUtils.decrypt(new byte[]{}, 117);
        } else {
            builder = new OneTrackEventBean.Builder()
                    .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 97))
                    .curpageId(notice.getId());

            eventName = Base64DecryptUtils.decrypt(new byte[]{}, 192);
        }

        OneTrackEventBean bean = builder.curpageEventName(eventName).build();
        DataCollectFactory.getInstance().trackClick(bean);

        int cate = DialogUtils.getCategory(notice);
        // num starts at -1, so a category above 2 passes the guard and still tracks -1. For
        // example, category 2 yields 222 and category 5 yields -1.
        int num = -1;
        if (cate > -1) {
            switch (cate) {
                case 0:
                    num = 202;
                    break;
                case 2:
                    num = 222;
                    break;
                case 1:
                    num = 212;
                    break;
            }

            OneTrackNumBean numBean = new OneTrackNumBean.Builder()
                    .num(num)
                    .step(notice.getId())
                    .build();
            DataCollectFactory.getInstance().trackNum(numBean);
        }
    }
}
