package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.Request;
import com.qq.e.comm.plugin.net.http.Response;

/** Told how a submitted request ended. */
public interface RequestCallback {

    void onResponse(Request request, Response response);

    void onException(Exception exception);
}
