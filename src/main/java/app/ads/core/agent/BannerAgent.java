/*
 * Banner agents must load an AdInfo, show it in a placement and close it.
 */
package app.ads.core.agent;

import app.ads.core.AdPlacement;
import app.ads.core.base.AdInfo;

public abstract class BannerAgent extends BaseAgent {
    public abstract void load(AdInfo adInfo);

    public abstract void show(AdInfo adInfo, AdPlacement placement);

    public abstract void close(AdInfo adInfo);
}
