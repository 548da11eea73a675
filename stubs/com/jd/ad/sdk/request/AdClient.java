// Stand-in for the ad SDK's network client: no ad server is reachable, so every fetch has no fill.
package com.jd.ad.sdk.request;

public class AdClient {
    public AdResponse fetch(String requestId) throws Exception {
        return null;
    }

    public void release() throws Exception {
    }
}
