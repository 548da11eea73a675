/*
 * Three names for the same UTF-8 charset, so any of them encodes text identically.
 */
package com.qq.e.comm.plugin.constants;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The text charset of the plug-in. */
public class CharsetConstants {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = UTF8;
    public static final Charset CHARSET = UTF8;
}
