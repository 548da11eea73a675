/*
 * Builds the SDK's cache and data directories and file paths, and provides small file I/O helpers
 * for writing, reading, copying, moving, deleting and sizing them. Most directory getters create
 * their directory when it is missing, so callers can write into the result directly. The path
 * builders that only build a File leave creation to the caller. Cache entries are named by the MD5
 * of a key, and a temp entry counts as valid only while a companion marker file exists beside it.
 * Stream helpers close what they open and report failure as false or null instead of throwing.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.constants.CharsetConstants;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFileUtil {
    /**
     * Log tag shared by the error and debug calls in this class.
     */
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 248);

    /**
     * Unlike the getters that follow, this one does not create the directory.
     */
    public static File getSdkCacheDir() {
        return new File(GlobalContext.getInstance().getContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 125));
    }

    /**
     * Resolves through the application context, so any Context passed in yields the same
     * directory.
     */
    public static File getAppCacheDir(Context context) {
        File cachePath = new File(context.getApplicationContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 79));
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        return cachePath;
    }

    public static File getAppCacheSubDir() {
        File file = new File(GlobalContext.getInstance().getContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 208));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getAppTempCacheDir(Context context) {
        File cachePath = new File(context.getApplicationContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 41));
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        return cachePath;
    }

    public static File getTempCacheDir() {
        File cachePath = new File(GlobalContext.getInstance().getContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 58));
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        return cachePath;
    }

    /**
     * Context.getDir creates the directory when it is missing, so callers of this getter always
     * get a directory that exists.
     */
    public static File getPrivateDataDir() {
        return GlobalContext.getInstance().getContext().getDir(
                HexDecryptUtils.decrypt(new byte[]{}, 10), Context.MODE_PRIVATE);
    }

    /**
     * mkdirs runs on every call; it is a no-op when the directory already exists.
     */
    public static File getAppDataDir() {
        File file = new File(GlobalContext.getInstance().getContext()
                .getDir(Base64DecryptUtils.decrypt(new byte[]{}, 40), Context.MODE_PRIVATE).getAbsolutePath());
        file.mkdirs();
        return file;
    }

    public static File getDataSubDir() {
        File file = new File(getPrivateDataDir(), HexDecryptUtils.decrypt(new byte[]{}, 186));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Sits under getExternalCacheSubDir; the result stays null only if that parent is null.
     */
    public static File getAdSubDir() {
        File externalCacheDir = getExternalCacheSubDir();
        File adDir = null;
        if (externalCacheDir != null) {
            adDir = new File(externalCacheDir, HexDecryptUtils.decrypt(new byte[]{}, 193));
            if (!adDir.exists()) {
                adDir.mkdirs();
            }
        }
        return adDir;
    }

    /**
     * Looks a key up in the temp sub-directory: the data file is the MD5 of the key, and the
     * marker is that name plus a fixed suffix. It returns the data file only when both exist. It
     * returns null when the directory or hash is missing, when either file is absent, or on any
     * exception.
     */
    public static File getVerifiedCacheFile(String str) {
        try {
            File tempSubDir = getTempSubDir();
            if (tempSubDir == null) {
                return null;
            }
            String hashedName = getHashedName(str);
            if (TextUtils.isEmpty(hashedName)) {
                return null;
            }
            // The data file is only valid while its marker file exists next to it
            File file = new File(tempSubDir,
                    hashedName + Base64DecryptUtils.decrypt(new byte[]{}, 113));
            File file2 = new File(tempSubDir, hashedName);
            // Without the marker the data file is ignored even if present.
            if (!file.exists()) {
                return null;
            }
            // Touching both timestamps on a hit keeps the pair's modification times together,
            // marking them as recently used.
            if (file2.exists()) {
                file2.setLastModified(System.currentTimeMillis());
                file.setLastModified(System.currentTimeMillis());
                LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 173), file2.getName());
                return file2;
            }
            // A marker whose data file is gone is removed, so the next lookup misses on the first
            // check.
            file.delete();
            return null;
        } catch (Exception e) {
            LogUtil.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 178), e);
            return null;
        }
    }

    /**
     * Builds the path only; neither this nor getFileInSubDir creates anything.
     */
    public static File getSubDirPath() {
        return new File(getPrivateDataDir().getAbsolutePath() + File.separator
                + HexDecryptUtils.decrypt(new byte[]{}, 212));
    }

    public static File getFileInSubDir(String str) {
        return new File(getSubDirPath() + File.separator + str);
    }

    /**
     * Joins the data-dir path for str with a fixed child name; nothing is created on disk.
     */
    public static File getNamedFileInDir(String str) {
        return new File(getFileInDataDir(str).getAbsolutePath() + File.separator
                + HexDecryptUtils.decrypt(new byte[]{}, 149));
    }

    /**
     * Returns null when the hash of str is empty; otherwise a File in getDataSubDir that may not
     * exist yet.
     */
    public static File getHashedFile(String str) {
        File fileDir = getDataSubDir();
        if (fileDir != null) {
            String hashedName = getHashedName(str);
            if (!TextUtils.isEmpty(hashedName)) {
                return new File(fileDir, hashedName);
            }
        }
        return null;
    }

    /**
     * Prefers external cache storage and falls back to internal cache when getExternalCacheDir
     * returns null, for example when external storage is unavailable.
     */
    public static File getExternalOrInternalCacheDir() {
        File externalCacheDir = GlobalContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = GlobalContext.getInstance().getContext().getApplicationContext().getCacheDir();
        return externalCacheDir == null ? cacheDir : externalCacheDir;
    }

    /**
     * Root for the temp, backup, ad and plugin sub-directories below, so they all follow the
     * external-or-internal choice made above.
     */
    public static File getExternalCacheSubDir() {
        File file = new File(getExternalOrInternalCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 247));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getTempSubDir() {
        File externalCacheDir = getExternalCacheSubDir();
        File file = externalCacheDir == null ? null : new File(externalCacheDir,
                HexDecryptUtils.decrypt(new byte[]{}, 245));
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Same pattern as getTempSubDir with a different child name.
     */
    public static File getBackupSubDir() {
        File externalCacheDir = getExternalCacheSubDir();
        File file = externalCacheDir == null ? null : new File(externalCacheDir,
                HexDecryptUtils.decrypt(new byte[]{}, 246));
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getImageCacheDir() {
        File cachePath = new File(GlobalContext.getInstance().getContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 183));
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        return cachePath;
    }

    /**
     * Overwrites any existing content. A null file or empty string returns false without touching
     * the file, and an IOException also yields false.
     */
    public static boolean writeStringToFile(File file, String str) {
        if (file != null && !TextUtils.isEmpty(str)) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(str.getBytes(CharsetConstants.DEFAULT_CHARSET));
                fileOutputStream.flush();
                fileOutputStream.close();
                return true;
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * Sizes the buffer from available() and fills it with one read, which gives the whole file for
     * a local FileInputStream. Returns null if the file is null, missing or unreadable.
     */
    public static String readFileToString(File file) {
        String str = null;
        if (file != null && file.exists()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[fileInputStream.available()];
                fileInputStream.read(buffer);
                str = new String(buffer, CharsetConstants.DEFAULT_CHARSET);
            } catch (IOException e) {
                // an unreadable file yields null
            } finally {
                closeQuietly(fileInputStream);
            }
        }
        return str;
    }

    public static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public static File getFileInDataDir(String str) {
        return new File(getPrivateDataDir().getAbsolutePath() + File.separator + str);
    }

    /**
     * Returns the File whenever str is non-empty and the plugin directory exists, even if the file
     * itself does not exist. Callers must check exists(); only an existing file has its timestamp
     * refreshed.
     */
    public static File getCachedFile(String str) {
        try {
            File pluginDir = getPluginDir();
            if (TextUtils.isEmpty(str) || pluginDir == null || !pluginDir.exists()) {
                return null;
            }
            File file = new File(pluginDir, str);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        } catch (Exception e) {
            LogUtil.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 123), e);
        }
        return null;
    }

    public static File getPluginDir() {
        File externalCacheSubDir = getExternalCacheSubDir();
        if (externalCacheSubDir == null) {
            return null;
        }
        File file = new File(externalCacheSubDir,
                Base64DecryptUtils.decrypt(new byte[]{}, 130));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Creates missing parent directories first and returns false if that fails. It copies in 16 KB
     * chunks until read returns 0 or -1. The finally block closes both streams, including the
     * caller's inputStream, on success and on failure.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) {
        if (inputStream == null || file == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                return false;
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (Throwable e) {
            // file is known non-null here because of the guard at the top, so the log message can
            // use its path.
            GDTLogger.d(String.format(
                    Base64DecryptUtils.decrypt(new byte[0], 63),
                    file.getAbsolutePath()));
            return false;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Tries an atomic rename first and falls back to copying when renameTo fails. After a copy the
     * source file stays in place; only a successful rename removes it. Returns false for null
     * arguments or a missing source.
     */
    public static boolean moveFile(File file, File file2) {
        boolean moved = false;
        if (!(file == null || file2 == null)) {
            if (file.exists()) {
                if (file.renameTo(file2)) {
                    moved = true;
                } else {
                    try {
                        // The FileInputStream opened here is closed by copyStreamToFile.
                        moved = copyStreamToFile(new FileInputStream(file), file2);
                    } catch (IOException e) {
                        moved = false;
                    }
                }
            }
        }
        return moved;
    }

    /**
     * Deletes children depth-first and then the directory, since File.delete only removes empty
     * directories. A plain file passed in is not deleted.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                if (file2.isDirectory()) {
                    deleteRecursively(file2);
                } else {
                    file2.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Sums file lengths recursively; a null or non-directory argument gives 0.
     */
    public static long getFolderSize(File file) {
        long totalSize = 0;
        if (file != null && file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                totalSize += file2.isDirectory() ? getFolderSize(file2) : file2.length();
            }
        }
        return totalSize;
    }

    /**
     * Same result as getHashedName; both return the MD5 of str.
     */
    public static String getHashedName2(String str) {
        return Md5Util.stringToMd5(str);
    }

    public static String getHashedName(String str) {
        return Md5Util.stringToMd5(str);
    }

    /**
     * Appends the MD5 of the SDK version to str. A separator goes between them unless the version
     * ends with a specific suffix. Example: str "a" with a version that lacks that suffix gives
     * "a", then the separator, then the version's MD5. An empty str or empty version returns str
     * unchanged.
     */
    public static String appendVersionSuffix(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String version = GlobalContext.getInstance().getSdkInfo().getVersion();
        if (TextUtils.isEmpty(version)) {
            return str;
        }
        boolean endsWith = version.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 128));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(endsWith ? "" : Base64DecryptUtils.decrypt(new byte[]{}, 80));
        stringBuilder.append(Md5Util.stringToMd5(version));
        return stringBuilder.toString();
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
