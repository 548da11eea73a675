/*
 * Exposes as a static field here an executor service that is defined in another package.
 */
package sdk.internal.core.base.common.util;

import java.util.concurrent.ExecutorService;

public class BackgroundExecutor {
    public static final ExecutorService executor = ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.AdLoader.EXECUTOR;
}
