/*
 * Task queued by updateUserInfo(int, int): it resolves the agent when the task runs and chooses
 * between the agent's two updateUserInfo overloads based on updateType.
 */
package com.y.social;

import com.z.le.SocialAgent;

public class SocialAgentManager$6 implements Runnable {

    public final int agentType;

    public final int updateType;

    public SocialAgentManager$6(SocialAgentManager manager, int agentType, int updateType) {
        this.agentType = agentType;
        this.updateType = updateType;
    }

    @Override
    public void run() {
        SocialAgent sAgent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (sAgent != null) {
            int type = this.updateType;
            // Only 0 selects the one-argument call; any other value, including negatives, is
            // passed along, so updateType 2 becomes updateUserInfo(callback, 2).
            if (type == 0) {
                sAgent.updateUserInfo(new SocialAgentManager$6$1(this));
            } else {
                sAgent.updateUserInfo(new SocialAgentManager$6$1_(this), type);
            }
        }
    }
}
