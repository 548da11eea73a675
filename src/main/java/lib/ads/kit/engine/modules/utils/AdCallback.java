/*
 * Looks up layout and view resource ids by name through ResourceUtils; an unknown name gives 0.
 */
package lib.ads.kit.engine.modules.utils;

import misadex.core.sdk.internal.impl.util.ResourceUtils;

public class AdCallback {
    public static int layoutId(String name) {
        return ResourceUtils.getLayoutId(name);
    }

    public static int resId(String name) {
        return ResourceUtils.getViewId(name);
    }
}
