/*
 * Callback for the one-argument updateUserInfo in SocialAgentManager$6: on any result it hands
 * complete a new empty HashMap, which is not kept.
 */
package com.y.social;

import java.util.HashMap;

import app.core.bridge.ConfigCallback;
import app.core.bridge.SdkConfig;

public class SocialAgentManager$6$1 implements ConfigCallback {

    public final SocialAgentManager$6 parent;

    public SocialAgentManager$6$1(SocialAgentManager$6 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(SdkConfig result) {
        result.complete(new HashMap());
    }
}
