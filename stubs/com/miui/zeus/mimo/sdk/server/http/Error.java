// Stand-in for the ad network SDK's server error kinds.
package com.miui.zeus.mimo.sdk.server.http;

public enum Error {
    EXCEPTION,
    NULL_RESPONSE,
    INVALID_RESPONSE,
    SERVER,
    NO_CONTENT
}
