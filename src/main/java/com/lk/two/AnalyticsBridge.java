/*
 * Analytics adapter that forwards the platform's game and event calls to Umeng's MobclickAgent and
 * UMGameAgent. applicationOnCreate pre-initialises Umeng with an app key and a device id. init
 * starts the full SDK through AnalyticsReporter and sets the inited flag that gates the pause,
 * resume and destroy hooks. Every event overload funnels into the three-argument HashMap form,
 * which adds base parameters, rewrites one event's value as an int and sends it. Pay calls pass
 * their source through convertPayType first.
 */
package com.lk.two;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import sdk.core.platform.base.util.AppLifecycleImpl;
import sdk.core.platform.base.util.Logger2;
import sdk.core.service.AnalyticsAdapter;
import app.analytics.AnalyticsReporter;

public class AnalyticsBridge extends AnalyticsAdapter {

        private static final String TAG = null;
        /**
         * Set by init and never cleared; until then onPause, onResume and onDestroy do nothing,
         * while the other calls forward regardless.
         */
        private boolean inited = false;

        @Override
        public void applicationAttachBaseContext(Application application) {}

        @Override
        public void applicationOnCreate(Application application) {
                // The key comes from AppLifecycleImpl using a name resolved at runtime; preInit
                // runs at application start, ahead of any init call.
                String appKey = AppLifecycleImpl.getAppKey(application,
                        HexDecryptUtils.decrypt(new byte[]{}, 60));
                UMConfigure.preInit(application, appKey, DeviceInfo.resolveUniqueId());
        }

        @Override
        public void bonus(double amount, int source) {
                UMGameAgent.bonus(amount, source);
        }

        @Override
        public void bonus(String item, int count, double price, int source) {
                UMGameAgent.bonus(item, count, price, source);
        }

        @Override
        public void buy(String item, int count, double price) {
                UMGameAgent.buy(item, count, price);
        }

        @Override
        public void event(Context context, String eventId) {
                // Routes through the HashMap overload with no caller parameters.
                event(context, eventId, (HashMap<String, String>) null);
        }

        @Override
        public void event(Context context, String eventId, String value) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The event id doubles as the map key, e.g. event(ctx, "level", "3") sends
                // {level=3}.
                map.put(eventId, value);
                event(context, eventId, map);
        }

        @Override
        public void eventValue(Context context, String eventId, HashMap<String, String> map, int value) {
                MobclickAgent.onEventValue(context, eventId, map, value);
        }

        @Override
        public void failLevel(String level, String extra) {
                // extra is dropped here and in finishLevel; Umeng only gets the level name.
                UMGameAgent.failLevel(level);
        }

        @Override
        public void finishLevel(String level, String extra) {
                UMGameAgent.finishLevel(level);
        }

        @Override
        public boolean init(Context context) {
                // AnalyticsReporter.initSdk runs at most once per instance; later calls just
                // return true.
                if (!inited) {
                        AnalyticsReporter.initSdk(context);
                }
                inited = true;
                return true;
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

        @Override
        public void onCreate(Activity activity) {}

        @Override
        public void onDestroy(Activity activity) {
                if (!inited) {
                        return;
                }
                // Tells Umeng the process is being killed; skipped if init never ran.
                MobclickAgent.onKillProcess(activity);
        }

        @Override
        public void onPageEnd(String page) {
                MobclickAgent.onPageEnd(page);
        }

        @Override
        public void onPageStart(String page) {
                MobclickAgent.onPageStart(page);
        }

        @Override
        public void onPause(Activity activity) {
                if (!inited) {
                        return;
                }
                MobclickAgent.onPause(activity);
        }

        @Override
        public void onResume(Activity activity) {
                if (!inited) {
                        return;
                }
                MobclickAgent.onResume(activity);
        }

        @Override
        public void pay(double money, double coin, int source) {
                // source is mapped into 1..99 by convertPayType before reaching Umeng.
                UMGameAgent.pay(money, coin, convertPayType(source));
        }

        @Override
        public void pay(double money, String item, int count, double price, int source) {
                UMGameAgent.pay(money, item, count, price, convertPayType(source));
        }

        @Override
        public void profileSignIn(String userId) {
                MobclickAgent.onProfileSignIn(userId);
        }

        @Override
        public void profileSignIn(String provider, String userId) {
                MobclickAgent.onProfileSignIn(provider, userId);
        }

        @Override
        public void profileSignOff() {
                MobclickAgent.onProfileSignOff();
        }

        @Override
        public void setFirstLaunchEvent(Context context, List<String> events) {
                MobclickAgent.setFirstLaunchEvent(context, events);
        }

        @Override
        public void setOpenGLContext(GL10 gl) {}

        @Override
        public void setPlayerLevel(int level) {
                UMGameAgent.setPlayerLevel(level);
        }

        @Override
        public void startLevel(String level) {
                UMGameAgent.startLevel(level);
        }

        @Override
        public void use(String item, int count, double price) {
                UMGameAgent.use(item, count, price);
        }


        // Maps 1..29 to 21..49 and 100..149 to 50..99; anything else becomes 1.
        private static int convertPayType(int type) {
                // Falls back to 1 unless the shifted type lies in 1..99, which every branch below
                // produces. Example: 7 becomes 27, 149 becomes 99, and 0 or 150 become 1.
                int i = 1;
                if ((type >= 1) && (type <= 29)) {
                        type += 20;
                } else if ((type >= 100) && (type < 150)) {
                        type += 50 - 100;
                } else {
                        type = 1;
                }
                if ((type > 0) && (type < 100)) {
                        i = type;
                }
                return i;
        }

        public static String[] getTestDeviceInfo(Context context) {
                // Two slots: device id, then MAC; both stay null when context is null or
                // DeviceConfig throws.
                String[] info = new String[2];
                try {
                        if (context != null) {
                                info[0] = DeviceConfig.getDeviceIdForGeneral(context);
                                info[1] = DeviceConfig.getMac(context);
                        }
                } catch (Exception e) {
                }
                return info;
        }

        @Override
        public void setDebugMode(boolean debug) {}

        @Override
        public void event(Context context, String eventId, HashMap<String, String> params) {
                // extraParam is a raw HashMap, so an Integer can be stored next to the String
                // values.
                HashMap extraParam = AnalyticsReporter.buildBaseParams(params);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 250) + eventId + Base64DecryptUtils.decrypt(new byte[]{}, 101) + extraParam);
                // Only for one specific event id, and only when the map holds a given key, is a
                // value read, a key removed and the parsed int stored; the ids and keys are
                // resolved at runtime.
                if ((TextUtils.equals(eventId, Base64DecryptUtils.decrypt(new byte[]{}, 178))) && (extraParam.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 181)))) {
                        try {
                                String value = (String)extraParam.get(Base64DecryptUtils.decrypt(new byte[]{}, 33));
                                // The removal happens before parseInt, so if parsing fails the
                                // removed entry stays gone and no int is added; the Throwable is
                                // printed and the event is still sent.
                                extraParam.remove(Base64DecryptUtils.decrypt(new byte[]{}, 138));
                                extraParam.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), Integer.parseInt(value));
                        } catch (Throwable t) {
                                t.printStackTrace();
                        }
                }
                // An empty map is sent as null rather than as an empty object.
                if (extraParam.size() == 0) {
                        MobclickAgent.onEventObject(context, eventId, null);
                } else {
                        MobclickAgent.onEventObject(context, eventId, extraParam);
                }
        }
}
