/*
 * Collects analytics for the game SDK. init fills a header bean with device, locale and version
 * details and hands it to DataSDK. startEvent begins a new trace and takes the SDK's current
 * header. The many create* overloads fill missing arguments with null and post one task to a
 * single background HandlerThread. Because all posting goes through one Handler, events are built
 * off the caller's thread in creation order, and a create call returns before its event exists.
 * initHeader reads the header set by startEvent, so startEvent has to run first.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.AppInfoUtils;
import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Also used as the name of the background thread below.
     */
    final static String TAG = Logger.DEF_TAG + Base64DecryptUtils.decrypt(new byte[]{}, 77);
    // 数据处理线程
    private static HandlerThread sThread = new HandlerThread(TAG);

    static EventBean eb;
    /**
     * Header taken from DataSDK by startEvent. It stays null until then, and initHeader assumes it
     * is already set.
     */
    static HBean header;
    static PageBean pb;
    static PageBean lastPb;
    /**
     * Replaced with a new empty queue on every startEvent call, so pages queued under the previous
     * trace are no longer reachable through this field.
     */
    static ConcurrentLinkedQueue<PageBean> plb;
    private static String gameVersion;
    /**
     * String form of the id passed to setFuid. It is null until that call, in which case
     * initHeader copies null into the header.
     */
    private static String fuid;
    /**
     * Starts at 2 and is written into the header by init and initHeader. Only startEvent(int)
     * changes it; startEvent() keeps the last value.
     */
    private static int sdkType = 2;
    private static String sdkJarVersion;
    private static String appId;

    static {
        // Static fields and blocks run in textual order, so the thread is started before mHandler
        // below asks for its looper. HandlerThread.getLooper returns null for a thread that has
        // not started.
        sThread.start();
    }

    /**
     * The single handler on the background thread. Every posted task runs there one at a time, in
     * posting order.
     */
    private static Handler mHandler = new Handler(sThread.getLooper());

    /**
     * Holds the class lock only while posting. The duration and both strings reach AntiDataTask
     * unchanged and are used later on the background thread.
     */
    public synchronized static void createAntiData(final String nodeId, final String msg, final long duration) {
        // The method returns without posting when the guard's result flag is set; every method
        // below opens with the same pattern.
        if (PatchProxy.a(new Object[]{nodeId, msg, Long.valueOf(duration)}, null, changeQuickRedirect, true, 1739, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).a) {
            return;
        }
        mHandler.post(new AntiDataTask(duration, nodeId, msg));
    }

    /**
     * Shortest back-event form: every field except nodeId is null.
     */
    public static void createBackData(String nodeId) {
        if (PatchProxy.a(new Object[]{nodeId}, null, changeQuickRedirect, true, 1738, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(nodeId, null, null, null, null, null, null);
    }

    public static void createBackData(String nodeId, String remark) {
        if (PatchProxy.a(new Object[]{nodeId, remark}, null, changeQuickRedirect, true, 1736, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(nodeId, null, remark, null, null, null, null);
    }


    /**
     * Forwards with a null item list, so every back event is posted by the eight-argument
     * overload.
     */
    public static void createBackData(String nodeId, String backMode, String backType, String
            backNode,
                                      String extra1, String extra2, String channel) {
        if (PatchProxy.a(new Object[]{nodeId, backMode, backType, backNode, extra1, extra2, channel}, null, changeQuickRedirect, true, 1723, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(nodeId, backMode, backType, backNode, extra1, extra2, channel, null);
    }

    public static void createBackData(String nodeId, String backMode, String backType, String
            backNode,
                                      String extra1, String extra2, String channel, List<ItemBean> itemBeanList) {
        if (PatchProxy.a(new Object[]{nodeId, backMode, backType, backNode, extra1, extra2, channel, itemBeanList}, null, changeQuickRedirect, true, 1724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // Posting instead of building here keeps event assembly off the caller's thread; the
        // method returns before the task runs.
        mHandler.post(new BackDataTask(nodeId, backMode, backType, backNode, extra1, extra2, channel, itemBeanList));
    }

    /**
     * Fill rule, worked through: createClickData("n", "r") becomes createClickData("n", null, "r",
     * null, null, null, null), which then calls the eight-argument form with a null item list.
     */
    public static void createClickData(String nodeId, String remark) {
        if (PatchProxy.a(new Object[]{nodeId, remark}, null, changeQuickRedirect, true, 1726, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(nodeId, null, remark, null, null, null, null);
    }

    public static void createClickData(String nodeId, String modeKey, String remark) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark}, null, changeQuickRedirect, true, 1727, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(nodeId, modeKey, remark, null, null, null, null);
    }

    public static void createClickData(String nodeId, String modeKey, String remark, String
            modeValue) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark, modeValue}, null, changeQuickRedirect, true, 1728, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(nodeId, modeKey, remark, modeValue, null, null, null);
    }

    public static void createClickData(String nodeId, String modeKey, String remark, String
            modeValue,
                                       String extra1, String extra2, String channel) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark, modeValue, extra1, extra2, channel}, null, changeQuickRedirect, true, 1718, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(nodeId, modeKey, remark, modeValue, extra1, extra2, channel, null);
    }

    public static void createClickData(String nodeId, String modeKey, String remark, String
            modeValue,
                                       String extra1, String extra2, String channel, List<ItemBean> itemBeanList) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark, modeValue, extra1, extra2, channel, itemBeanList}, null, changeQuickRedirect, true, 1719, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        // Every click overload ends here, posting exactly one ClickDataTask per call.
        mHandler.post(new ClickDataTask(nodeId, modeKey, remark, modeValue, extra1, extra2, channel, itemBeanList));
    }

    /**
     * Item-list form: only clickNode, remark and itemBeanList are set, and remark keeps its third
     * position.
     */
    public static void createClickData(String clickNode, String remark, List<ItemBean>
            itemBeanList) {
        if (PatchProxy.a(new Object[]{clickNode, remark, itemBeanList}, null, changeQuickRedirect, true, 1725, new Class[]{String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        createClickData(clickNode, null, remark, null, null, null, null, itemBeanList);
    }

    public static void createNoticeBackData(String clickNode, String backNode, String remark) {
        if (PatchProxy.a(new Object[]{clickNode, backNode, remark}, null, changeQuickRedirect, true, 1737, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createBackData(clickNode, backNode, remark, null, null, null, null);
    }

    public static void createNoticeClickData(String clickNode, String modeKey, String remark) {
        if (PatchProxy.a(new Object[]{clickNode, modeKey, remark}, null, changeQuickRedirect, true, 1729, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createClickData(clickNode, modeKey, remark, null, null, null, null);
    }

    public static void createNoticeViewData(String nodeId, String view, String modeKey, String
            modeValue) {
        if (PatchProxy.a(new Object[]{nodeId, view, modeKey, modeValue}, null, changeQuickRedirect, true, 1732, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(nodeId, view, modeValue, null, null, null, modeKey);
    }

    /**
     * Every view overload funnels through the seven-argument form to the eight-argument one, which
     * posts a ViewDataTask.
     */
    public static void createViewData(String nodeId) {
        if (PatchProxy.a(new Object[]{nodeId}, null, changeQuickRedirect, true, 1734, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(nodeId, null, null, null, null, null, null);
    }

    public static void createViewData(String nodeId, String remark) {
        if (PatchProxy.a(new Object[]{nodeId, remark}, null, changeQuickRedirect, true, 1735, new Class[]{String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(nodeId, null, remark, null, null, null, null);
    }

    public static void createViewData(String nodeId, String modeKey, String remark) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark}, null, changeQuickRedirect, true, 1730, new Class[]{String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(nodeId, modeKey, remark, null, null, null, null);
    }

    public static void createViewData(String nodeId, String modeKey, String remark, String
            modeValue) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark, modeValue}, null, changeQuickRedirect, true, 1731, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(nodeId, modeKey, remark, modeValue, null, null, null);
    }

    /**
     * Both this form and the eight-argument form take the class lock. Java locks are reentrant, so
     * the nested call on the same thread acquires the lock again without blocking.
     */
    public synchronized static void createViewData(final String nodeId, final String modeKey,
                                                   final String remark,
                                                   final String modeValue, final String extra1, final String extra2, final String channel) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark, modeValue, extra1, extra2, channel}, null, changeQuickRedirect, true, 1720, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        createViewData(nodeId, modeKey, remark, modeValue, extra1, extra2, channel, null);
    }

    public synchronized static void createViewData(final String nodeId, final String modeKey,
                                                   final String remark,
                                                   final String modeValue, final String extra1, final String extra2, final String channel,
                                                   final List<ItemBean> itemBeanList) {
        if (PatchProxy.a(new Object[]{nodeId, modeKey, remark, modeValue, extra1, extra2, channel, itemBeanList}, null, changeQuickRedirect, true, 1721, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE).a) {
            return;
        }
        mHandler.post(new ViewDataTask(nodeId, modeKey, remark, modeValue, extra1, extra2, channel, itemBeanList));
    }

    /**
     * Here, view is passed in the node id position; all other text fields are null.
     */
    public static void createViewData(String view, List<ItemBean> itemBeanList) {
        if (PatchProxy.a(new Object[]{view, itemBeanList}, null, changeQuickRedirect, true, 1733, new Class[]{String.class, List.class}, Void.TYPE).a) {
            return;
        }
        createViewData(view, null, null, null, null, null, null, itemBeanList);
    }

    /**
     * Builds the header bean step by step inside a try. A failure at any step is printed and ends
     * the filling early. The finally block still hands the partly filled bean to
     * DataSDK.initDataSDK, so the SDK is initialized even after an error.
     */
    public static void init(Application context, String devAppId, String sdkVersion, String
            apkVerName, String apkVerCode) {
        if (PatchProxy.a(new Object[]{context, devAppId, sdkVersion, apkVerName, apkVerCode}, null, changeQuickRedirect, true, 1715, new Class[]{Application.class, String.class, String.class, String.class, String.class}, Void.TYPE).a) {
            return;
        }
        HBean hBean = new HBean();
        try {
            // Data SDK logging follows the debug flag at the time of this call.
            DataSDK.setLogEnabled(DebugUtils.isDebug());
            // The header provider is registered before the bean is built; the bean itself reaches
            // DataSDK only in the finally block.
            DataSDK.initHeader(new HeaderProvider());
            hBean.setSdkType(sdkType);
            hBean.setAndroid(android.os.Build.VERSION.RELEASE);
            OSUtils.ROM rom = OSUtils.getRom();
            StringBuilder os = new StringBuilder();
            // OS label: the ROM's enum name, then the base version only when it is zero or more,
            // then the version only when it is non-null, each after its own decrypted separator.
            // With a base version of -1 and a null version, the label is just the name.
            os.append(rom.name());
            os.append(rom.getBaseVersion() < 0 ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 117) + rom.getBaseVersion());
            os.append(rom.getVersion() != null ? Base64DecryptUtils.decrypt(new byte[]{}, 75) + rom.getVersion() : "");
            hBean.setOs(os.toString());
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            // Language and country are both taken from the primary locale in the application's
            // resource configuration.
            Locale locale = configuration.locale;
            hBean.setLang(locale.getLanguage());
            hBean.setRegion(locale.getCountry());
            // Short standard-time name of the default zone; passing false keeps daylight saving
            // from changing the value.
            hBean.setTimeZone(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            // These ids, the user agent and the channel code are copied from AppInfoUtils fields
            // as they stand at this call.
            hBean.setImeiMd5(AppInfoUtils.md5UniqueId);
            hBean.setImeiSha1(AppInfoUtils.encodedUniqueId);
            hBean.setImeiSha2(AppInfoUtils.uniqueIdTag);
            hBean.setUa(AppInfoUtils.buildInfo);
            hBean.setOaid(AppInfoUtils.channelCode);
            hBean.setDevAppId(devAppId);
            hBean.setSdkJarVersion(sdkVersion);//sdkVersion
            hBean.setSdkServiceVersion(apkVerName);//apkVerName
            hBean.setClientVersion(apkVerCode);//apkVerCode
            Logger.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 200) + context);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs even after an exception above, using the fields set up to that point. Its
                // own exception is caught separately, so nothing escapes init.
                DataSDK.initDataSDK(context, hBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the per-event header fields: local time in milliseconds, current network type,
     * fuid and sdkType. It relies on header having been set by startEvent.
     */
    static void initHeader() {
        if (PatchProxy.a(new Object[0], null, changeQuickRedirect, true, 1722, new Class[0], Void.TYPE).a) {
            return;
        }
        header.setLocalTime(System.currentTimeMillis());
        header.setNetwork(AppInfoUtils.networkType);
        header.setFuid(fuid);
        header.setSdkType(sdkType);
    }

    /**
     * For example, setFuid(12345) stores "12345", which the next initHeader call copies into the
     * header.
     */
    public static void setFuid(long fuid) {
        if (PatchProxy.a(new Object[]{Long.valueOf(fuid)}, null, changeQuickRedirect, true, 1714, new Class[]{Long.TYPE}, Void.TYPE).a) {
            return;
        }
        ReportData.fuid = String.valueOf(fuid);
    }

    public static void startEvent() {
        if (PatchProxy.a(new Object[0], null, changeQuickRedirect, true, 1716, new Class[0], Void.TYPE).a) {
            return;
        }
        // The trace is updated before the header is fetched, so the header taken here is read
        // after that update; the page queue starts empty.
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
    }

    public static void startEvent(int sdkType) {
        if (PatchProxy.a(new Object[]{Integer.valueOf(sdkType)}, null, changeQuickRedirect, true, 1717, new Class[]{Integer.TYPE}, Void.TYPE).a) {
            return;
        }
        DataSDK.updataTraceId();
        plb = new ConcurrentLinkedQueue<>();
        header = DataSDK.getHeader();
        // Set after the header is fetched, so the new type reaches the header only at the next
        // initHeader call, not here.
        ReportData.sdkType = sdkType;
    }
}
