package com.qq.ads.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The plug-in's shared scheduler, on one background thread. */
public class ThreadPools {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
}
