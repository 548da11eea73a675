/*
 * Starts a platform from an AdRequest and reports through an empty callback type.
 */
package app.ads.core.agent;

import app.ads.core.base.AdRequest;

public abstract class InitAgent {
    public boolean initialized;

    public abstract void init(AdRequest request, InitCallback callback);

    public interface InitCallback {
    }
}
