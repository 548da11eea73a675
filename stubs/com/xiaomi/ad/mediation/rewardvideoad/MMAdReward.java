// Stand-in for the mediation SDK's reward record handed to a reward-video listener.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public boolean mIsValid;
}
