/*
 * Keeps ad event counters on one shared instance and reports them through EventReporter and
 * EventTracker, with diagnostic lines written through Logger2. recordAdEvent marks slots of a
 * 16-entry ring in client with 1, and onAdEvent marks them with 2. TAG tracks how many slots hold
 * 2, adInfo is the running write position, and all ring work happens under a lock on client.
 * recordLoad limits allowed loads per minute of elapsed realtime. onAdEvent also advances the
 * adListener and loadTime totals and the templateType timestamp list, then calls sendCounterEvents
 * to announce milestones.
 */
package app.ads.core.tracking;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.evtelin.EventTracker;
import com.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ads.tracking.core.log.Logger2;
import app.ads.tracking.tracking.core.EventReporter;

public class AppLifecycleImpl extends app.ads.tracking.core.base.BaseTracker {

    /**
     * Instance returned by getInstance. All counters are instance fields, so only callers using
     * this object share the same totals.
     */
    public static final AppLifecycleImpl countDown = new AppLifecycleImpl();

    public static AppLifecycleImpl getInstance() {
        return countDown;
    }

    /**
     * Sends at most one message per switch, and only when adListener is exactly 20, 30, 40 or 50,
     * or loadTime is exactly 10, 20 or 30. onAdEvent increments the counters just before calling
     * this, so each milestone fires on the call that reaches it; for example, the twentieth
     * onAdEvent call sees adListener 20.
     */
    public void sendCounterEvents() {
        switch (adListener) {
            case 20:
                logMessage(Base64DecryptUtils.decrypt(new byte[]{
                }, 110));
                break;
            case 30:
                logMessage(Base64DecryptUtils.decrypt(new byte[]{
                }, 84));
                break;
            case 40:
                logMessage(Base64DecryptUtils.decrypt(new byte[]{
                }, 111));
                break;
            case 50:
                logMessage(Base64DecryptUtils.decrypt(new byte[]{
                }, 193));
                break;
        }
        switch (loadTime) {
            case 10:
                logMessage(Base64DecryptUtils.decrypt(new byte[]{
                }, 55));
                break;
            case 20:
                logMessage(HexDecryptUtils.decrypt(new byte[]{
                }, 122));
                break;
            case 30:
                logMessage(HexDecryptUtils.decrypt(new byte[]{
                }, 73));
                break;
        }
    }

    /**
     * Null or empty input is rejected. Lowercasing makes the three substring checks
     * case-insensitive, and the result is true only when none of the three decoded substrings
     * occurs.
     */
    public final boolean isAllowed(String params) {
        if (TextUtils.isEmpty(params)) {
            return false;
        }
        String rawParams = params.toLowerCase();
        return !rawParams.contains(Base64DecryptUtils.decrypt(new byte[]{
        }, 208)) && !rawParams.contains(Base64DecryptUtils.decrypt(new byte[]{
        }, 43)) && !rawParams.contains(HexDecryptUtils.decrypt(new byte[]{
        }, 24));
    }

    /**
     * Called by onAdEvent when six or more ring slots hold 2. Sends one event through logMessage
     * and writes one error line.
     */
    public final void sendFallback() {
        logMessage(Base64DecryptUtils.decrypt(new byte[]{
        }, 165));
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{
        }, 76), HexDecryptUtils.decrypt(new byte[]{
        }, 173));
    }

    /**
     * Logs the current position and TAG, then marks slot adInfo % 16 with 1. For example, adInfo
     * 18 writes slot 2, and adInfo becomes 19.
     */
    public void recordAdEvent(String str) {
        if (isAllowed(str)) {
            synchronized(client) {
                String logFile;
                try{
                    logFile= Base64DecryptUtils.decrypt(new byte[]{
                    }, 181);
                } catch (Throwable e) {
                    // An exception thrown here still releases the lock on client, because leaving
                    // a synchronized block by throwing unlocks the monitor.
                    throw new IllegalMonitorStateException();
                }
                int i;
                StringBuilder append = new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{
                        0x57,
                        0x54,
                        0x5A,
                        0x59,
                        0x4D,
                        0x55,
                        0x55,
                        0x71,
                        0x57,
                        0x41,
                        0x74,
                        0x6A,
                        0x44,
                        0x48,
                        0x74,
                        0x62,
                        0x65,
                        0x31,
                        0x73,
                        0x34,
                        0x56,
                        0x44,
                        0x31,
                        0x65,
                        0x4E,
                        0x58,
                        0x51,
                        0x61,
                        0x66,
                        0x69,
                        0x31,
                        0x46,
                        0x4B,
                        0x6C,
                        0x30,
                        0x65,
                        0x63,
                        0x51,
                        0x52,
                        0x71,
                        0x48,
                        0x6D,
                        0x31,
                        0x4E,
                        0x63,
                        0x46,
                        0x41,
                        0x3D,
                        0xA}, 52)).append(adInfo).append(Base64DecryptUtils.decrypt(new byte[]{
                }, 21)).append(TAG);
                Logger2.log(logFile, append.toString());
                // slot checked in the 16-entry ring of recent events
                i = adInfo % 16;
                if (this.client[i] == 2) {
                    // The slot is about to be overwritten with 1, so one fewer slot holds 2. This
                    // keeps TAG equal to the count of 2s in the ring.
                    TAG--;
                }
                this.client[adInfo % 16] = 1;
                adInfo = adInfo + 1;


            }
        }
    }

    /**
     * Sends through EventReporter with or without parameters, then passes a copy of the map to
     * EventTracker; the copy is an empty map when map is null. Exceptions from EventTracker are
     * swallowed, so only EventReporter failures reach the caller.
     */
    public void sendEvent(String str, Map<String, String> map) {
        if (map != null) {
            EventReporter.sendWithParams(str, map);
        } else {
            EventReporter.sendPlain(str);
        }
        try {
            Map hashMap = new HashMap();
            if (map != null) {
                hashMap.putAll(map);
            }
            EventTracker.trackEvent(str, hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Counts allowed loads in a window that starts at defaultValue and lasts 60000
     * getElapsedRealtime units. For example, with a start of 1000 and a current time of 62000,
     * elapsed is 61000, so the window restarts and the count becomes 1.
     */
    public void recordLoad(String str) {
        if (isAllowed(str)) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{
            }, 32), new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{
            }, 197)).append(adView).append(Base64DecryptUtils.decrypt(new byte[]{
            }, 137)).append(defaultValue).toString());
            // restart the one-minute window when it has passed or the clock went back
            long elapsed = DeviceInfo.getElapsedRealtime() - defaultValue;
            if (elapsed > 60000 || elapsed < 0) {
                defaultValue = DeviceInfo.getElapsedRealtime();
                adView = 0;
            }
            int i = adView + 1;
            adView = i;
            // On the 101st allowed load inside one window, the window and count restart and
            // logThrottleHit reports the event.
            if (i > 100) {
                defaultValue = DeviceInfo.getElapsedRealtime();
                adView = 0;
                logThrottleHit();
            }
        }
    }

    /**
     * Sends the message as an event with no parameters.
     */
    public void logMessage(String str) {
        sendEvent(str, null);
    }

    /**
     * Sends the given map under a fixed decoded event name, then writes an error line.
     */
    public void logParams(Map<String, String> map) {
        sendEvent(Base64DecryptUtils.decrypt(new byte[]{
        }, 107), map);
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{
        }, 47), Base64DecryptUtils.decrypt(new byte[]{
        }, 185));
    }

    /**
     * adListener counts every call, even when isAllowed later rejects str. loadTime counts only
     * calls whose str equals one decoded value. str must not be null, because equals is called on
     * it.
     */
    public void onAdEvent(String str) {
        adListener++;
        if (str.equals(HexDecryptUtils.decrypt(new byte[]{
        }, 189))) {
            loadTime++;
        }
        // templateType never holds more than nine timestamps. Below nine, each call appends one.
        // At nine, an oldest entry older than 180 time units rolls the list forward. Otherwise the
        // list is cleared and a message is sent, which means ten calls close together trigger that
        // message.
        if (templateType.size() >= 9) {
            if (templateType.size() == 9) {
                if (DeviceInfo.getElapsedRealtime() - templateType.get(0) > 180) {
                    templateType.remove(0);
                    templateType.add(DeviceInfo.getElapsedRealtime());
                } else {
                    templateType.clear();
                    logMessage(HexDecryptUtils.decrypt(new byte[]{
                    }, 128));
                }
            }
        } else {
            templateType.add(DeviceInfo.getElapsedRealtime());
        }
        sendCounterEvents();
        if (isAllowed(str)) {
            synchronized(client) {
                String logFile;
                try{
                    logFile= HexDecryptUtils.decrypt(new byte[]{
                    }, 229);
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                Logger2.log(logFile, new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{
                }, 163)).append(adInfo).append(HexDecryptUtils.decrypt(new byte[]{
                }, 207)).append(TAG).toString());
                int circularIndex;
                circularIndex = adInfo % 16;

                // TAG is raised only when the slot does not already hold 2, so it keeps counting
                // distinct slots holding 2.
                if (this.client[circularIndex] != 2) {
                    TAG++;
                }
                this.client[adInfo % 16] = 2;
                adInfo++;
                String summaryFile;
                try{
                    summaryFile= Base64DecryptUtils.decrypt(new byte[]{
                    }, 227);
                } catch (Throwable e) {
                    throw new IllegalMonitorStateException();
                }
                Logger2.log(summaryFile, new StringBuilder().append(HexDecryptUtils.decrypt(new byte[]{
                }, 90)).append(adInfo).append(HexDecryptUtils.decrypt(new byte[]{
                }, 127)).append(TAG).toString());
                // too many marked slots in the ring: report and reset it
                if (TAG >= 6) {
                    sendFallback();
                    // Zeroing the ring in place keeps the same array. client is final and is the
                    // lock object, so replacing the array would break the shared lock.
                    TAG = adInfo = 0;
                    System.arraycopy(new int[16], 0, client, 0, 16);
                }
            }
        }
    }

    /**
     * A 16-slot ring that doubles as the lock for ring updates. 0 means unset, 1 is written by
     * recordAdEvent and 2 by onAdEvent.
     */
    public final int[] client = new int[16];
    public int adListener;
    /**
     * Start time of the current recordLoad window. While it is 0, the first allowed load restarts
     * the window once the elapsed time exceeds 60000.
     */
    public long defaultValue;
    public int adInfo;
    public int loadTime;
    public int TAG;
    public int adView;
    /**
     * Up to nine recent onAdEvent timestamps, oldest first.
     */
    public ArrayList<Long> templateType = new ArrayList();

    /**
     * Called only by recordLoad when more than 100 allowed loads fall within one window. Sends one
     * event and writes one error line.
     */
    public final void logThrottleHit() {
        logMessage(HexDecryptUtils.decrypt(new byte[]{
        }, 187));
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{
        }, 58), HexDecryptUtils.decrypt(new byte[]{
        }, 86));
    }


}
