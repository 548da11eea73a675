/*
 * Enqueues downloads with the system DownloadManager: create binds an activity, a Request carries
 * the url, title and file name, and load returns the manager's download id. The file goes into the
 * app's external Downloads folder, named by the request id.
 */
package sdk.core.lib.util.lib;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands a file download to the system download manager.
 */
public class AdLoader {
    private final Activity activity;

    private AdLoader(Activity activity) {
        this.activity = activity;
    }

    public static AdLoader create(Activity activity) {
        return new AdLoader(activity);
    }

    public long load(Request request) {
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(request.url));
        r.setTitle(request.title);
        // The notification stays visible while downloading and after it finishes.
        r.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The request id becomes the file name inside the app-specific Downloads directory of the
        // activity.
        r.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, request.id);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the download's id, which can later be used to query or cancel it through
        // the same manager.
        return manager.enqueue(r);
    }

    public static class Request {
        public final String url;
        public String title;
        public String id;

        public Request(String url) {
            this.url = url;
        }

        /**
         * Setters return the request so calls can be chained, as in new
         * Request(url).setTitle(t).setId(name).
         */
        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setId(String id) {
            this.id = id;
            return this;
        }
    }
}
