package adsdk.base.internal.core.ads.util;

/**
 * Address of the ad server (a setting; points at this machine until set).
 */
public class ServerUrls {

    public static volatile String adUrl = "http://127.0.0.1:8080/api/ad";

    public static String getAdUrl() {
        return adUrl;
    }
}
