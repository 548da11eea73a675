// The channel tool's exception for a bad APK signing block.
package com.xiaomi.gamecenter.channel.signing.zip;

public class SignatureException extends Exception {
    public SignatureException(String message) {
        super(message);
    }
}
