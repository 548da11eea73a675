/*
 * Splash agents show, open into a placement or close a splash; openSplash takes display settings
 * and a unit id as strings instead of an AdInfo.
 */
package app.ads.core.agent;

import app.ads.core.AdPlacement;
import app.ads.core.base.AdInfo;

public abstract class SplashAgent extends BaseAgent {
    public InitAgent initAgent;

    public abstract void show(AdInfo adInfo);

    public abstract void open(AdInfo adInfo, AdPlacement placement);

    public abstract void close();

    public abstract void openSplash(String displayType, String displayFormat, String displaySource, String unitId);
}
