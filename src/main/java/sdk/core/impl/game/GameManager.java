package sdk.core.impl.game;

import sdk.core.ads.common.plugin.sdk.AdRequest;

public class GameManager implements AdRequest {
}
