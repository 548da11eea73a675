/*
 * Callback for one download's lifecycle: start, progress updates, finish or an error code, and the
 * local path once the file is ready.
 */
package TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.download;

/**
 * Progress of a file download.
 */
public interface AdLoader {

    void onDownloadStart(Downloader downloader);

    void onDownloadProgress(Downloader downloader, int progress);

    void onDownloadFinish(Downloader downloader);

    void onDownloadError(Downloader downloader, int code);

    void onFileReady(Downloader downloader, String path);
}
