/*
 * Exposes another class's EXECUTOR as a static field, read once when this class initializes.
 */
package adsdk.internal.core.common.shared.util;

import java.util.concurrent.ExecutorService;

public class BackgroundExecutor {
    public static final ExecutorService executor = ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader.EXECUTOR;
}
