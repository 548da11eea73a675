// Stand-in for the anti-addiction module's state listener holder.
package com.xiaomi.gamecenter.sdk.anti;

public class AppAntiStateChangeListener {
    public interface IdentityVerifier {
        boolean verifyIdentity();
    }

    public static IdentityVerifier identityVerifier;

    public static void setIdentityVerifier(IdentityVerifier verifier) {
        identityVerifier = verifier;
    }
}
