/*
 * Abstract base declaring two public flags and two abstract methods that subclasses implement with
 * a Context.
 */
package app.lifecycle.base;

import android.content.Context;

public abstract class PlaceholderStub {
    public boolean client;
    public boolean adView;

    /**
     * Java keeps fields and methods apart, so sharing these names causes no clash.
     */
    public abstract void client(Context context);

    public abstract void adView(Context context);
}
