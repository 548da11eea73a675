/*
 * Keeps the cache under a size limit by deleting its oldest expired entries. trimCache sums the
 * sizes of the three cache directories, compares the total with the configured limit and, when it
 * is over, passes the excess to trimFiles. trimFiles builds a filter for entries older than the
 * expiry age and an oldest-first comparator. It then walks the directories with deleteOldestFiles,
 * which recursively removes entries until the freed bytes cover the excess. The limit and expiry
 * age are read from global settings on each call.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CacheCleaner {
    /**
     * Log tag shared by every message in this class, set once in the static block.
     */
    public static final String TAG;
    static {
        byte[] secretKeyParams = new byte[] {};
        TAG = Base64DecryptUtils.
                decrypt(secretKeyParams,206);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the bytes freed, counting only regular files whose delete succeeded; removed
     * directories add nothing. maxFreeSize is the budget still left. No new children are visited
     * once it is reached, but a file is always deleted whole, so the result can overshoot: a 10 MB
     * budget with a 30 MB oldest file returns 30 MB.
     */
    public long deleteOldestFiles(File targetFile, long maxFreeSize, FileFilter filter, Comparator<File> comparator) {
        long freeSize = 0;
        if (targetFile == null) {
            return freeSize;
        }
        if (!targetFile.exists()) {
            return freeSize;
        }
        // An already empty directory is removed without going through the filter.
        if (targetFile.isDirectory()) {
            if (targetFile.listFiles().length == 0) {
                byte[] targetFileKey = new byte[] {};
                LogUtil.logWithTag
                        (TAG,Base64DecryptUtils
                                .decrypt(targetFileKey,225) + targetFile.getAbsolutePath());
                targetFile.delete();
            } else {
                // The filter also applies to subdirectories, so a directory is descended into only
                // when its own lastModified is older than the expiry time.
                File[] files = targetFile.listFiles(filter);
                if (files == null) {
                    return freeSize;
                }
                // Sorting oldest first makes the budget go to the oldest entries.
                Arrays.sort(files, comparator);
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    File file = files[i];
                    if (freeSize < maxFreeSize) {
                        freeSize += deleteOldestFiles(file, maxFreeSize - freeSize, filter, comparator);
                    }
                }
                // The directory is listed again after the deletions so that one emptied by this
                // pass is removed too.
                if (targetFile.listFiles().length == 0) {
                    byte[] lengthKey = new byte[] {};
                    LogUtil.logWithTag
                            (TAG, Base64DecryptUtils
                                    .decrypt(lengthKey,11) + targetFile.getAbsolutePath());
                    targetFile.delete();
                }
            }
        } else if (targetFile.isFile()) {
            try {
                // The size is read before deleting, since File.length reports 0 once the file is
                // gone.
                long fileSize = targetFile.length();
                if (targetFile.delete()) {
                    byte[] fileSizeKey = new byte[] {};
                    LogUtil.logWithTag
                            (TAG, HexDecryptUtils
                                    .decrypt(fileSizeKey,70) + targetFile.getAbsolutePath());
                    freeSize += fileSize;
                }
            } catch (Exception e) {
                byte[] eKey = new byte[] {};
                LogUtil.logError
                        (TAG, Base64DecryptUtils
                                .decrypt(eKey,161) + targetFile.getAbsolutePath(), e);
            }
        }
        return freeSize;
    }

    public long calculateSize(List<File> dirs) {
        long totalSize = 0;
        if (dirs == null || dirs.isEmpty()) {
            return totalSize;
        }
        for (File dir : dirs) {
            totalSize += CacheFileUtil.getFolderSize(dir);
        }
        return totalSize;
    }

    public void trimFiles(List<File> dirs, long exceedBytes) {
        if (dirs == null || dirs.isEmpty() || exceedBytes <= 0) {
            return;
        }

        byte[] exceedBytesKey = new byte[]{};
        LogUtil.logWithTag
                (TAG,Base64DecryptUtils
                        .decrypt(exceedBytesKey,37) + SizeFormatter.formatMegabytes(exceedBytes));
        // The cutoff is captured once, so every entry in this pass is judged against the same
        // time.
        final long expireTime = getExpireTime();
        final int expireHours = getCacheExpireHours();
        Comparator<File> comparator = getLastModifiedComparator();
        FileFilter filter = new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.lastModified() < expireTime) {
                    return true;
                }
                byte[] name = new byte[]{};
                LogUtil.logWithTag(getTag(), HexDecryptUtils
                        .decrypt(name, 49) + expireHours + HexDecryptUtils
                        .decrypt(name, 203) + pathname.getAbsolutePath());
                return false;
            }
        };

        long freeSpaces = 0;
        for (File dir : dirs) {
            if (freeSpaces < exceedBytes) {
                // Each directory only gets what is still missing. With an excess of 120 MB and 80
                // MB freed in the first directory, the next one gets a 40 MB budget.
                freeSpaces += deleteOldestFiles(dir, exceedBytes - freeSpaces, filter, comparator);
            }
        }
        byte[] freeSpacesKey = new byte[]{};
        LogUtil.logFormat
                (TAG,HexDecryptUtils
                        .decrypt(freeSpacesKey,77), SizeFormatter.formatMegabytes(freeSpaces));
    }

    // true when the current size has reached a positive limit
    public boolean exceedsMaxSize(long currentSize, long maxSize) {
        // A non-positive limit is only logged and returns false, so it turns trimming off rather
        // than deleting everything.
        if (maxSize <= 0) {
            byte[] maxSizeKey = new byte[]{};
            LogUtil.logFormat(TAG, HexDecryptUtils
                    .decrypt(maxSizeKey, 129), maxSize);
        } else if (currentSize >= maxSize) {
            return true;
        }
        return false;
    }

    public List<File> getCacheDirs() {
        List<File> cacheDirs = new ArrayList();
        cacheDirs.add(CacheFileUtil.getBackupSubDir());
        cacheDirs.add(CacheFileUtil.getPluginDir());
        cacheDirs.add(CacheFileUtil.getTempSubDir());
        return cacheDirs;
    }

    public long getTotalCacheSize() {
        return calculateSize(getCacheDirs());
    }

    public int getCacheExpireHours() {
        byte[] typeKey = new byte[]{};
        return GlobalContext.getInstance()
                .getSettings().getInt(
                        HexDecryptUtils
                                .decrypt(typeKey,126), 72);
    }

    public Comparator<File> getLastModifiedComparator() {
        Comparator<File> comparator = new Comparator<File>() {
            // Compares explicitly instead of subtracting, because a long difference cast to int
            // could overflow and flip the order. Older files sort first.
            public int compare(File lhs, File rhs) {
                long lastModified1 = lhs.lastModified();
                long lastModified2 = rhs.lastModified();
                if (lastModified1 < lastModified2) {
                    return -1;
                }
                return lastModified1 == lastModified2 ? 0 : 1;
            }
        };

        return comparator;
    }

    public long getExpireTime() {
        // The 60L makes the product long. With the default 72 hours, the cutoff is 259,200,000 ms
        // before now.
        return System.currentTimeMillis() - getCacheExpireHours() * 60L * 60 * 1000;
    }

    public long getMaxCacheSize() {
        byte[] typeKey = new byte[]{};
        // The setting is in megabytes, and the L suffixes keep the multiplication out of int
        // overflow. The default 500 becomes 524,288,000 bytes.
        return GlobalContext.getInstance()
                .getSettings().getInt(
                        Base64DecryptUtils
                                .decrypt(typeKey,20), 500) * 1024L * 1024L;
    }

    public void trimCache() {
        byte[] typeKey = new byte[]{};
        LogUtil.logWithTag
                (TAG,HexDecryptUtils
                        .decrypt(typeKey,119));
        // Any exception during sizing or trimming is logged here, so trimCache never throws.
        try {
            List<File> dirs = getCacheDirs();
            long totalSize = calculateSize(dirs);
            long maxCacheSize = getMaxCacheSize();

            if (exceedsMaxSize(totalSize, maxCacheSize)) {
                // For example, 620 MB in use with a 500 MB limit asks trimFiles to free 120 MB.
                trimFiles(dirs, totalSize - maxCacheSize);
                return;
            }
            byte[] totalSizeKey = new byte[]{};
            LogUtil.logFormat(TAG, HexDecryptUtils
                    .decrypt(totalSizeKey,24), SizeFormatter.formatMegabytes(totalSize), SizeFormatter.formatMegabytes(maxCacheSize));
        } catch (Exception e) {
            byte[] eKey = new byte[]{};
            LogUtil.logError
                    (TAG, HexDecryptUtils
                            .decrypt(eKey,79), e);
        }
    }

}
