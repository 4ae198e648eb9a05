/*
 * Mirrors the AppUpdateUtils download in one notification while the service runs. onStartCommand
 * registers the inner listener, each callback redraws or removes the notification, and a finished,
 * failed or cancelled download calls stopSelf, after which onDestroy unregisters the listener.
 * onCreate must run first: it fetches the NotificationManager the callbacks use and, on Android O
 * and later, creates the channel the builder names.
 */
package com.dalvitro.updatemodule.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dalvitro.updatemodule.R;
import com.dalvitro.updatemodule.interfaces.AppDownloadListener;
import com.dalvitro.updatemodule.util.AppUpdateUtils;

/**
 * Shows the download of the new version as a notification with its progress, and stops when the
 * download ends.
 */
public class UpdateService extends Service {
    private static final String CHANNEL = "app_update";
    /**
     * One id for every post, so each progress update replaces the same notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1001;
    private NotificationManager manager;

    private final AppDownloadListener listener = new AppDownloadListener() {
        @Override
        public void downloading(int progress) {
            notify(getString(R.string.downloading), progress);
        }

        @Override
        public void downloadFail(String msg) {
            // A failed download leaves a notification without a bar (progress -1), and it stays
            // after the service stops because it is not cancelled.
            notify(getString(R.string.apk_file_download_fail), -1);
            stopSelf();
        }

        @Override
        public void downloadComplete(String path) {
            manager.cancel(NOTIFICATION_ID);
            stopSelf();
        }

        @Override
        public void downloadStart() {
            notify(getString(R.string.downloading), 0);
        }

        @Override
        public void pause() {
            manager.cancel(NOTIFICATION_ID);
            stopSelf();
        }

        // Nothing to draw here: AppUpdateUtils posts downloadStart right after reDownload, and
        // that redraws the notification.
        @Override
        public void reDownload() {
        }

        private void notify(String text, int progress) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(UpdateService.this, CHANNEL)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.update_title))
                    .setContentText(text)
                    .setOnlyAlertOnce(true);
            // Negative progress means no bar; otherwise the bar shows progress out of 100, e.g. 40
            // fills two fifths of it.
            if (progress >= 0) builder.setProgress(100, progress, false);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Low importance, so the frequent progress updates make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.update_title), NotificationManager.IMPORTANCE_LOW));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registering again on a repeated start is harmless, because the list ignores a listener
        // it already holds.
        AppUpdateUtils.getInstance().addAppDownloadListener(listener);
        // The system does not recreate the service if its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AppUpdateUtils.getInstance().removeAppDownloadListener(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
