/*
 * Drains the cached event store in batches, once the upload gates allow it. uploadCachedEvents
 * first asks canUpload. It then repeatedly purges expired rows, queries a batch, and splits that
 * batch by HttpUtil.checkRedirect on each event name into rows to delete and rows to mark
 * uploaded. The run ends when a query comes back empty, when the result reports no more rows, or
 * when the batch cap is reached. Any Throwable is logged and swallowed.
 */
package com.xiaomi.onetrack.upload;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.storage.event.EventInfo;
import com.xiaomi.onetrack.util.FlagUtil;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

public class UploadHelper {
    private static final String TAG = null;

    public static void uploadCachedEvents() {
        try {
            if (!canUpload()) {
                return;
            }

            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 125),
                    Base64DecryptUtils.decrypt(new byte[]{}, 142));

            // processes at most 21 batches per call
            int uploadCount = 0;
            // uploadCount starts at 0 and grows by one after each handled batch, so values 0
            // through 20 pass this test; if the store still reports more rows at the cap, they are
            // left for the next call.
            while (uploadCount <= 20) {
                // delete outdated events
                EventDatabase.getInstance().deleteExpired();

                // query cached events
                EventQueryResult result = EventDatabase.getInstance().queryEvents();
                // A null result, a null list and an empty list are all treated the same way: the
                // run ends without touching the database further.
                if (result == null || result.events == null || result.events.size() <= 0) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 254),
                            Base64DecryptUtils.decrypt(new byte[]{}, 32));
                    return;
                }

                // delete or label the queried events in database
                ArrayList<Integer> deleteList = new ArrayList<>();
                ArrayList<Integer> markList = new ArrayList<>();
                for (EventInfo event : result.events) {
                    boolean isRedirect = HttpUtil.checkRedirect(event.getEventName());
                    // The value returned by getType is what both lists collect and what
                    // deleteByIds and markUploaded receive.
                    int id = event.getType();
                    if (isRedirect) {
                        deleteList.add(id);
                    } else {
                        markList.add(id);
                    }
                }
                // Each database call is skipped when its list is empty, so a batch whose events
                // all fall on one side makes only one call.
                if (deleteList.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(deleteList);
                }
                if (markList.size() > 0) {
                    EventDatabase.getInstance().markUploaded(markList);
                }

                uploadCount++;
                // The batch just handled is complete; a false hasMore ends the run before another
                // query is made.
                if (!result.hasMore) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 147),
                            HexDecryptUtils.decrypt(new byte[]{}, 80));
                    return;
                }
            }
        } catch (Throwable t) {
            // Catching Throwable means a failure in any database or HTTP helper ends this run
            // without propagating to the caller's thread.
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 91),
                    HexDecryptUtils.decrypt(new byte[]{}, 37) + t.getMessage());
        }
    }

    /**
     * Checks three gates in order: a flag, network availability, then a non-zero event count. It
     * logs and returns false at the first gate that fails, so the database is counted only when
     * the first two pass.
     */
    private static boolean canUpload() {
        if (FlagUtil.isSet(HexDecryptUtils.decrypt(new byte[]{}, 114))) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 170),
                    Base64DecryptUtils.decrypt(new byte[]{}, 170));
            return false;
        } else if (!NetworkUtils.isNetworkAvailable()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 221),
                    Base64DecryptUtils.decrypt(new byte[]{}, 9));
            return false;
        } else if (EventDatabase.getInstance().getEventCount() == 0L) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 180),
                    Base64DecryptUtils.decrypt(new byte[]{}, 211));
            return false;
        }
        return true;
    }
}
