/*
 * canClick is true only while the object is not released and both the ad and the area type are
 * non-null. release is one-way, so canClick stays false afterwards, while the last reported area
 * can still be read.
 */
package ad.internal.internal.internal.internal.holder;

import android.content.Context;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.TallaRa.sdk.internal.core.tracker.PlaceholderStub;

/** Decides whether a click on an area of the ad counts, and remembers the clicked area. */
public class TallaRa<T extends BaseAdInfo> {
    private final PlaceholderStub<T> tracker;
    private ClickAreaType lastClickArea;
    private boolean released;

    public TallaRa(Context context, PlaceholderStub<T> tracker) {
        this.tracker = tracker;
    }

    public boolean canClick(T ad, ClickAreaType type) {
        return !released && ad != null && type != null;
    }

    public void reportClickArea(T ad, ClickAreaType type) {
        // Keeps only the latest area; earlier ones are overwritten, and null is accepted.
        lastClickArea = type;
    }

    public ClickAreaType getLastClickArea() {
        return lastClickArea;
    }

    public void release() {
        released = true;
    }
}
