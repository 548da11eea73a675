/*
 * Disk cache with one file per key. edit returns a Marker whose getString gives the temp path the
 * caller writes to; commit renames that file into place and abort deletes it. get returns a read
 * handle for a committed file and updates its modification time. flush uses that time as the
 * recency order when it trims the directory down to maxSize.
 */
package ad.TallaRa.sdk.core.common.cache.disk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/** Files in one directory, one per key; an entry is written to a temp file and committed by renaming. */
public class AdLoader {
    private final File directory;
    private final long maxSize;

    private AdLoader(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static AdLoader open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Fails only when the directory is absent and cannot be created; an existing directory is
        // used as it is.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new AdLoader(directory, maxSize);
    }

    /**
     * No file is created here; nothing exists until the caller writes to the Marker's temp path.
     */
    public Marker edit(String key) {
        return new Marker(key);
    }

    public LayoutListener get(String key) {
        File file = new File(directory, key);
        // Returns null for an unknown key, and also for an edit that was never committed, since
        // only its .tmp file exists.
        if (!file.isFile()) {
            return null;
        }
        // Touching the file marks it as the most recently used entry for flush's oldest-first
        // trimming.
        file.setLastModified(System.currentTimeMillis());
        return new LayoutListener(file);
    }

    /** Drops the least recently used files while the cache is over its size. */
    public synchronized void flush() {
        // Temp files are excluded, so writes still in progress are neither counted nor deleted.
        File[] files = directory.listFiles((dir, name) -> !name.endsWith(".tmp"));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Oldest first; e.g. files of 4, 3 and 2 KB, oldest first, against a 6 KB limit total 9
        // KB, so only the 4 KB file is deleted, leaving 5 KB and ending the loop.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public class Marker {
        private final String key;

        Marker(String key) {
            this.key = key;
        }

        /**
         * Every index maps to the same temp path for this key.
         */
        public String getString(int index) {
            return new File(directory, key + ".tmp").getAbsolutePath();
        }

        public void commit() throws IOException {
            File tmp = new File(directory, key + ".tmp");
            // renameTo returns false, for example when no temp file was written; the entry then
            // stays absent and the caller gets an IOException.
            if (!tmp.renameTo(new File(directory, key))) {
                throw new IOException("cannot commit " + key);
            }
        }

        public void abort() {
            new File(directory, key + ".tmp").delete();
        }
    }

    /**
     * Read handle on a committed file: getString gives its absolute path for any index, and close
     * does nothing.
     */
    public static class LayoutListener {
        private final File file;

        LayoutListener(File file) {
            this.file = file;
        }

        public String getString(int index) {
            return file.getAbsolutePath();
        }

        public void close() {
        }
    }
}
