package com.qq.e.comm.plugin.net.response;

/** An ad server response: its status (100 is OK) and body. */
public class AdResponse {

    private final int status;
    private final String body;

    public AdResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }
}
