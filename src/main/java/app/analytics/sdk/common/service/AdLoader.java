/*
 * Holds one public static Object slot, null until something assigns it.
 */
package app.analytics.sdk.common.service;

public class AdLoader {
    public static Object allowNetwork;
}
