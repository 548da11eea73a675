/*
 * Takes a Context for init, holds an integer code through a getter and setter, and accepts an
 * AppContext2 config.
 */
package app.core.event.dispatch.registry.ads;

import android.content.Context;

import app.core.event.dispatch.registry.callback.bridge.AppContext2;

public interface AdInitializer {
    void init(Context context);

    int getCode();

    void setCode(int what);

    void setConfig(AppContext2 config);
}
