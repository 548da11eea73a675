// The channel tool's exception for a ZIP it cannot handle.
package com.xiaomi.gamecenter.channel.signing.zip;

public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
