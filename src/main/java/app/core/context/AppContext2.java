/*
 * Empty implementation of the empty BackgroundExecutor interface; it holds no state or behavior.
 */
package app.core.context;

import app.core.event.dispatch.registry.ads.BackgroundExecutor;

public class AppContext2 implements BackgroundExecutor {
}
