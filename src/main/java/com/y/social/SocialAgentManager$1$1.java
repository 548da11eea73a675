/*
 * Login callback given to the agent by SocialAgentManager$1: on any result it hands complete a new
 * empty HashMap, which is not kept.
 */
package com.y.social;

import java.util.HashMap;

import app.core.bridge.ConfigCallback;
import app.core.bridge.SdkConfig;

public class SocialAgentManager$1$1 implements ConfigCallback {

    public final SocialAgentManager$1 parent;

    public SocialAgentManager$1$1(SocialAgentManager$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SdkConfig result) {
        result.complete(new HashMap());
    }
}
