// The channel tool's constants: the 6-byte magic that ends a channel-tagged ZIP comment.
package com.xiaomi.gamecenter.channel.signing;

public class ChannelConstants {
    public static final byte[] MAGIC = {0x21, 0x5a, 0x58, 0x4b, 0x21, 0x01};
}
