package mimo.core.core.core.core.utils;

import misadex.core.sdk.internal.impl.util.RoundedOutlineProvider;

/** Rounded-corner outline with the given radius. */
public class NetworkInfo2 extends RoundedOutlineProvider {
    public NetworkInfo2(int radius) {
        super(radius);
    }
}
