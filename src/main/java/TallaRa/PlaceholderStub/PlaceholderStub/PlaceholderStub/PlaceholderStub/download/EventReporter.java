/*
 * Downloads a file through the Android DownloadManager and reports its progress to an AdLoader
 * callback. startDownload rejects a missing download directory or an empty URL, reuses a file
 * already saved under the MD5-of-URL name, and otherwise enqueues a request and registers a
 * DownloadObserver. Each change notification re-queries the enqueued id and turns its status into
 * start, progress, pause, error or file-ready callbacks, setting downloadedPath on success. The
 * observer shares started, downloadedPath and the callback with the outer object. setAdView must
 * run before startDownload or the callbacks are dropped, and checkAndOpen acts only once
 * downloadedPath names an existing file.
 */
package TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.TaskScheduler;
import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.Md5Utils;
import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.Logger3;
import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.PlaceholderStub.FileOpener;
import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.files.RequestMetrics;

public class EventReporter implements Downloader {

    /**
     * Holds the application context rather than the caller's context, so the observer, which can
     * outlive the caller, keeps no shorter-lived context.
     */
    public Context client;

    /**
     * Receives every callback. Each notify method checks it for null, so events raised before
     * setAdView are silently dropped.
     */
    public AdLoader adView;

    public DownloadManager downloadManager;

    /**
     * Shared with the observer. It is set on the first RUNNING status so that notification only
     * reports a start, and reset on failure or success so a later download is reported as starting
     * again.
     */
    public boolean started;

    /**
     * Main-looper handler passed to each observer, so onChange and every callback run on the main
     * thread.
     */
    public Handler handler;

    /**
     * Null until a reused file is found or a download succeeds. checkAndOpen opens this path.
     */
    public String downloadedPath;

    public long enqueuedDownloadId;

    public int lastStatus = DownloadManager.STATUS_PENDING;

    public EventReporter(Context context) {
        client = context.getApplicationContext();
        downloadManager = (DownloadManager) client.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 39));
        started = false;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 尝试使用已下载的文件
     *
     * @param fileUrl 文件url
     */
    public final boolean tryReuseFile(String fileUrl) {
        // The MD5 of the URL plus a fixed suffix gives the same name for the same URL, which is
        // what lets an earlier download be found again.
        String fileName = Md5Utils.md5(fileUrl) + HexDecryptUtils.decrypt(new byte[]{}, 73);
        String downloadDir = TaskScheduler.getDownloadDir(client);
        // 已有文件，直接通知文件路径，避免重复下载
        if (downloadDir != null) {
            // Returning true means the callback already has the path and nothing is enqueued.
            // Returning false tells startDownload to download.
            String myFilePath = downloadDir + Base64DecryptUtils.decrypt(new byte[]{}, 214) + fileName;
            if (RequestMetrics.fileExists(myFilePath)) {
                downloadedPath = myFilePath;
                notifyFilePath(myFilePath);
                return true;
            }
        }
        return false;
    }

    /**
     * 开始文件下载
     *
     * @param fileUrl 文件url
     * @param adCode  下载标题
     */
    @Override
    public void startDownload(String fileUrl, String adCode) {
        // Both failures report the same code, -100, and return before anything is enqueued.
        if (TaskScheduler.getDownloadDir(client) == null || TextUtils.isEmpty(fileUrl)) {
            if (adView != null) {
                adView.onDownloadError(this, -100);
            }
            return;
        }
        // 尝试使用已下载的文件
        if (tryReuseFile(fileUrl)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        // Without an adCode the notification title is the current time in milliseconds, for
        // example "1700000000000".
        request.setTitle(TextUtils.isEmpty(adCode) ? String.valueOf(System.currentTimeMillis()) :
                adCode);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // setDestinationInExternalFilesDir指的是外部存储目录/android/data/你的应用的包名/files下面，所以不需要申请存储权限。
        String fileName = Md5Utils.md5(fileUrl) + Base64DecryptUtils.decrypt(new byte[]{}, 236);
        request.setDestinationInExternalFilesDir(client, HexDecryptUtils.decrypt(new byte[]{}, 16), fileName);
        // The id returned here is the only link to this download. The observer filters its queries
        // by it.
        enqueuedDownloadId = downloadManager.enqueue(request);
        // The observer's path is a name relative to the download directory. It is joined to that
        // directory only on success.
        DownloadObserver myDownloadTask = new DownloadObserver(enqueuedDownloadId, Md5Utils.md5(fileUrl) + Base64DecryptUtils.decrypt(new byte[]{}, 121));
        // With notifyForDescendants set to true, changes under child URIs also reach onChange.
        // Each call registers a new observer, which unregisters itself only on failure or success.
        client.getContentResolver().registerContentObserver(Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 44)), true, myDownloadTask);
    }

    /**
     * 打开文件
     */
    @Override
    public void checkAndOpen() {
        // Does nothing when no file has been reused or downloaded yet.
        if (RequestMetrics.fileExists(downloadedPath)) {
            FileOpener.openFile(client, downloadedPath);
        }
    }


    /**
     * 设置下载回调对象
     *
     * @param ad 下载回调对象
     */
    @Override
    public void setAdView(AdLoader ad) {
        adView = ad;
    }

    /**
     * 通知开始下载
     */
    public final void notifyStart() {
        if (adView != null) {
            adView.onDownloadStart(this);
        }
    }

    /**
     * 下载暂停时通知
     */
    public final void notifyFinish() {
        if (adView != null) {
            adView.onDownloadFinish(this);
        }
    }

    /**
     * 通知下载进度
     */
    public final void notifyProgress(int progress) {
        if (adView != null) {
            adView.onDownloadProgress(this, progress);
        }
    }

    /**
     * 通知文件路径
     */
    public final void notifyFilePath(String filePath) {
        if (adView != null) {
            adView.onFileReady(this, filePath);
        }
    }

    /**
     * 上报文件下载错误
     */
    public final void reportError() {
        Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 18));
        if (adView != null) {
            adView.onDownloadError(this, -100);
        }
    }

    /**
     * 文件下载进度监听
     */
    public class DownloadObserver extends ContentObserver {
        public long downloadId;
        public String path;

        public DownloadObserver(long downloadId, String path) {
            super(handler);
            this.downloadId = downloadId;
            this.path = path;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Every notification triggers a fresh query by id instead of reading the changed URI,
            // so repeated notifications only repeat the same callback.
            queryDownloadStatus();
        }

        /**
         * 查询下载状态
         */
        public final void queryDownloadStatus() {
            Cursor cursor = null;
            try {
                try {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    cursor = downloadManager.query(query);
                    // An empty result, for example after the download is removed, produces no
                    // callback.
                    if (cursor != null && cursor.moveToFirst()) {
                        // 已经下载文件大小
                        long downloadedSoFar = cursor.getLong(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 197)));
                        // 文件的总大小
                        long totalSize = cursor.getLong(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 212)));

                        // 文件下载状态
                        int status = cursor.getInt(cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 1)));
                        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 70), status);
                        switch (status) {
                            case DownloadManager.STATUS_RUNNING:
                                Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 85));
                                // 首次进入下载中只通知开始，之后才通知进度
                                if (!started) {
                                    started = true;
                                    notifyStart();
                                    break;
                                }
                                Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 3),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 116), downloadedSoFar, HexDecryptUtils.decrypt(new byte[]{}, 151), totalSize);
                                // 下载进度
                                if (totalSize > 0) {
                                    // Multiplying by 100 before dividing keeps the value in long
                                    // arithmetic, for example 512 of 2048 bytes gives 51200 / 2048
                                    // = 25. A total of zero or less, which is an unknown size,
                                    // sends no progress.
                                    notifyProgress((int) (downloadedSoFar * 100 / totalSize));
                                }
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                // A paused download is reported through the finish callback. The
                                // observer stays registered, so a later RUNNING status resumes
                                // progress reports.
                                notifyFinish();
                                break;
                            case DownloadManager.STATUS_FAILED:
                                // Clearing started and the id before unregistering leaves the
                                // shared state ready for another startDownload.
                                started = false;
                                downloadId = 0;
                                reportError();
                                // Unregistering ends further queries for this download.
                                client.getContentResolver().unregisterContentObserver(this);
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                started = false;
                                downloadId = 0;
                                Logger3.verbose(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 255));
                                String downloadDir = TaskScheduler.getDownloadDir(client);
                                if (downloadDir != null) {
                                    // downloadedPath is set before the callback, so checkAndOpen
                                    // can be called from inside onFileReady.
                                    downloadedPath = downloadDir + Base64DecryptUtils.decrypt(new byte[]{}, 85) + path;
                                    notifyFilePath(downloadedPath);
                                }
                                client.getContentResolver().unregisterContentObserver(this);
                                break;
                        }
                        lastStatus = status;
                    }
                } catch (Exception e) {
                    // Query or column errors are logged and swallowed, so control falls through to
                    // the cursor close below.
                    Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 126), e);
                }
            } catch (Throwable t) {
                // Reached only for a Throwable that escapes the inner catch. The cursor is closed
                // and the Throwable rethrown.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 58), e);
                    }
                }
                throw t;
            }
            // Normal path: the cursor is closed once, and a failure to close is only logged.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 135), e);
                }
            }
        }
    }

}
