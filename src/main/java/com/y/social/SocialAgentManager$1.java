/*
 * Task queued by the one-argument login: when it runs, it looks up the agent for agentType and
 * starts its login with SocialAgentManager$1$1, doing nothing if no agent matches.
 */
package com.y.social;

import com.z.le.SocialAgent;

public class SocialAgentManager$1 implements Runnable {

    public final int agentType;

    public SocialAgentManager$1(SocialAgentManager manager, int agentType) {
        this.agentType = agentType;
    }

    @Override
    public void run() {
        SocialAgent sAgent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (sAgent != null) {
            sAgent.login(new SocialAgentManager$1$1(this));
        }
    }
}
