package com.y.social;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the agent config text into its entries, one XML entry per line.
 */
public class ConfigParser {
    public static List<String> parseList(Context context, String content) {
        List<String> entries = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return entries;
        }
        for (String line : content.split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                entries.add(line.trim());
            }
        }
        return entries;
    }
}
