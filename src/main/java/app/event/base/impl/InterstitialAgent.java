package app.event.base.impl;

import app.ads.core.agent.BaseAgent;
import app.ads.core.base.AdInfo;

/**
 * Abstract agent for one interstitial ad. Subclasses supply each of the six stage methods, and
 * each method takes the ad it concerns.
 */
public abstract class InterstitialAgent extends BaseAgent {
    public abstract void load(AdInfo adInfo);

    public abstract void prepare(AdInfo adInfo);

    public abstract void show(AdInfo adInfo);

    public abstract void open(AdInfo adInfo);

    public abstract void close(AdInfo adInfo);

    public abstract void dismiss(AdInfo adInfo);
}
