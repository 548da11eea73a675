/*
 * Keeps a process-wide clock estimate. start() probes servers on a background executor and, at the
 * first reachable one, records a pair of elapsed-realtime and network-time values. getDate()
 * extrapolates from that pair, and uses the device clock until the pair is written.
 */
package ads.banner.util.model.slot;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Date;

import ads.banner.util.model.host.DownloadRequest;

public class AdSlot {

    public static String view = "DNTimeUtils";
    public static AdSlot instance;

    // 同步时刻的本机开机计时 elapsedRealtime (ms)
    public long syncElapsedRealtime;

    // 参考时刻的网络时间戳 (ms)
    public long syncNetworkTime;

    // 是否已成功同步网络时间
    public boolean synced = false;

    public String[] servers = new String[]{
    };

    public static AdSlot getInstance() {
        if (instance == null) {
            instance = new AdSlot();
        }
        return instance;
    }

    /**
     * Once synced, the result is network time plus elapsed time since sync. For example, synced at
     * elapsed 10000 ms with network time 1000000 ms, a call at elapsed 15000 ms returns 1005000
     * ms, unaffected by wall-clock changes.
     */
    public Date getDate() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // 尚未同步时按本地时间计算
        if (syncElapsedRealtime == 0) {
            long localNow = System.currentTimeMillis();
            // The offset cancels the elapsed term, so this branch returns roughly
            // System.currentTimeMillis().
            long offset = localNow - SystemClock.elapsedRealtime();
            return new Date(elapsedRealtime + offset);
        } else {
            return new Date(elapsedRealtime - syncElapsedRealtime + syncNetworkTime);
        }
    }

    public void start() {
        DownloadRequest.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdInfo ping = new AdInfo();
                // 依次尝试各服务器，首个成功的用于同步
                for (String server : servers) {
                    // Each probe may wait up to 30000 ms before the next server is tried.
                    if (!ping.isReachable(server, 30 * 1000)) {
                        continue;
                    }
                    // This value is used only for the log line, in whole seconds.
                    long currentTimeMillis = ping.getDate() + SystemClock.elapsedRealtime() - ping.getElapsedRealtime();
                    Logger2.print(view, Base64DecryptUtils.decrypt(new byte[]{}, 236) + (currentTimeMillis / 1000));

                    syncElapsedRealtime = SystemClock.elapsedRealtime();
                    syncNetworkTime = System.currentTimeMillis() + ping.getOffset();
                    synced = true;
                    break;
                }
            }
        });
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
