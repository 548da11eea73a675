package app.ads.core.agent;

/**
 * Base of the per-type ad agents a platform manager fills in.
 */
public abstract class BaseAgent {
    public abstract void release(String adId);
}
