package com.qq.e.comm.plugin.config;

/** A report config: its type (1 means no report) and where it reports to. */
public class AdConfig {

    private final int type;

    public AdConfig(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
