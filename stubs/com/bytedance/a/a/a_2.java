// Stand-in for an (obfuscated) event-field enum of an outside SDK; a() gives the value's wire name.
package com.bytedance.a.a;

public enum a_2 {
    CLICK;

    public String a() {
        return name().toLowerCase();
    }
}
