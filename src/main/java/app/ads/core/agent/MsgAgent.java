/*
 * Message ad agents act on one AdInfo through load, preload, show, handle and close.
 */
package app.ads.core.agent;

import app.ads.core.base.AdInfo;

public abstract class MsgAgent extends BaseAgent {
    public abstract void load(AdInfo adInfo);

    public abstract void preload(AdInfo adInfo);

    public abstract void show(AdInfo adInfo);

    public abstract void handle(AdInfo adInfo);

    public abstract void close(AdInfo adInfo);
}
