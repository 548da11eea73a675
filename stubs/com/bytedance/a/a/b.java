// Stand-in for an (obfuscated) event-field enum of an outside SDK; a() gives the value's wire name.
package com.bytedance.a.a;

public enum b {
    NO_VALUE;

    public String a() {
        return name().toLowerCase();
    }
}
