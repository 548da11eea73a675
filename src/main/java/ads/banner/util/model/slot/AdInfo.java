/*
 * Sends one SNTP request over UDP and works out the clock offset and the network time from the
 * server's timestamps. Both are stored with the elapsed-realtime tick at which the answer came.
 */
package ads.banner.util.model.slot;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP probe: asks a time server for its clock.
 */
public class AdInfo {

    /**
     * Seconds from 1900 to 1970: 70 years of 365 days plus 17 leap days, times 86400, which is
     * 2208988800.
     */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private long networkTime;
    private long elapsedRealtime;
    private long offset;

    public boolean isReachable(String host, int timeoutMs) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[48];
            // 0x1b sets leap indicator 0, version 3 and mode 3 (client) in the first byte.
            buffer[0] = 0x1b;
            InetAddress address = InetAddress.getByName(host);
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            // The send time goes in the transmit field at offset 40, and the server echoes it back
            // as the originate field at offset 24.
            writeTime(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, 123));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // Derived from the monotonic tick delta, so a wall-clock change during the request
            // does not skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);
            long originate = readTime(buffer, 24);
            long receive = readTime(buffer, 32);
            long transmit = readTime(buffer, 40);
            // For example, originate 1000, receive 1600, transmit 1610 and response 1210 give
            // (600+400)/2 = 500 ms ahead.
            offset = ((receive - originate) + (transmit - responseTime)) / 2;
            networkTime = responseTime + offset;
            elapsedRealtime = responseTicks;
            return true;
        } catch (Exception e) {
            // Any failure (unknown host, timeout, socket error) returns false and leaves the
            // earlier values untouched.
            return false;
        }
    }

    public long getDate() {
        return networkTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public long getOffset() {
        return offset;
    }

    private static long readTime(byte[] b, int off) {
        long seconds = read32(b, off);
        long fraction = read32(b, off + 4);
        // The fraction is in units of 1/2^32 s, so ×1000 then ÷2^32 gives milliseconds; for
        // example, 0x80000000 gives 500.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static long read32(byte[] b, int off) {
        // The first byte is widened to long before the 24-bit shift, so a high bit cannot make the
        // value negative.
        return ((long) (b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static void writeTime(byte[] b, int off, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        // For example, 250 ms gives 250 × 2^32 / 1000 = 0x40000000, a quarter second.
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        // Writes big-endian, filling from the last byte backwards with the low 8 bits of each
        // value.
        for (int i = 3; i >= 0; i--) {
            b[off + i] = (byte) (seconds & 0xff);
            seconds >>= 8;
            b[off + 4 + i] = (byte) (fraction & 0xff);
            fraction >>= 8;
        }
    }
}
