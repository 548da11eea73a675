/*
 * Task queued by login(int, int): the agent is looked up when the task runs, not when it is
 * queued, and loginType is passed to the agent's two-argument login.
 */
package com.y.social;

import com.z.le.SocialAgent;

public class SocialAgentManager$3 implements Runnable {

    public final int agentType;

    public final int loginType;

    public SocialAgentManager$3(SocialAgentManager manager, int agentType, int loginType) {
        this.agentType = agentType;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        SocialAgent sAgent = SocialAgentManager.getInstance().getAgent(this.agentType);
        // No agent with this type means the task ends without any callback.
        if (sAgent != null) {
            sAgent.login(this.loginType, new SocialAgentManager$3$1(this));
        }
    }
}
