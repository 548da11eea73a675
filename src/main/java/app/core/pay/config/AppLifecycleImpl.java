/*
 * Acts as a singleton front for payment and platform calls: lifecycle, certification, exit-game
 * and market calls go unchanged to the object from AdInfo.payTypeCache(), and order calls end in
 * the static GameSdkBridge. The map-based orderPay overloads first store a snapshot of the order
 * in tempInfo and send an analytics event. They then register a trade-id listener that copies the
 * snapshot into payMapCache under the returned trade id, and that cache is saved through Md5Utils
 * and reloaded from it when empty. Order checks run on worker threads: checkOrderId asks a server
 * and records the outcome through checkAccount, while consumeOrderLocked and getUnshippedOrderList
 * block their caller on a CountDownLatch until a worker builds their JSON. showPayFailDialog
 * offers retries with pay types 11 and 10 after a failed payment.
 */
package app.core.pay.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.branefen.GameSdkBridge;
import com.jtj.ads.AdActivityLoader;
import com.xw.analytics.EventTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.pay.model.LockedOrder;
import app.core.pay.model.UnshippedOrder;
import app.core.sdk.base.dialog.DialogHolder;
import app.core.sdk.base.dialog.approve.ApproveDialog;
import app.core.sdk.base.net.HttpRequest;
import app.core.sdk.base.plugin.BaseManager;
import app.core.sdk.base.util.EncodeUtils;
import app.core.sdk.base.util.Logger2;
import app.core.sdk.base.util.Logger3;
import app.core.sdk.base.util.Md5Utils;
import app.core.sdk.sdk.base.SdkContext;

public class AppLifecycleImpl extends BaseManager {
    /**
     * Maps a trade id to a copy of that order's snapshot. A null or empty map counts as not
     * loaded, so getPayGiftParam and putPayMap read the stored cache again before they use it.
     */
    private HashMap<String, HashMap<String, String>> payMapCache = new HashMap<>();
    /**
     * Holds the most recent order snapshot. Each map-based orderPay replaces it, and
     * clearOrderTempInfo and getPayGiftParam empty it. getOrderTempInfo returns this same
     * instance, so callers who hold it see later changes.
     */
    private HashMap<String, String> tempInfo = new HashMap<>();
    /**
     * Set only through setUnshippedCallback. While it is null, getUnshippedOrderListInThread still
     * builds its JSON but delivers it nowhere.
     */
    private UnshippedCallback unshippedCallback = null;

    /**
     * Records the result of an order check. Status 0 takes the first branch and stores 0, and any
     * other value takes the second and stores 1, so status 5 is saved as 1. When a cached request
     * already exists for the order id, only its status changes and it is saved again. Otherwise a
     * new request is built with the order id as its vendor value, saved, and a log entry is
     * written.
     */
    public void checkAccount(String orderId, int status) {
        AdRequest2 cachedAdRequest;
        String tag;
        String message;
        if (status == 0) {
            cachedAdRequest = AppContext2.getInstance().getCachedAdRequest(orderId);
            if (cachedAdRequest != null) {
                // This early return also skips the log at the end, so an update to an existing
                // request leaves no log entry.
                cachedAdRequest.setStatus(0);
                AdInfo.payTypeCache().saveAdRequest(cachedAdRequest);
                return;
            }
            AdRequest2 adRequest = new AdRequest2();
            adRequest.setTitle(HexDecryptUtils.decrypt(new byte[]{}, 88));
            adRequest.setVendorValue(orderId);
            adRequest.setStatus(0);
            AdInfo.payTypeCache().saveAdRequest(adRequest);
            tag = HexDecryptUtils.decrypt(new byte[]{}, 167);
            message = HexDecryptUtils.decrypt(new byte[]{}, 28);
        } else {
            cachedAdRequest = AppContext2.getInstance().getCachedAdRequest(orderId);
            if (cachedAdRequest != null) {
                cachedAdRequest.setStatus(1);
                AdInfo.payTypeCache().saveAdRequest(cachedAdRequest);
                return;
            }
            AdRequest2 adRequest2 = new AdRequest2();
            adRequest2.setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 88));
            adRequest2.setVendorValue(orderId);
            adRequest2.setStatus(1);
            AdInfo.payTypeCache().saveAdRequest(adRequest2);
            tag = Base64DecryptUtils.decrypt(new byte[]{}, 243);
            message = Base64DecryptUtils.decrypt(new byte[]{}, 116);
        }
        // Reached only after a new request was created, with the tag and message chosen by the
        // branch taken.
        Logger2.saveLog(tag, message);
    }

    /**
     * Builds the string map used as an order snapshot. The map-based orderPay overloads pass their
     * first three integer arguments in the order item id, price, pay type, so those values fill
     * the first three int parameters here whatever those parameters are called. Numbers become
     * text through "" concatenation.
     */
    private HashMap<String, String> buildOrderMap(int marketType, int payType, int rank, String titleValue, String subTitle, int price, String index, String extras) {
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 108));
        HashMap<String, String> hashMap = new HashMap<>();

        String marketTypeText = "" + marketType;
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 222), marketTypeText);
        String payTypeText = "" + payType;
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 232), payTypeText);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 214), index);
        String rankText = "" + rank;
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 158), rankText);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 63), titleValue);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 92), subTitle);
        // When price is non-zero, one entry holds the integer quotient payType / price, so 7 and 2
        // give "3". When price is 0, the else branch stores payType unchanged under the key it
        // computes, so division by zero can't happen here.
        if (price != 0) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 206), "" + (payType / price));
        } else {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 4), "" + payType);
        }
        String priceText = "" + price;
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 220), priceText);
        // Concatenating with "" turns a null extras into the text "null" rather than a null map
        // value.
        String extrasText = "" + extras;
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 248), extrasText);
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 209));
        return hashMap;
    }

    /**
     * Looks up the shared instance through BaseManager.getInstance with this class and casts it to
     * this type.
     */
    public static AppLifecycleImpl getInstance() {
        return (AppLifecycleImpl) BaseManager.getInstance(AppLifecycleImpl.class);
    }

    /**
     * Like the other lifecycle and application methods below, this passes its arguments straight
     * to the object from AdInfo.payTypeCache() and adds no logic of its own.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        AdInfo.payTypeCache().activityOnActivityResult(activity, requestCode, resultCode, intent);
    }

    public void activityOnCreate(Activity activity) {
        AdInfo.payTypeCache().activityOnCreate(activity);
    }

    public void activityOnDestroy(Activity activity) {
        AdInfo.payTypeCache().activityOnDestroy(activity);
    }

    public void activityOnNewIntent(Intent intent) {
        AdInfo.payTypeCache().activityOnNewIntent(intent);
    }

    public void activityOnPause(Activity activity) {
        AdInfo.payTypeCache().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        AdInfo.payTypeCache().activityOnResume(activity);
    }

    public void activityOnStart(Activity activity) {
        AdInfo.payTypeCache().activityOnStart(activity);
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        AdInfo.payTypeCache().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        AdInfo.payTypeCache().applicationOnCreate(application);
    }

    /**
     * An empty id does nothing. A null id throws NullPointerException on the calling thread,
     * because length() runs before any thread starts. Otherwise the query runs on a new thread and
     * its outcome reaches the rest of the code only through checkAccount, so the caller gets no
     * return value.
     */
    public void checkOrderId(final String orderId) {
        if (orderId.length() > 0) {
            new Thread() {
                public void run() {
                    // The base URL comes from DeviceInfo.encryptValue. The request URL is that
                    // base followed by EncodeUtils.hashBody of a JSON body that holds only the
                    // order id.
                    String baseUrl = DeviceInfo.encryptValue(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 14));
                    JSONObject jSONObject = new JSONObject();
                    String orderKey = Base64DecryptUtils.decrypt(new byte[]{}, 223);
                    try {
                        jSONObject.put(orderKey, orderId);
                        // The request runs synchronously on this worker thread, so the order is
                        // recorded only after the response arrives.
                        String response = new HttpRequest().getResponse(baseUrl + EncodeUtils.hashBody(jSONObject.toString())).getBody();
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject result = new JSONObject(response);
                            // Accepts the response only if it has a status key whose value matches
                            // the expected text (ignoring case) and a data key. The data value is
                            // itself JSON text and is parsed a second time on the next line.
                            if (result.has(Base64DecryptUtils.decrypt(new byte[]{}, 134)) && result.getString(HexDecryptUtils.decrypt(new byte[]{}, 217)).equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 39)) && result.has(HexDecryptUtils.decrypt(new byte[]{}, 27))) {
                                JSONObject data = new JSONObject(result.getString(HexDecryptUtils.decrypt(new byte[]{}, 202)));
                                // A matching inner status records the order as 0. Any other inner
                                // result records it as 1.
                                if (data.has(Base64DecryptUtils.decrypt(new byte[]{}, 206)) && data.getString(Base64DecryptUtils.decrypt(new byte[]{}, 198)).equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 157))) {
                                    AppLifecycleImpl.this.checkAccount(orderId, 0);
                                    return;
                                }
                                AppLifecycleImpl.this.checkAccount(orderId, 1);
                                return;
                            }
                            // The response parsed but lacked the expected fields, so the raw body
                            // is logged and the order is recorded as 1. An empty body records
                            // nothing.
                            Logger2.saveLog(HexDecryptUtils.decrypt(new byte[]{}, 29), response);
                            AppLifecycleImpl.this.checkAccount(orderId, 1);
                        }
                    } catch (JSONException e) {
                        // A JSON parse error is only printed, so that order gets no status from
                        // this call.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    public void clearOrderTempInfo() {
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 73));
        // Empties the same map that getOrderTempInfo hands out, so holders of that map see it
        // empty too.
        this.tempInfo.clear();
    }

    /**
     * Blocks the calling thread until a worker thread has looked up the locked order by id, so
     * calling it on the UI thread stalls the UI for that time. It returns "" when no fee info
     * exists and JSON text with the order fields otherwise.
     */
    public String consumeOrderLocked(final String orderId) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // A one-element array lets the anonymous thread write a value the outer method can read,
        // since captured locals must be effectively final.
        final String[] result = new String[1];
        new Thread(new Runnable() {
            public void run() {
                try {
                    LockedOrder feeInfo = AppContext2.getInstance().getFeeInfo(orderId);
                    if (feeInfo == null) {
                        result[0] = "";
                    } else {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 185), feeInfo.getOrderId());
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 141), feeInfo.getTitle());
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 199), feeInfo.getCount());
                        jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), feeInfo.getRatio());
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 147), feeInfo.getPrice());
                        result[0] = jSONObject.toString();
                    }
                } catch (JSONException e) {
                    // After a JSON error result[0] stays null, and the countDown after the try
                    // still runs, so the method returns null.
                    e.printStackTrace();
                } catch (Throwable t) {
                    // Any other throwable counts the latch down before it is rethrown, so the
                    // waiting caller wakes instead of waiting forever. The rethrow then ends the
                    // worker thread.
                    countDownLatch.countDown();
                    throw t;
                }
                countDownLatch.countDown();
            }
        }).start();
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // If the caller is interrupted, waiting stops early and result[0] may still be null.
            e.printStackTrace();
        }
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 200) + result[0]);
        return result[0];
    }

    public AdLoader getDefaultFeeInfo() {
        // Returns null when no loader is registered for the default pay type.
        return getFeeInfo(getDefaultPayType());
    }

    public int getDefaultPayType() {
        return GameSdkBridge.getDefaultPayType2();
    }

    public AdLoader getFeeInfo(int payType) {
        // Returns the request of the loader found for payType in the pay-type cache, or null when
        // there is no such loader.
        AdActivityLoader findLoader = AdInfo.payTypeCache().findLoader(payType);
        if (findLoader != null) {
            return findLoader.getRequest();
        }
        return null;
    }

    public int getMarketType() {
        return GameSdkBridge.getMarketType2();
    }

    public HashMap<String, String> getOrderTempInfo() {
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 111), HexDecryptUtils.decrypt(new byte[]{}, 150));
        // Returns the live map, not a copy, and getPayGiftParam or a later order can clear or
        // replace it.
        return this.tempInfo;
    }

    /**
     * Returns the stored snapshot for tradeId, or null if the id is unknown, and tempInfo is
     * emptied first on every call. When remove is true, the entry is dropped and the rest of the
     * cache is written back to storage.
     */
    public HashMap<String, String> getPayGiftParam(String tradeId, boolean remove) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 143) + tradeId;
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 27), message);
        this.tempInfo.clear();
        HashMap<String, HashMap<String, String>> cache = this.payMapCache;
        boolean isEmpty = false;
        boolean isNull = cache == null;
        if (cache != null && cache.isEmpty()) {
            isEmpty = true;
        }
        // A null or empty cache is reloaded from storage. If the reload yields null, the method
        // returns null and payMapCache stays null, so the next call tries to reload again.
        if (isNull || isEmpty) {
            this.payMapCache = Md5Utils.readCache(HexDecryptUtils.decrypt(new byte[]{}, 46));
            Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 251));
            if (this.payMapCache == null) {
                return null;
            }
        }
        HashMap<String, String> payParam = this.payMapCache.get(tradeId);
        if (remove) {
            String removeMessage = Base64DecryptUtils.decrypt(new byte[]{}, 184) + tradeId;
            Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 212), removeMessage);
            this.payMapCache.remove(tradeId);
            // Each remaining snapshot becomes a JSONObject so the saved cache matches memory after
            // the removal. This write happens whenever remove is true, even when tradeId was
            // absent or nothing remains.
            HashMap jsonCache = new HashMap();
            Iterator<String> it = this.payMapCache.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                HashMap<String, String> entry = this.payMapCache.get(next);
                jsonCache.put(next, new JSONObject(entry));
            }
            Md5Utils.writeCache(HexDecryptUtils.decrypt(new byte[]{}, 226), jsonCache);
        }
        // The size logged is taken after any removal.
        String sizeMessage = Base64DecryptUtils.decrypt(new byte[]{}, 229) + this.payMapCache.size();
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 195), sizeMessage);
        return payParam;
    }

    public int getPayOperator() {
        return GameSdkBridge.getPayOperator();
    }

    /**
     * Uses the same blocking pattern as consumeOrderLocked. It returns JSON with code -1 and an
     * empty array when there are no unshipped orders, or code 200 and one object per order in list
     * order. On a JSON error the exception is logged and null is returned.
     */
    public String getUnshippedOrderList() {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final String[] result = new String[1];
        new Thread(new Runnable() {
            public void run() {
                JSONObject jSONObject = new JSONObject();
                // This list call sits outside the try blocks, so only the JSON building below is
                // covered by the countDown in the catch.
                List<UnshippedOrder> loaderList = AppContext2.getInstance().getLoaderList();
                try {
                    try {
                        if (loaderList == null || loaderList.size() == 0) {
                            jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 65), -1);
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), new JSONArray());
                        } else {
                            JSONArray jSONArray = new JSONArray();
                            for (int i = 0; i < loaderList.size(); i++) {
                                JSONObject item = new JSONObject();
                                item.put(HexDecryptUtils.decrypt(new byte[]{}, 198), loaderList.get(i).getOrderId());
                                item.put(HexDecryptUtils.decrypt(new byte[]{}, 68), loaderList.get(i).getTitle());
                                item.put(HexDecryptUtils.decrypt(new byte[]{}, 98), loaderList.get(i).getSubtitle());
                                item.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), loaderList.get(i).getFlags());
                                item.put(Base64DecryptUtils.decrypt(new byte[]{}, 48), loaderList.get(i).getRank());
                                item.put(Base64DecryptUtils.decrypt(new byte[]{}, 87), loaderList.get(i).getIndex());
                                item.put(HexDecryptUtils.decrypt(new byte[]{}, 138), loaderList.get(i).getExtras());
                                // put(i, item) writes at index i, which matches appending here
                                // because i rises from 0.
                                jSONArray.put(i, item);
                            }
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 240), 200);
                            jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 80), jSONArray);
                        }
                        // Reached for both the empty and the filled case, so either JSON form
                        // becomes the return value.
                        result[0] = jSONObject.toString();
                    } catch (JSONException e) {
                        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 202) + e.toString());
                    }
                } catch (Throwable t) {
                    countDownLatch.countDown();
                    throw t;
                }
                countDownLatch.countDown();
            }
        }).start();
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 106) + result[0];
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 103), message);
        return result[0];
    }

    /**
     * Works like getUnshippedOrderList without blocking and delivers the result to
     * unshippedCallback on the worker thread. The callback's code is 0 for no orders, 1 for a
     * filled list and -1 if building the JSON failed, while the JSON still carries -1 or 200
     * inside it.
     */
    public void getUnshippedOrderListInThread() {
        new Thread(new Runnable() {
            public void run() {
                JSONObject jSONObject = new JSONObject();
                List<UnshippedOrder> loaderList = AppContext2.getInstance().getLoaderList();
                int resultCode;
                try {
                    if (loaderList == null || loaderList.size() == 0) {
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 65), -1);
                        jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), new JSONArray());
                        // This code is for the callback and is kept apart from the -1 written into
                        // the JSON.
                        resultCode = 0;
                    } else {
                        JSONArray jSONArray = new JSONArray();
                        for (int i = 0; i < loaderList.size(); i++) {
                            JSONObject item = new JSONObject();
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 242), loaderList.get(i).getOrderId());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 121), loaderList.get(i).getTitle());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 73), loaderList.get(i).getSubtitle());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 49), loaderList.get(i).getFlags());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 174), loaderList.get(i).getRank());
                            item.put(HexDecryptUtils.decrypt(new byte[]{}, 172), loaderList.get(i).getIndex());
                            item.put(Base64DecryptUtils.decrypt(new byte[]{}, 157), loaderList.get(i).getExtras());
                            jSONArray.put(i, item);
                        }
                        jSONObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 225), 200);
                        jSONObject.put(HexDecryptUtils.decrypt(new byte[]{}, 16), jSONArray);
                        resultCode = 1;
                    }
                } catch (JSONException e) {
                    // report an empty failure result instead
                    try {
                        // A fresh object is built because jSONObject may be half filled when the
                        // exception is thrown.
                        JSONObject failure = new JSONObject();
                        failure.put(HexDecryptUtils.decrypt(new byte[]{}, 123), -1);
                        failure.put(Base64DecryptUtils.decrypt(new byte[]{}, 133), new JSONArray());
                        if (AppLifecycleImpl.this.unshippedCallback != null) {
                            AppLifecycleImpl.this.unshippedCallback.onResult(-1, failure.toString());
                        }
                    } catch (JSONException ignored) {
                    }
                    // Returning here skips the log and the success delivery below, so the callback
                    // fires at most once per call.
                    return;
                }
                Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 44) + jSONObject.toString());
                // The field is read at delivery time, so a callback set after the call starts but
                // before the worker finishes still receives the result.
                if (AppLifecycleImpl.this.unshippedCallback != null) {
                    AppLifecycleImpl.this.unshippedCallback.onResult(resultCode, jSONObject.toString());
                }
            }
        }).start();
    }

    public void init(Context context) {
        // Passes the context to the pay-type cache. The other state checks and open and set calls
        // below that use AdInfo.payTypeCache() pass straight through in the same way.
        AdInfo.payTypeCache().init(context);
    }

    public boolean isCertificationed() {
        return AdInfo.payTypeCache().isCertificationed();
    }

    public boolean isExitGame() {
        return AdInfo.payTypeCache().isExitGame();
    }

    public boolean isMoreGame() {
        return AdInfo.payTypeCache().isMoreGame();
    }

    public boolean openAppraise() {
        return AdInfo.payTypeCache().openAppraise();
    }

    public void openCertification(AdInfo.CertificationListener certificationListener) {
        AdInfo.payTypeCache().openCertification(certificationListener);
    }

    public void openExitGame() {
        AdInfo.payTypeCache().openExitGame();
    }

    public boolean openMarket(String market) {
        return AdInfo.payTypeCache().openMarket(market);
    }

    public void openMoreGame() {
        AdInfo.payTypeCache().openMoreGame();
    }

    public void orderPay(int itemId) {
        // Leads to orderPay(int, String), which takes the price from the default fee info and
        // sends nothing if that lookup fails.
        orderPay(itemId, "");
    }

    public void orderPay(int itemId, int price) {
        // Uses the default pay type and an empty order info.
        orderPay(itemId, price, getDefaultPayType(), "");
    }

    public void orderPay(int itemId, int price, int payType, String orderInfo) {
        // The four-argument form always sends an empty extra info to the bridge.
        GameSdkBridge.orderPay(itemId, price, payType, orderInfo, "");
    }

    public void orderPay(Map<String, Object> map) {
        // A null map is ignored. If the checked key is missing, the default pay type is added as
        // an Integer under the key computed on the next line, which changes the caller's map, and
        // the whole map is then sent to the bridge as JSON text.
        if (map != null) {
            if (!map.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 166))) {
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 216), Integer.valueOf(getDefaultPayType()));
            }
            GameSdkBridge.orderPayJson(new JSONObject(map).toString());
        }
    }

    /**
     * Stores a clone of hashMap under tradeId, after reloading the saved cache when memory is null
     * or empty, and then writes the whole cache back. The clone matters because the listeners pass
     * tempInfo itself, which later orders replace or clear.
     */
    public void putPayMap(String tradeId, HashMap<String, String> hashMap) {
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 215));
        HashMap<String, HashMap<String, String>> cache = this.payMapCache;
        boolean needsLoad = cache == null;
        if (cache != null && cache.isEmpty()) {
            needsLoad = true;
        }
        if (needsLoad) {
            Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 7));
            this.payMapCache = Md5Utils.readCache(Base64DecryptUtils.decrypt(new byte[]{}, 196));
            if (this.payMapCache == null) {
                Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 249));
                // A null read starts a fresh map, so the put below always has a map to write into
                // and the old saved entries are not merged in.
                this.payMapCache = new HashMap<>();
            } else {
                Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 109));
            }
        }
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 164), Base64DecryptUtils.decrypt(new byte[]{}, 143));
        this.payMapCache.put(tradeId, (HashMap) hashMap.clone());
        HashMap jsonCache = new HashMap();
        // Every entry becomes a JSONObject so Md5Utils.writeCache receives the whole cache, not
        // just the new entry.
        for (String next : this.payMapCache.keySet()) {
            HashMap<String, String> entry = this.payMapCache.get(next);
            jsonCache.put(next, new JSONObject(entry));
        }
        if (!jsonCache.isEmpty()) {
            Md5Utils.writeCache(HexDecryptUtils.decrypt(new byte[]{}, 241), jsonCache);
        }
    }

    public void setCCertificationListener(AdInfo.CertificationListener certificationListener) {
        AdInfo.payTypeCache().setCCertificationListener(certificationListener);
    }

    public void setGameExitCallback(Runnable gameExitCallback) {
        AdInfo.payTypeCache().setGameExitCallback(gameExitCallback);
    }

    public void setOpenExitGameCallback(Runnable openExitGame) {
        AdInfo.payTypeCache().setOpenExitGameCallback(openExitGame);
    }

    public void setPayResultCallback(AdInfo.PayResultCallback payListener) {
        // The map-based orderPay overloads call setTradeIdListener with a new listener for each
        // order, while this pay-result listener is set only by the caller.
        GameSdkBridge.setListener(payListener);
    }

    public void setTradeIdListener(AdInfo.TradeIdListener tradeIdListener) {
        GameSdkBridge.setTradeIdListener(tradeIdListener);
    }

    public void setUnshippedCallback(UnshippedCallback callback) {
        this.unshippedCallback = callback;
    }

    public void showApproveCommonDialog() {
        // Shows the dialog only when DialogHolder currently holds one, and does nothing otherwise.
        ApproveDialog approveDialog = DialogHolder.approveDialog;
        if (approveDialog != null) {
            approveDialog.showDialog();
        }
    }

    /**
     * After a failed payment, offers retries with pay types 11 and 10, each only when its loader
     * exists and reports isDestroyed() true. With both available the dialog shows both buttons.
     * With exactly one, no dialog appears and the order is sent again at once through the bridge
     * with that pay type. With neither, nothing is shown or sent.
     */
    public void showPayFailDialog(Context context, final AdRequest2 adRequest) {
        final GameManager payFailDialog = new GameManager(context);
        AdActivityLoader findLoader = AdInfo.payTypeCache().findLoader(11);
        AdActivityLoader findLoader2 = AdInfo.payTypeCache().findLoader(10);
        final String orderId = adRequest.getOrderId();
        // The request is turned into a map once, so each retry request below starts from the same
        // field values.
        final HashMap<String, String> map = AdRequest2.toMap(adRequest);
        // On close, if an order snapshot exists, an analytics event is sent with the device ids,
        // snapshot fields and any parsed extra params, and a parse failure there is only logged.
        // In every case the original request then gets status 2, is saved and the dialog is
        // dismissed.
        payFailDialog.setCloseListener(new View.OnClickListener() {
            public void onClick(View view) {
                HashMap<String, String> orderTempInfo = AppLifecycleImpl.this.getOrderTempInfo();
                if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                    HashMap hashMap = new HashMap();
                    String deviceSignature = DeviceInfo.getDeviceSignature();
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 205), deviceSignature);
                    String deviceKey = DeviceInfo.getHashedDeviceKey();
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 28), deviceKey);
                    Object obj = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 147));
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), obj);
                    Object obj2 = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 107));
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 147), obj2);
                    Object obj3 = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 5));
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 127), obj3);
                    Object obj4 = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 51));
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 83), obj4);
                    Object obj5 = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 167));
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 173), obj5);
                    Object obj6 = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 235));
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 133), obj6);
                    String extraParams = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 156));
                    if (extraParams != null && extraParams.length() > 0) {
                        try {
                            hashMap.putAll(Md5Utils.parseMap(extraParams));
                        } catch (Exception e) {
                            Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 149) + e.toString());
                        }
                    }
                    EventTracker.getInstance().event(SdkContext.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 95), hashMap);
                }
                adRequest.setStatus(2);
                AdInfo.payTypeCache().saveRequest(adRequest);
                payFailDialog.dismiss();
            }
        });
        int optionCount = 0;
        int firstPayType = 11;
        int singlePayType = 10;
        if (findLoader != null && findLoader.isDestroyed()) {
            // The retry is a copy with level 2 and count 11. Its button dismisses the dialog and
            // places a new order through orderPay(Map), which adds the default pay type if its key
            // is missing.
            final AdRequest2 firstRequest = new AdRequest2(map);
            firstRequest.setLevel(2);
            firstRequest.setCount(11);
            payFailDialog.setFirstPayListener(new View.OnClickListener() {
                public void onClick(View view) {
                    payFailDialog.dismiss();
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 80), firstRequest.getPriceValue());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 204), firstRequest.getIndexValue());
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 228), orderId);
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 43), firstRequest.getRankValue());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 127), firstRequest.getUrl());
                    AppLifecycleImpl.this.orderPay(hashMap);
                }
            });
            optionCount = 1;
        } else {
            // Cleared so singlePayType can be 11 only when loader 11 qualified. The 0 is never
            // sent, because if loader 10 also fails, optionCount stays 0.
            firstPayType = 0;
        }
        if (findLoader2 != null && findLoader2.isDestroyed()) {
            final AdRequest2 secondRequest = new AdRequest2(map);
            secondRequest.setLevel(2);
            secondRequest.setCount(10);
            payFailDialog.setSecondPayListener(new View.OnClickListener() {
                public void onClick(View view) {
                    payFailDialog.dismiss();
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 72), secondRequest.getPriceValue());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), secondRequest.getIndexValue());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 72), orderId);
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), secondRequest.getRankValue());
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 80), secondRequest.getUrl());
                    AppLifecycleImpl.this.orderPay(hashMap);
                }
            });
            optionCount++;
        } else {
            // Example: loader 11 qualifies and loader 10 does not, so optionCount is 1 and
            // singlePayType becomes 11. In the reverse case singlePayType keeps 10.
            singlePayType = firstPayType;
        }
        if (optionCount > 1) {
            payFailDialog.show();
        } else if (optionCount == 1) {
            // Sends the original request's price, index, url and extra info values as the bridge's
            // first, second, fourth and fifth arguments, with the chosen pay type in between.
            GameSdkBridge.orderPay(adRequest.getPriceValue(), adRequest.getIndexValue(), singlePayType, adRequest.getUrl(), adRequest.getExtraInfo());
        }
    }

    public void orderPay(int itemId, int price, int payType, String orderInfo, String extraInfo) {
        GameSdkBridge.orderPay(itemId, price, payType, orderInfo, extraInfo);
    }

    public void setvivoPrivilegeGame(final Runnable operation) {
        // Hands the call to Logger3.runAsync, so this method can return before the pay-type cache
        // receives the operation.
        Logger3.runAsync(new Runnable() {
            public void run() {
                AdInfo.payTypeCache().setvivoPrivilegeGame(operation);
            }
        });
    }

    /**
     * Stores a snapshot built from the first three ints in the order itemId, price, payType, adds
     * a timestamp, sends an analytics event and registers a trade-id listener. The order itself
     * then goes through orderPay(itemId, orderInfo), so only itemId and orderInfo reach the
     * bridge, with the price taken from the default fee info. The other arguments feed only the
     * snapshot and the event.
     */
    public void orderPay(int itemId, int price, int payType, String title, String subTitle, int count, String index, String extras, String orderInfo, String eventValue) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 57));
        this.tempInfo = buildOrderMap(itemId, price, payType, title, subTitle, count, index, extras);
        HashMap<String, String> hashMap = new HashMap<>();
        String deviceSignature = DeviceInfo.getDeviceSignature();
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 252), deviceSignature);
        String deviceKey = DeviceInfo.getHashedDeviceKey();
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 144), deviceKey);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 117), title);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 20), subTitle);
        String priceText = "" + price;
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 69), priceText);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 210), "" + count);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 70), extras);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 134), "" + payType);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 9), index);
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 204), eventValue);
        // Adds the order time in milliseconds to the snapshot, after buildOrderMap has built it.
        this.tempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 161), String.valueOf(System.currentTimeMillis()));
        EventTracker.getInstance().event(SdkContext.getInstance().getContext(), Base64DecryptUtils.decrypt(new byte[]{}, 199), hashMap);
        setTradeIdListener(new AdInfo.TradeIdListener() {
            public void onFail() {
            }

            // A trade id longer than one character, together with a non-empty snapshot, stores the
            // snapshot tagged with that id. The listener reads tempInfo when it fires, so if a
            // newer order has replaced it by then, the newer snapshot is stored under this id.
            public void onSuccess(AdRequest2 adRequest) {
                String tradeId = adRequest.getTag();
                Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 44) + tradeId);
                if (tradeId != null && tradeId.length() > 1) {
                    Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 237));
                    if (AppLifecycleImpl.this.tempInfo != null && !AppLifecycleImpl.this.tempInfo.isEmpty()) {
                        AppLifecycleImpl.this.tempInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 73), tradeId);
                        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 47) + tradeId);
                        AppLifecycleImpl appLifecycleImpl = AppLifecycleImpl.this;
                        appLifecycleImpl.putPayMap(tradeId, appLifecycleImpl.tempInfo);
                    }
                }
            }
        });
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 88), Base64DecryptUtils.decrypt(new byte[]{}, 70));
        orderPay(itemId, orderInfo);
    }

    public void orderPay(int itemId, String orderInfo) {
        // Does nothing when there is no default fee info or no pay info for itemId. Otherwise it
        // orders at the catalogue price with the default pay type.
        AdLoader defaultFeeInfo = getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            AdLoader.PayInfo payInfo = defaultFeeInfo.getPayInfo(itemId);
            if (payInfo != null) {
                orderPay(itemId, payInfo.getPrice(), getDefaultPayType(), orderInfo);
            }
        }
    }

    public void orderPay(int itemId, int price, String orderInfo) {
        orderPay(itemId, price, getDefaultPayType(), orderInfo);
    }

    /**
     * Reads each order field from hashMap with a fallback, which is "" for text and a parsed
     * default for numbers ("0" for the third). Integer.parseInt throws NumberFormatException on
     * text that is not a number, and that ends the call before anything is stored or sent.
     */
    public void orderPay(int mode, HashMap<String, String> hashMap) {
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 80));
        int parseInt = Integer.parseInt(hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 122)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 54) : hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 245)));
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 127) + parseInt);
        int parseInt2 = Integer.parseInt(hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 171)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 36) : hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 149)));
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 200) + parseInt2);
        int parseInt3 = Integer.parseInt(hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 168)) == null ? "0" : hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 14)));
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 233) + parseInt3);
        String titleValue = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 85)) == null ? "" : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 232));
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 32) + titleValue);
        String subTitle = hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 139)) == null ? "" : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 196));
        int parseInt4 = Integer.parseInt(hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 156)) == null ? HexDecryptUtils.decrypt(new byte[]{}, 204) : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 90)));
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 53) + parseInt4);
        String indexText = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 173)) == null ? "" : hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 179));
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 78) + indexText);
        String extras = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 202)) == null ? "" : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 205));
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 220) + extras);
        String remarkText = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 8)) == null ? "" : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 64));
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 156), HexDecryptUtils.decrypt(new byte[]{}, 102) + remarkText);
        String title = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 12)) == null ? "" : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 39));
        Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 170) + title);
        String priceText = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 255)) == null ? "" : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 164));
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 98) + priceText);
        String noteText = hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 244)) == null ? "" : hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 215));
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 171) + noteText);
        String index = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 241)) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 192) : hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 31));
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 251) + index);
        String extraParams = hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 55)) == null ? "" : hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 169));
        Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 168) + extraParams);
        // Mode 0 uses the map values as given. Any other mode takes the price and order id from
        // the default fee info's pay info for the parsed item id and writes them into the caller's
        // hashMap, adding a title when the map had none.
        if (mode == 0) {
            Logger2.onLog(Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 221) + mode);
        } else {
            Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 124) + mode);
            AdLoader defaultFeeInfo = getDefaultFeeInfo();
            if (defaultFeeInfo != null) {
                AdLoader.PayInfo payInfo = defaultFeeInfo.getPayInfo(parseInt);
                // Fee info exists but has no pay info for this item, so the call ends before the
                // snapshot, the event and the order. If the default fee info itself is null, the
                // map values are used unchanged.
                if (payInfo == null) {
                    Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 38), HexDecryptUtils.decrypt(new byte[]{}, 37));
                    return;
                }
                // Overwriting parseInt2 makes the snapshot and the event use the catalogue price.
                // The title added below reaches only the order map, not titleValue.
                parseInt2 = payInfo.getPrice();
                String orderId = payInfo.getOrderId();
                String num = Integer.toString(parseInt2);
                hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), num);
                hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 94), orderId);
                if (title == null || title.length() <= 0) {
                    String payTitle = payInfo.getTitle();
                    hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), payTitle);
                }
            }
        }
        // Built after any price override, with the item id, price and third value in that order as
        // the first three ints.
        this.tempInfo = buildOrderMap(parseInt, parseInt2, parseInt3, titleValue, subTitle, parseInt4, indexText, extras);
        HashMap<String, String> eventMap = new HashMap<>();
        String deviceSignature = DeviceInfo.getDeviceSignature();
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 236), deviceSignature);
        String deviceKey = DeviceInfo.getHashedDeviceKey();
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 25), deviceKey);
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 147), titleValue);
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 180), subTitle);
        String payPriceText = "" + parseInt2;
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), payPriceText);
        String countText = "" + parseInt4;
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 49), countText);
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 232), extras);
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 33), "" + parseInt3);
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 173), indexText);
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 229), index);
        if (extraParams != null && extraParams.length() > 0) {
            try {
                // The raw extra params go into the snapshot only when parsing succeeds, because
                // that put runs after putAll inside the same try.
                eventMap.putAll(Md5Utils.parseMap(extraParams));
                this.tempInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), extraParams);
            } catch (Exception e) {
                Logger2.onLog(HexDecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 70) + e.toString());
            }
        }
        // Sets the snapshot's timestamp last, after any extra params were added.
        this.tempInfo.put(HexDecryptUtils.decrypt(new byte[]{}, 200), String.valueOf(System.currentTimeMillis()));
        EventTracker.getInstance().event(SdkContext.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 46), eventMap);
        // Same trade-id handling as the ten-argument overload: a trade id longer than one
        // character and a non-empty snapshot store tempInfo in payMapCache as it stands when the
        // listener fires.
        setTradeIdListener(new AdInfo.TradeIdListener() {
            public void onFail() {
            }

            public void onSuccess(AdRequest2 adRequest) {
                String tradeId = adRequest.getTag();
                if (tradeId != null && tradeId.length() > 1 && AppLifecycleImpl.this.tempInfo != null && !AppLifecycleImpl.this.tempInfo.isEmpty()) {
                    AppLifecycleImpl.this.tempInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 182), tradeId);
                    AppLifecycleImpl appLifecycleImpl = AppLifecycleImpl.this;
                    appLifecycleImpl.putPayMap(tradeId, appLifecycleImpl.tempInfo);
                }
            }
        });
        // Copies hashMap into an Object-valued map, so the default pay type that orderPay(Map) may
        // add goes into the copy rather than the caller's map. Changes made in the non-zero mode
        // are already in the caller's map.
        orderPay(new HashMap<String, Object>(hashMap));
    }

    /**
     * Receives the results of getUnshippedOrderListInThread on its worker thread: code 0, 1 or -1
     * together with the JSON text.
     */
    public interface UnshippedCallback {
        void onResult(int code, String result);
    }
}
