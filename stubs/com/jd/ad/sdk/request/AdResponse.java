// Stand-in for the ad SDK's response: the raw answer for one request.
package com.jd.ad.sdk.request;

public class AdResponse {
    public final String body;

    public AdResponse(String body) {
        this.body = body;
    }
}
