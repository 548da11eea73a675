/*
 * Declares an ad unit's init, load, show, cancel, destroy and release calls, plus a unit id setter
 * and an AppContext2 listener.
 */
package app.core.event.dispatch.registry.ads;

import app.core.event.dispatch.registry.callbacks.internal.AppContext2;

public interface AdController {
    public void init();

    public void load(String pid);

    public void show();

    public void cancel();

    public void destroy();

    public void setListener(AppContext2 listener);

    void setUnitId(String qid);

    public void release(String pid);
}
