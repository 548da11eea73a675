/*
 * Declares init, load by id, show and release, a StringCallback for string results, and an integer
 * status.
 */
package app.core.event.dispatch.registry.ads;

import app.core.bridge.StringCallback;

public interface AdHost {
    public void init();

    public void load(String pid);

    public void show();

    public void setCallback(StringCallback callback);

    public int getStatus();

    public void release();
}
