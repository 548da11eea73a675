// Stand-in for the ad SDK's task base: holds the client and the id of the request.
package com.jd.ad.sdk.request;

public class BaseTask {
    protected AdClient adClient;
    protected String requestId;

    public BaseTask(AdRequest request) {
        adClient = new AdClient();
        requestId = request.placementId;
    }
}
