/*
 * Static bridge between native code and the ad/pay manager returned by AdInfo.getAdManager(): most
 * methods forward straight to that manager, while the methods declared native carry results back.
 * Two static callbacks, failHandler and listener, are shared by every caller and overwritten by
 * each setter. fetchRemoteConfig reports a fetched config to native code through kbex, and a
 * failed placement through hEusjuFENpKx, before notifying listener. dispatchResult and cancelExit
 * feed failHandler, which setTradeIdListener can replace with an adapter.
 */
package com.branefen;

import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jtj.ads.AdActivityLoader;

import java.util.HashMap;

import sdk.core.module.ad.AdInfo;
import sdk.core.module.ad.AdManagerRegistry;
import app.config.ConfigData;
import sdk.core.platform.base.util.ThreadHelper;
import sdk.core.platform.platform.base.AppContext2;

public class GameSdkBridge {
    /**
     * Shared, last-set handler: cancelExit calls onFail on it and dispatchResult calls onResult on
     * it; when it is null those steps are skipped.
     */
    public static AdInfo.FailHandler failHandler;
    /**
     * Outer listener that fetchRemoteConfig tells about fetched configs and errors, and that
     * cancelExit hands a status -1 config; null is allowed.
     */
    public static AdInfo.AdListener listener;

    public native static void PbdutZth(HashMap<String, String> params);

    public native static void nGbTDufjdd();

    public native static void ZgkpOEJXon(String message);

    public native static void hEusjuFENpKx(int placementType, String placement);

    public native static void kbex(HashMap<String, String> config);

    public native static void jnkCbmUpPXmY(int status, int type, int value, String id, String message);

    /**
     * failHandler is called first, then the listener receives a fresh ConfigData whose status is
     * set to -1.
     */
    public static void cancelExit() {
        if (GameSdkBridge.failHandler != null) {
            GameSdkBridge.failHandler.onFail();
        }
        if (GameSdkBridge.listener != null) {
            ConfigData configData = new ConfigData();
            configData.setStatus(-1);
            GameSdkBridge.listener.onResult(configData);
        }
    }

    /**
     * failHandler is notified before the manager dispatches the same ConfigData object.
     */
    public static void dispatchResult(HashMap<String, String> map) {
        ConfigData configData = new ConfigData(map);
        if (failHandler != null) {
            failHandler.onResult(configData);
        }
        AdInfo.getAdManager().dispatch(configData);
    }

    public static int getAppVersion() {
        return AdManagerRegistry.getVersion(AppContext2.getInstance().getApplication());
    }

    public static int getDefaultPayType2() {
        return AdInfo.getAdManager().getDefaultPayType();
    }

    public static int getMarketType2() {
        return AdInfo.getAdManager().getMarketType();
    }

    public static boolean isExitGame2() {
        return AdInfo.getAdManager().isExitGame();
    }

    public static boolean isMoreGame2() {
        return AdInfo.getAdManager().isMoreGame();
    }

    public static void openDashboard() {
        AdInfo.getAdManager().openDashboard();
    }

    public static void openMoreGamePage() {
        AdInfo.getAdManager().openMoreGame();
    }

    public static boolean openAppraisePage() {
        return AdInfo.getAdManager().openAppraise();
    }

    public static boolean openMarket2(String market) {
        return AdInfo.getAdManager().openMarket(market);
    }

    /**
     * orientation is final so the anonymous Runnable can capture it; the setOrientation call is
     * wrapped and handed to ThreadHelper.run.
     */
    public static void applyOnMainThread(final int orientation) {
        ThreadHelper.run(new Runnable() {
            @Override
            public void run() {
                AdInfo.getAdManager().setOrientation( orientation);
            }
        });
    }

    public static void setDisplayOption(int option) {
        AdInfo.getAdManager().setDisplay(option);
    }

    public static void enableSound(boolean enable) {
        // The manager takes sound as an int: true maps to 1, false to 0.
        if (enable) {
            AdInfo.getAdManager().setSound(1);
        } else {
            AdInfo.getAdManager().setSound(0);
        }
    }

    public static void sendPayRequest(String productId, String productName, int price, String orderId, String description, String extra, int payType, int count, String callbackData) {
        AdInfo.getAdManager().sendPay(productId, productName, price, orderId, description, extra, payType, count, callbackData);
    }

    public static void setSdkOption(int option) {
        AdInfo.getAdManager().setOption(option);
    }

    public static void setFailHandler(AdInfo.FailHandler handler) {
        failHandler = handler;
    }

    public static void setListener(AdInfo.AdListener adListener) {
        listener = adListener;
    }

    public static void showExitGame() {
        AdInfo.getAdManager().openExitGame();
    }

    public static void showToast(final String message) {
        ThreadHelper.run(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext2.getInstance().getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void fetchRemoteConfig() {
        // Without an Application nothing is fetched, and neither native code nor listener hears
        // anything.
        if (AppContext2.getInstance().getApplication() == null) {
            return;
        }
        AdInfo.getAdManager().fetchConfig(new AdInfo.AdListener() {

            @Override
            public void onResult(ConfigData configData) {
                // Native code gets the config as a map before the Java listener sees it.
                kbex(ConfigData.toMap(configData));
                if (listener != null) {
                    listener.onResult(configData);
                }
            }
            @Override
            public void onError(AdActivityLoader loader) {
                String request = loader.getRequestPlacement();
                // The native error hook is only called when the loader names a placement;
                // listener.onError runs either way when a listener is set.
                if (request != null) {
                    hEusjuFENpKx(loader.getPlacementType(), request);
                }
                if (listener != null) {
                    listener.onError(loader);
                }
            }
        });
    }

    public static void reload() {
        AdInfo.getAdManager().reloadAds();
    }

    // Splits a packed pay request into its nine fields and forwards it; malformed input is ignored.
    public static void parseAndCall(String request) {
        // Requests of 9 characters or fewer are dropped before splitting.
        if ((request == null) || (request.length() <= 9)) {
            return;
        }
        // A limit of -1 keeps trailing empty fields, so a request ending in empty fields still
        // yields nine parts, and parts past the ninth are ignored. For example, eight separators
        // give exactly nine parts, the minimum accepted.
        String[] parts = request.split(HexDecryptUtils.decrypt(new byte[]{68}, 58), -1);
        if (parts.length < 9) {
            return;
        }
        try {
            String productId = parts[0];
            String productName = parts[1];
            // Price, pay type and count must parse as ints; a NumberFormatException lands in the
            // catch below and no request is sent.
            int price = Integer.parseInt(parts[2]);
            String orderId = parts[3];
            String description = parts[4];
            String extra = parts[5];
            int payType = Integer.parseInt(parts[6]);
            int count = Integer.parseInt(parts[7]);

            String callbackData = parts[8];
            sendPayRequest(productId, productName, price, orderId, description, extra, payType, count, callbackData);
        } catch (Exception e) {
        }
    }

    public static int getPayOperator() {
        return AdInfo.getAdManager().getPayOperator();
    }

    public static void orderPay(int itemId, int price, int payType, String orderInfo, String extraInfo) {
        // Maps the short form onto sendPayRequest: itemId becomes the product id as text,
        // orderInfo the product name, count is fixed at 1, and order id, description and callback
        // data are empty.
        sendPayRequest(String.valueOf(itemId), orderInfo, price, "", "", extraInfo, payType, 1, "");
    }

    public static void orderPayJson(String order) {
        AdInfo.getAdManager().sendPayJson(order);
    }

    // The pay manager's trade listener hears the platform's answer to the order.
    public static void setTradeIdListener(final app.core.pay.config.AdInfo.TradeIdListener tradeIdListener) {
        // Replaces any handler already set, so cancelExit and dispatchResult now reach
        // tradeIdListener instead of an earlier handler.
        setFailHandler(new AdInfo.FailHandler() {
            @Override
            public void onFail() {
                tradeIdListener.onFail();
            }

            @Override
            public void onResult(ConfigData configData) {
                // A successful result is turned back into a map and wrapped in AdRequest2 for the
                // trade listener.
                tradeIdListener.onSuccess(new app.core.pay.config.AdRequest2(ConfigData.toMap(configData)));
            }
        });
    }
}
