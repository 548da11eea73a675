/*
 * Keeps a list of AdLoader entries in one shared PrefsCache as a single JSON string, with the
 * list's size under a separate key and an independent long timestamp under a third. saveAds merges
 * incoming entries into the stored list, sorts it by ascending priority and writes the JSON and
 * then the count. removeAd deletes one entry by id and rewrites both. loadList, getFirstAd and
 * indexOf read the JSON. isStoredEmpty and getStoredCount read only the count, so the two keys
 * must be written together to agree.
 */
package sdk.base.impl.common.data.ad;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sdk.base.impl.common.data.util.Logger;
import ad.TallaRa.sdk.core.internal.common.PrefsCache;

public class AdStore {
    /**
     * Shared by every method through getClient; it stays null until the first call.
     */
    public static PrefsCache client;

    public static PrefsCache getClient() {
        if (client == null) {
            client = new PrefsCache(HexDecryptUtils.decrypt(new byte[]{}, 36));
        }
        return client;
    }

    public static void clearAll() {
        final PrefsCache client = getClient();
        client.clear();
    }

    /**
     * Merges the given ads into the stored list (optionally replacing stored entries with the same id),
     * sorts them by priority and persists the list together with its size.
     */
    public static void saveAds(List<AdLoader> old, boolean removeDuplicates) {
        // Null or empty input writes nothing, leaving both the stored list and the count as they
        // were.
        if (old != null) {
            if (!old.isEmpty()) {
                List<AdLoader> d = loadList();
                // When nothing is stored or the stored JSON fails to parse, the caller's own list
                // is sorted in place and persisted, replacing any stored string.
                if (d != null) {
                    // Entries are matched by id. Example: stored ids [1,2], incoming [2,3] gives
                    // [1,2,3] with the new 2 when the flag is set, but [1,2,2,3] when it is not.
                    if (removeDuplicates) {
                        List<AdLoader> list = new ArrayList<AdLoader>();
                        for (AdLoader adLoader : old) {
                            final int index = indexOf(d, adLoader);
                            if (index != -1) {
                                list.add(d.get(index));
                            }
                        }
                        d.removeAll(list);
                    }
                    d.addAll(old);
                    old = d;
                }
                // The sort is ascending, so the lowest priority value comes first and getFirstAd
                // returns it. Collections.sort is stable, so on equal priorities stored entries
                // stay ahead of newly added ones.
                Collections.sort(old, new Comparator<AdLoader>() {
                    @Override
                    public int compare(AdLoader m, AdLoader n) {
                        int n2;
                        if (m.getPriority() == n.getPriority()) {
                            n2 = 0;
                        } else if (m.getPriority() < n.getPriority()) {
                            n2 = -1;
                        } else {
                            n2 = 1;
                        }
                        return n2;
                    }
                });
                final PrefsCache client = getClient();
                final String j = GsonHolder.b().toJson(old);
                client.putString(HexDecryptUtils.decrypt(new byte[]{}, 172), j);
                final PrefsCache client2 = getClient();
                final int size = old.size();
                client2.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 224), size);
            }
        }
    }

    public static void removeAd(AdLoader j) {
        // Checks only the count key, so a nonzero count leads on to reading the JSON.
        if (isStoredEmpty()) {
            return;
        }
        final List<AdLoader> loadList = loadList();
        if (loadList != null) {
            if (!loadList.isEmpty()) {
                final int index = indexOf(loadList, j);
                if (index == -1) {
                    return;
                }
                loadList.remove(index);
                final PrefsCache client = getClient();
                final String json = GsonHolder.b().toJson(loadList);
                client.putString(HexDecryptUtils.decrypt(new byte[]{}, 172), json);
                final PrefsCache client2 = getClient();
                final int size = loadList.size();
                client2.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 224), size);
                return;
            }
        }
        // Reached when the count is nonzero but the JSON is missing, unparseable or an empty list.
        // The count is reset to 0 so isStoredEmpty turns true, and the JSON string is left as it
        // was.
        final PrefsCache client3 = getClient();
        client3.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 224), 0);
    }

    /** Returns the position of the entry with the same id as {@code adLoader}, or -1. */
    public static int indexOf(List<AdLoader> list, AdLoader adLoader) {
        // Linear scan comparing ids with ==, skipping null entries. adLoader itself must not be
        // null.
        int n = 0;
        int n2;
        while (true) {
            n2 = -1;
            if (n >= list.size()) {
                break;
            }
            final AdLoader adLoader2 = list.get(n);
            if (adLoader2 != null && adLoader2.getId() == adLoader.getId()) {
                n2 = n;
                break;
            }
            ++n;
        }
        return n2;
    }

    public static boolean isStoredEmpty() {
        int storedCount;
        // Only a stored count of exactly 0 counts as empty.
        if (getStoredCount() == 0) {
            storedCount = 1;
        } else {
            storedCount = 0;
        }
        return storedCount != 0;
    }

    public static int getStoredCount() {
        final PrefsCache client = getClient();
        // 0 is passed as the default for when the count key has not been written.
        return client.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 224), 0);
    }

    public static AdLoader getFirstAd() {
        final List<AdLoader> loadList = loadList();
        if (loadList != null) {
            if (!loadList.isEmpty()) {
                // Null entries are skipped. If every entry is null, index stays -1 and null is
                // returned.
                int n = 0;
                int index;
                while (true) {
                    index = -1;
                    if (n < loadList.size()) {
                        if (loadList.get(n) != null) {
                            index = n;
                            break;
                        }
                    }
                    else {
                        break;
                    }
                    ++n;
                }
                AdLoader first = null;
                if (index != -1) {
                    first = loadList.get(index);
                }
                return first;
            }
        }
        return null;
    }

    public static List<AdLoader> loadList() {
        final PrefsCache client = getClient();
        final String s = HexDecryptUtils.decrypt(new byte[]{}, 172);
        List<AdLoader> list = null;
        final String string = client.getString(s, null);
        // A missing or empty string yields null rather than an empty list.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            list = GsonHolder.b().fromJson(string, new TypeToken<List<AdLoader>>() {}.getType());
        }
        catch (Exception ex) {
            final String message = ex.getMessage();
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 55), message);
        }
        return list;
    }

    public static long getTimestamp() {
        final PrefsCache client = getClient();
        // 0 is passed as the default for when setTimestamp has never run. saveAds and removeAd do
        // not touch this key.
        return client.getLong(HexDecryptUtils.decrypt(new byte[]{}, 33), 0L);
    }

    public static void setTimestamp(final long n) {
        final PrefsCache client = getClient();
        client.putLong(HexDecryptUtils.decrypt(new byte[]{}, 33), n);
    }
}
