package com.qq.e.comm.plugin.model;

import java.util.Arrays;

/** The short info block of an ad: name, id, items, description, extra and label. */
public class AdInfo2 {
    public String name;
    public String id;
    public String[] items;
    public String description;
    public String extra;
    public String label;

    @Override
    public String toString() {
        return "AdInfo2{name=" + name + ", id=" + id + ", items=" + Arrays.toString(items)
                + ", description=" + description + ", extra=" + extra + ", label=" + label + "}";
    }
}
