// The channel tool's pair of a ZIP section buffer and its file offset.
package com.xiaomi.gamecenter.channel.signing;

/**
 * Holds two untyped values; ZipTailReader stores a ByteBuffer record first and its Long file
 * offset second, so callers must cast what they read.
 */
public class BufferOffsetPair {
    private final Object first;
    private final Object second;

    public BufferOffsetPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static BufferOffsetPair of(Object first, Object second) {
        return new BufferOffsetPair(first, second);
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    /**
     * Returns the same object as getFirst, and getOffset the same as getSecond.
     */
    public Object getBuffer() {
        return first;
    }

    public Object getOffset() {
        return second;
    }

    @Override
    public String toString() {
        return "{" + first + ", " + second + "}";
    }
}
