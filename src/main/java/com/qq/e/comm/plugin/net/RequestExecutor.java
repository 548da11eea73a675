package com.qq.e.comm.plugin.net;

/** Request priorities: high ones have their own threads. */
public class RequestExecutor {

    public enum Priority {
        High, Low
    }
}
