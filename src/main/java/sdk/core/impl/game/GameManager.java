/*
 * An AdRequest implementation that adds no members of its own.
 */
package sdk.core.impl.game;

import app.core.event.dispatch.registry.ads.AdRequest;

public class GameManager implements AdRequest {
}
