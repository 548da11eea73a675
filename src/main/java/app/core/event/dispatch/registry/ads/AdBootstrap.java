/*
 * Declares init with a Context and a load that takes a Context and a channel id.
 */
package app.core.event.dispatch.registry.ads;

import android.content.Context;

public interface AdBootstrap{
    void init(Context context);
    void load(Context adView, String channelId);
}
