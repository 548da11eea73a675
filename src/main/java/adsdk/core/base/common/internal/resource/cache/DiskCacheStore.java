package adsdk.core.base.common.internal.resource.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import adsdk.core.base.common.internal.util.Md5Utils;
import adsdk.core.internal.support.impl.resource.download.AppLifecycleImpl;

/**
 * Ad resources on disk, one file per url (named by its MD5), oldest dropped above the size limit.
 */
public class DiskCacheStore implements AppLifecycleImpl {

    private static final String TEMP_SUFFIX = ".tmp";

    private final File dir;
    private final long maxSize;

    public DiskCacheStore(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    public static DiskCacheStore create(File dir, long maxSize) {
        return new DiskCacheStore(dir, maxSize);
    }

    /** Path of the cached file, or null. */
    @Override
    public String resolve(String key) {
        File file = new File(dir, resolveBackup(key));
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /** Where a download of this url is written. */
    @Override
    public String resolveDefault(String key) {
        return new File(dir, resolveBackup(key) + TEMP_SUFFIX).getAbsolutePath();
    }

    /** Cache key of the url. */
    @Override
    public String resolveBackup(String key) {
        return Md5Utils.md5(key);
    }

    /** Commits (or drops) a finished download; true when nothing could be committed. */
    @Override
    public synchronized boolean resolve(String key, boolean success) {
        File temp = new File(resolveDefault(key));
        File target = new File(dir, resolveBackup(key));
        if (!success) {
            temp.delete();
            return true;
        }
        if (temp.isFile()) {
            target.delete();
            if (!temp.renameTo(target)) {
                return true;
            }
        }
        if (!target.isFile()) {
            return true;
        }
        target.setLastModified(System.currentTimeMillis());
        trim();
        return false;
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
