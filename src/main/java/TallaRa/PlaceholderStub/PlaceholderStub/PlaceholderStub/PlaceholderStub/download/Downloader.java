package TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.download;

/**
 * Downloads a file and opens it when done.
 */
public interface Downloader {

    void startDownload(String fileUrl, String title);

    void checkAndOpen();

    void setAdView(AdLoader callback);
}
