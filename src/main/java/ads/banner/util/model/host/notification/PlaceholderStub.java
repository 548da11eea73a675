/*
 * Manages one progress notification per download URL. showNotification turns the URL into a
 * numeric id and cancels any earlier notification with that id. It then builds either a
 * custom-view or a standard builder, caches the builder and view under the URL, and posts it.
 * updateProgress and completeDownload first call selectNotification to load that URL's cached
 * builder and view into the shared fields TAG and loadTime, then change them and repost under the
 * stored id. completeDownload also records the finished file for getFile, and cancelNotification
 * drops both the id and the file.
 */
package ads.banner.util.model.host.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ixranix.FileActionReceiver;
import com.yh.scdr.mi.R;

import java.io.File;
import java.util.HashMap;

/**
 * 通知类
 */
public class PlaceholderStub {

    /**
     * Created lazily by getInstance with no locking; it keeps the Context from the first call.
     */
    public static PlaceholderStub instance;
    public Context context;
    /**
     * Passed as the imageId argument of both builders, where it is used for the small icon and
     * decoded for the large icon.
     */
    public int iconResId = R.drawable.ic_notification;
    public NotificationManager client;
    /**
     * Builder of the notification being worked on; showNotification and selectNotification replace
     * it, so each update must select its URL first.
     */
    public NotificationCompat.Builder TAG;
    /**
     * Custom view of the current notification; null when the standard builder is in use, which is
     * how the update methods choose their branch.
     */
    public RemoteViews loadTime;
    /**
     * Maps URL to its notification id, stored as a decimal string and parsed back before notify or
     * cancel.
     */
    public HashMap<String, String> adView;
    /**
     * Filled only by completeDownload, so getFile returns null until a download has finished.
     */
    public HashMap<String, File> downloadedFiles;
    /**
     * Per-URL caches that let several downloads keep their own builder and view;
     * cancelNotification does not clear them.
     */
    public HashMap<String, NotificationCompat.Builder> builders = new HashMap<>();
    public HashMap<String, RemoteViews> remoteViews = new HashMap<>();
    public Notification adInfo;

    public PlaceholderStub(Context context) {
        // The service name comes from a decrypt call and the result is cast; the null checks on
        // client elsewhere cover a missing service.
        client = (NotificationManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 197));
        this.context = context;
        adView = new HashMap<>();
        downloadedFiles = new HashMap<>();
    }

    public static PlaceholderStub getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument and return this instance.
            instance = new PlaceholderStub(context);
        }
        return instance;
    }

    public File getFile(String url) {
        return downloadedFiles.get(url);
    }

    /**
     * progress is a percentage against a fixed maximum of 100.
     */
    public void updateProgress(int progress, String url) {
        if (client == null) {
            return;
        }

        // For a URL that was never shown, TAG and loadTime keep whatever was selected last, but no
        // id is found below, so nothing is posted.
        selectNotification(url);
        if (TAG == null) {
            return;
        }
        // Custom layout: the bar replaces the content text while downloading.
        if (loadTime != null) {
            loadTime.setViewVisibility(R.id.progress_bar, View.VISIBLE);
            loadTime.setViewVisibility(R.id.content_text, View.GONE);
            // 更新进度条
            loadTime.setProgressBar(R.id.progress_bar, 100, progress, false);
        } else {
            // 更新进度条
            TAG.setContentText(progress + Base64DecryptUtils.decrypt(new byte[]{}, 126));
            // Standard layout: a determinate bar out of 100 with the percentage as text.
            TAG.setProgress(100, progress, false);
            // At 100 or more, the percentage text is replaced by a fixed text.
            if (progress >= 100) {
                TAG.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 38));
            }
        }

        // 根据url找到通知的id，然后显示相应的通知
        String notificationId = adView.get(url);
        if (!TextUtils.isEmpty(notificationId)) {
            // Reusing the same id updates the existing notification in place instead of adding a
            // new one.
            client.notify(Integer.parseInt(notificationId), TAG.build());
        }
    }

    /**
     * 取出该url自己的通知构建器和自定义视图
     */
    public final void selectNotification(String url) {
        // Leaves the shared fields untouched when the URL has no cached builder.
        if (builders.containsKey(url)) {
            TAG = builders.get(url);
            loadTime = remoteViews.get(url);
        }
    }

    /**
     * imageId chooses the layout: 2 builds the custom view, 3 reuses the current TAG and loadTime,
     * and any other value builds the standard one; flag is only passed into the broadcast intent.
     */
    public void showNotification(String fileTitle, String fileMime, String url, int flag, int imageId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The id is deterministic, so showing the same URL again reuses its id.
        int notificationId = toNotificationId(url);
        // Clears any earlier notification with this id and its adView entry before the URL is
        // registered again.
        cancelById(notificationId);
        adView.put(url, String.valueOf(notificationId));
        if (imageId == 2) {
            // 创建自定义进度条
            TAG = buildCustomNotification(context, notificationId, fileTitle, fileMime, url, iconResId, flag);
        } else if (imageId != 3) {
            // 默认进度条
            loadTime = null;
            TAG = buildNotification(context, notificationId, fileTitle, fileMime, url, iconResId, flag);
        }
        builders.put(url, TAG);
        remoteViews.put(url, loadTime);
        adInfo = TAG.build();
        client.notify(notificationId, adInfo);
    }

    /**
     * hash always stays below 2^28 (see below), so the mask and cast keep it whole and
     * non-negative; for example "a" gives 97 and "ab" gives 97×16+98 = 1650. The bytes use the
     * platform default charset.
     */
    public final int toNotificationId(String data) {
        long hash = hash(data.getBytes());
        return (int) (hash & 0x00000000ffffffffL);
    }

    /**
     * Shifts each unsigned byte in four bits and folds any overflow back in.
     */
    public long hash(byte[] digest) {
        int length = digest.length;
        long h = 0L;

        for (int i = 0; i < length; ++i) {
            h = (h << 4) + (long) (digest[i] & 255);
            // The long constant is sign-extended, so this picks out every bit from 28 upward.
            long high = h & -268435456L;
            if (high != 0L) {
                // The shift binds tighter than XOR: the high bits are mixed into bits 4–7 and then
                // cleared, so h never grows past 28 bits.
                h = h ^ high >> 24 ^ high;
            }
        }
        return h;
    }

    public final NotificationCompat.Builder buildNotification(Context context, int notificationId, String fileTitle, String fileMime, String url, int imageId, int flag) {
        // 设置跳转动作
        Intent downLoadIntent = new Intent(context, FileActionReceiver.class);
        // The receiver gets flag, id and url as extras under keys that come from decrypt calls.
        downLoadIntent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 24));
        downLoadIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 203), flag);
        downLoadIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 5), notificationId);
        downLoadIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 140), url);
        // Using the notification id as the request code keeps each URL's PendingIntent distinct;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, downLoadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels exist only from API 26; one is created per notification id, and its id matches
        // the builder's channel id below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知渠道，前两个参数分别为渠道的 ID 和名称
            NotificationChannel channel = new NotificationChannel(String.valueOf(notificationId), fileTitle, NotificationManager.IMPORTANCE_MIN);
            // 配置渠道的属性
            channel.setDescription(fileMime);
            // Together with IMPORTANCE_MIN, this keeps progress updates silent.
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);

            // 要先创建通道才能使用
            client.createNotificationChannel(channel);
        }

        // The builder is ongoing and alerts only once, so repeated notify calls from
        // updateProgress do not alert again.
        return new NotificationCompat.Builder(context, String.valueOf(notificationId))
                .setContentTitle(fileTitle)            // 通知标题
                .setContentText(fileMime)              // 通知内容
                .setSmallIcon(imageId)                 // 小图片
                .setWhen(System.currentTimeMillis())   // 时间
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), imageId))    // 大图片
                .setContentIntent(pendingIntent)                     // 意图
                .setPriority(NotificationCompat.PRIORITY_LOW)        // 设置通知的优先级
                .setDefaults(8)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)                                                 // 防止滑动删除
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);                                          // 自动响应
    }

    /**
     * Drops the stored file even when the URL has no id.
     */
    public void cancelNotification(String url) {
        if (client != null) {
            String notificationId = adView.get(url);
            if (!TextUtils.isEmpty(notificationId)) {
                client.cancel(Integer.parseInt(notificationId));
                adView.remove(url);
            }
            downloadedFiles.remove(url);
        }
    }

    public void cancelById(int notificationId) {
        if (client != null) {
            client.cancel(notificationId);
            // Removes one adView entry whose value equals this id; since ids come from URLs, it is
            // normally the one for the same URL.
            adView.values().remove(String.valueOf(notificationId));
        }
    }

    /**
     * Switches the notification to its finished state and records the file, but only after the
     * URL's builder has been selected.
     */
    public void completeDownload(File file, String url) {
        if (client != null) {
            selectNotification(url);
            if (TAG == null) {
                return;
            }
            if (loadTime != null) {
                // Custom layout: hide the bar, set a fixed title and show the content text again.
                loadTime.setViewVisibility(R.id.progress_bar, View.GONE);
                loadTime.setTextViewText(R.id.title_text, Base64DecryptUtils.decrypt(new byte[]{}, 113));
                loadTime.setViewVisibility(R.id.content_text, View.VISIBLE);
                loadTime.setProgressBar(R.id.progress_bar, 100, 100, false);
            } else {
                TAG.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 111));
                TAG.setProgress(100, 100, false);
            }
            // A decrypted default id that the URL's stored id replaces when one exists.
            String notificationId = HexDecryptUtils.decrypt(new byte[]{}, 22);
            if (adView != null && !TextUtils.isEmpty(url)) {
                if (adView.containsKey(url)) {
                    notificationId = adView.get(url);
                }
            }
            if (!TextUtils.isEmpty(notificationId)) {
                client.notify(Integer.parseInt(notificationId), TAG.build());
            }
            // Reached only when a builder was found, so getFile stays null otherwise.
            downloadedFiles.put(url, file);
        }
    }

    /**
     * 自定义进度条通知
     */
    public final NotificationCompat.Builder buildCustomNotification(Context context, int notificationId, String fileTitle, String fileMime, String url, int imageId, int flag) {
        // Assigns the shared loadTime as a side effect; showNotification then caches it under the
        // URL.
        loadTime = new RemoteViews(context.getPackageName(), R.layout.notification_progress);
        loadTime.setImageViewResource(R.id.icon_image, imageId);
        loadTime.setTextViewText(R.id.title_text, fileTitle);           // 标题
        loadTime.setTextViewText(R.id.content_text, fileMime);       // 内容

        // 设置跳转动作
        Intent downLoadIntent = new Intent(context, FileActionReceiver.class);
        // The same extras as buildNotification, with keys from separate decrypt calls.
        downLoadIntent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 77));
        downLoadIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 112), flag);
        downLoadIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 230), notificationId);
        downLoadIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 167), url);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, downLoadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知渠道，前两个参数分别为渠道的 ID 和名称
            NotificationChannel channel = new NotificationChannel(String.valueOf(notificationId), fileTitle, NotificationManager.IMPORTANCE_MIN);
            // 配置渠道的属性
            channel.setDescription(fileMime);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);

            // 要先创建通道才能使用
            client.createNotificationChannel(channel);
        }

        // The same view is passed both as the custom content view and as the legacy content.
        return new NotificationCompat.Builder(context, String.valueOf(notificationId))
                .setContentTitle(fileTitle)                               // 通知标题
                .setContentText(fileMime)                                 // 通知内容
                .setSmallIcon(imageId)                                    // 小图片
                .setWhen(System.currentTimeMillis())                      // 时间
                .setChannelId(String.valueOf(notificationId))             // 渠道id
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), imageId))    // 大图片
                .setContentIntent(pendingIntent)                          // 意图
                .setPriority(NotificationCompat.PRIORITY_LOW)             // 设置通知的优先级
                .setCustomContentView(loadTime)                           // 设置自定义视图
                .setContent(loadTime)                                     // 设置内容
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)                                                 // 防止滑动删除
                .setAutoCancel(true);                                     // 自动响应
    }
}
