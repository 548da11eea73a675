/*
 * Keeps a video cache split across four subdirectories of a root directory, and removes old files
 * when a subdirectory holds too many. Each subdirectory path is built and created on first
 * request, then reused. Trimming lists all four subdirectories, each paired with its own file
 * limit. It gathers the cache and companion paths of every request held in the two type
 * registries, then deletes the oldest files in each over-full group, skipping the gathered paths.
 * Size and existence checks look at a request's directory and file name.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.cache.CacheLimits;
import com.bykv.vk.openvk.component.video.cache.load.VideoCacheType;
import com.bykv.vk.openvk.component.video.cache.load.legacy.LegacyCacheType;
import com.bykv.vk.openvk.component.video.cache.load.legacy.LegacyCacheTypes;
import com.bykv.vk.openvk.component.video.cache.util.CacheFiles;
import com.bykv.vk.openvk.component.video.api.cache.CacheDirectory;
import com.bykv.vk.openvk.component.video.api.cache.CacheFileGroup;
import com.bykv.vk.openvk.component.video.api.model.CacheRequest;
import com.bykv.vk.openvk.component.video.api.log.CacheLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoCacheManager implements CacheDirectory {
    /**
     * The four directory names are decrypted once, when the instance is constructed, and the
     * getters join them onto rootDir.
     */
    public String primaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 91);

    public String secondaryDirName = HexDecryptUtils.decrypt(new byte[]{}, 121);

    public String tertiaryDirName = HexDecryptUtils.decrypt(new byte[]{}, 111);

    public String quaternaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 174);
    public String rootDir = null;
    public String primaryDir = null;
    public String secondaryDir = null;
    public String tertiaryDir = null;
    public String quaternaryDir = null;

    /**
     * Only stores the root; a subdirectory path cached by an earlier getter call is not rebuilt,
     * so this must be called before any getter.
     */
    @Override
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Computes and caches the path on the first call and creates the directory if it is absent;
     * later calls return the cached string without checking the disk again.
     */
    @Override
    public String getPrimaryDir() {
        if (primaryDir == null) {
            primaryDir = rootDir + File.separator + primaryDirName;
            File primaryFile = new File(primaryDir);
            if (!primaryFile.exists()) {
                primaryFile.mkdirs();
            }
        }
        return primaryDir;
    }

    @Override
    public String getSecondaryDir() {
        if (secondaryDir == null) {
            secondaryDir = rootDir + File.separator + secondaryDirName;
            File secondaryFile = new File(secondaryDir);
            if (!secondaryFile.exists()) {
                secondaryFile.mkdirs();
            }
        }

        return secondaryDir;
    }

    @Override
    public String getTertiaryDir() {
        if (tertiaryDir == null) {
            tertiaryDir = rootDir + File.separator + tertiaryDirName;
            File tertiaryFile = new File(tertiaryDir);
            if (!tertiaryFile.exists()) {
                tertiaryFile.mkdirs();
            }
        }
        return tertiaryDir;
    }

    @Override
    public String getQuaternaryDir() {
        if (quaternaryDir == null) {
            quaternaryDir = rootDir + File.separator + quaternaryDirName;
            File quaternaryFile = new File(quaternaryDir);
            if (!quaternaryFile.exists()) {
                quaternaryFile.mkdirs();
            }
        }
        return quaternaryDir;
    }

    /**
     * Builds one group per subdirectory, each paired with its limit, in the order primary,
     * tertiary, secondary, quaternary. listFiles returns null when a path is not a readable
     * directory, and that null is passed into the group unchanged.
     */
    private List<CacheFileGroup> collectEntries() {
        List<CacheFileGroup> totalFiles = new ArrayList<>();

        File[] preloadFiles = new File(getPrimaryDir()).listFiles();
        totalFiles.add(new CacheFileGroup(preloadFiles, CacheLimits.getPrimaryLimit()));

        File[] infoFlowFiles = new File(getTertiaryDir()).listFiles();
        totalFiles.add(new CacheFileGroup(infoFlowFiles, CacheLimits.getTertiaryLimit()));

        File[] serverShortFiles = new File(getSecondaryDir()).listFiles();
        totalFiles.add(new CacheFileGroup(serverShortFiles, CacheLimits.getSecondaryLimit()));

        File[] serverLongFiles = new File(getQuaternaryDir()).listFiles();
        totalFiles.add(new CacheFileGroup(serverLongFiles, CacheLimits.getQuaternaryLimit()));

        return totalFiles;
    }

    /**
     * Gathers absolute paths of the cache file and companion file for each registered request in
     * both registries, so trimming never removes a file still in use; null types and types without
     * a request are skipped.
     */
    private Set<String> collectKnownPaths() {
        Set<String> keepPaths = new HashSet<>();

        for (VideoCacheType type : VideoCacheType.instances.values()) {
            if (type == null || type.getRequest() == null) {
                continue;
            }
            CacheRequest req = type.getRequest();
            keepPaths.add(CacheFiles.getCacheFile(req.getCacheDir(), req.getFileName()).getAbsolutePath());
            keepPaths.add(CacheFiles.getCompanionFile(req.getCacheDir(), req.getFileName()).getAbsolutePath());
        }

        for (LegacyCacheType type : LegacyCacheTypes.instances.values()) {
            if (type == null || type.getRequest() == null) {
                continue;
            }
            CacheRequest req = type.getRequest();
            keepPaths.add(CacheFiles.getCacheFile(req.getCacheDir(), req.getFileName()).getAbsolutePath());
            keepPaths.add(CacheFiles.getCompanionFile(req.getCacheDir(), req.getFileName()).getAbsolutePath());
        }

        return keepPaths;
    }

    /**
     * Synchronized so that two trims cannot sort and delete in the same directories at once.
     */
    @Override
    public synchronized void trimOldFiles() {
        CacheLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 78));
        CacheLog.log(this.rootDir);
        List<CacheFileGroup> totalFiles = collectEntries();

        // On API levels below 23 nothing is trimmed.
        if (Build.VERSION.SDK_INT >= 23) {
            Set<String> keepPaths = null;
            for (CacheFileGroup fileGroup : totalFiles) {
                // A group is trimmed once its count reaches the limit, not only when it passes it.
                if (fileGroup.getFiles() == null || fileGroup.getFiles().length < fileGroup.getMaxCount()) {
                    continue;
                }
                // The known-path set is built at most once per trim, and only if some group needs
                // trimming.
                if (keepPaths == null) {
                    keepPaths = collectKnownPaths();
                }
                // Leaves two slots below the limit, clamped at zero; with a limit of 10 and 12
                // files, the newest 8 are kept and up to 4 older ones deleted.
                int remainSize = fileGroup.getMaxCount() - 2;
                if (remainSize < 0) {
                    remainSize = 0;
                }
                deleteOldFiles(fileGroup.getFiles(), remainSize, keepPaths);
            }
        }
    }

    /**
     * cache must be non-null; an empty or null directory or file name yields 0 rather than a
     * lookup.
     */
    @Override
    public long getCachedSize(CacheRequest cache) {
        if (!TextUtils.isEmpty(cache.getCacheDir()) && !TextUtils.isEmpty(cache.getFileName())) {
            return CacheFiles.getCachedLength(cache.getCacheDir(), cache.getFileName());
        }

        return 0;
    }

    @Override
    public boolean isCached(CacheRequest cache) {
        if (!TextUtils.isEmpty(cache.getCacheDir()) && !TextUtils.isEmpty(cache.getFileName())) {
            // Tests the exact path directory/fileName, not the path returned by CacheFiles.
            return new File(cache.getCacheDir(), cache.getFileName()).exists();
        }

        return false;
    }

    /**
     * Sorts the files newest first and deletes those past {@code remainSize}
     * whose paths are not in {@code keepPaths}.
     */
    public static void deleteOldFiles(File[] files, int remainSize, Set<String> keepPaths) {
        if (remainSize < 0) return;
        try {
            if (files == null || files.length <= remainSize) {
                return;
            }
            // Arrays.asList is backed by files, so the sort below also reorders the caller's
            // array.
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new Comparator() {
                public int compareByLastModified(File a, File b) {
                    // Newer files sort first; the long difference is reduced to its sign rather
                    // than cast to int, which could overflow.
                    long compareResult = b.lastModified() - a.lastModified();
                    if (compareResult == 0) {
                        return 0;
                    } else {
                        if (compareResult < 0) {
                            return -1;
                        } else {
                            return 1;
                        }
                    }
                }

                public int compare(Object a, Object b) {
                    return compareByLastModified((File) a, (File) b);
                }
            });

            // Indexes from remainSize onward are the oldest files; a null keepPaths skips every
            // one, so nothing is deleted.
            for (int i = remainSize; i < fileList.size(); i++) {
                File legacyFile = fileList.get(i);
                if (keepPaths == null || keepPaths.contains(legacyFile.getAbsolutePath())) {
                    continue;
                }
                fileList.get(i).delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
