/*
 * Holds the update state for the whole app in one instance: fetchUpdateInfo reads the server's
 * version description, download starts one worker thread that streams the file and reports through
 * post, and cancelTask stops that worker. The worker, the download flag and the failure flag are
 * shared between calls; finish resets them when a download ends, and how one download ended
 * decides whether the next begins with reDownload.
 */
package com.dalvitro.updatemodule.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.updatemodule.R;
import com.dalvitro.updatemodule.interfaces.AppDownloadListener;
import com.dalvitro.updatemodule.interfaces.AppUpdateInfoListener;
import com.dalvitro.updatemodule.model.DownloadInfo;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Talks to the update server: reads the version description and downloads the new version's
 * file into the app's Download folder, one download at a time, telling the listeners on the main
 * thread. The server's address is the string app_update_server, or MMKV APP_UPDATE_SERVER.
 */
public class AppUpdateUtils {
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    /**
     * Static and volatile so isDownloading sees it from any thread; set by download, cleared by
     * finish.
     */
    private static volatile boolean downloading;

    /**
     * Copy-on-write lists, so the main thread can loop over them while other threads add or remove
     * listeners.
     */
    private final List<AppDownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    private final List<AppUpdateInfoListener> updateInfoListeners = new CopyOnWriteArrayList<>();
    private final UpdateConfig updateConfig = new UpdateConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The worker that currently owns the download; run compares it with its own thread to notice a
     * cancel, and finish or cancelTask clear it.
     */
    private volatile Thread task;
    /**
     * Whether the last download ended in a failure rather than a success or a cancel; the next
     * download reads it to report reDownload first.
     */
    private boolean lastFailed;

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    public void addAppDownloadListener(AppDownloadListener listener) {
        if (listener != null && !downloadListeners.contains(listener)) downloadListeners.add(listener);
    }

    public void removeAppDownloadListener(AppDownloadListener listener) {
        downloadListeners.remove(listener);
    }

    public void addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        if (listener != null && !updateInfoListeners.contains(listener)) updateInfoListeners.add(listener);
    }

    public void clearAllListener() {
        downloadListeners.clear();
        updateInfoListeners.clear();
    }

    /** Stops the running download, if any; its listeners hear pause(). */
    public void cancelTask() {
        // Read once so the check, the interrupt and the pause loop all use the same thread even if
        // finish clears the field meanwhile.
        Thread running = task;
        if (running != null) {
            // Nulling first makes the worker's task != self check throw at its next chunk, and the
            // interrupt makes post skip its queued callbacks; pause() itself runs on the caller's
            // thread, not posted.
            task = null;
            running.interrupt();
            for (AppDownloadListener listener : downloadListeners) listener.pause();
        }
    }

    /** The update server's address. */
    public String getServerAddress() {
        // A value stored under APP_UPDATE_SERVER in MMKV wins; the resource string is only the
        // default.
        return MMKV.defaultMMKV().decodeString("APP_UPDATE_SERVER", Utils.getApp().getString(R.string.app_update_server));
    }

    /** Reads the version description; call it off the main thread. */
    public DownloadInfo fetchUpdateInfo() throws IOException {
        // Resolved like a relative link: a base ending in /api/ gives /api/version, one ending in
        // /api gives /version.
        HttpURLConnection connection = open(new URL(new URL(getServerAddress()), "version"));
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, DownloadInfo.class);
        } finally {
            connection.disconnect();
        }
    }

    public void download(DownloadInfo info) {
        // A call while a download runs is ignored.
        if (downloading) return;
        downloading = true;
        boolean again = lastFailed;
        Thread thread = new Thread(() -> run(info, again), "AppUpdateDownload");
        task = thread;
        thread.start();
    }

    private void run(DownloadInfo info, boolean again) {
        Thread self = Thread.currentThread();
        post(self, listener -> {
            if (again) listener.reDownload();
            listener.downloadStart();
        });
        File file = null;
        try {
            URL url = new URL(new URL(getServerAddress()), info.getApkUrl());
            File folder = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // Named after the last path segment, e.g. /files/app-2.apk becomes app-2.apk; an
            // existing file of that name is overwritten.
            file = new File(folder, new File(url.getPath()).getName());
            HttpURLConnection connection = open(url);
            // -1 when the server sends no length: progress then stays 0 and the length check below
            // is skipped.
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                long done = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (task != self) throw new IOException("cancelled");
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 5 MiB of 20 MiB done gives 25; done * 100 is computed in long, so
                    // large files do not overflow.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts only when the whole percentage changes, not once per 16 KiB chunk.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(self, listener -> listener.downloading(progress));
                    }
                }
            } finally {
                connection.disconnect();
            }
            // A body shorter or longer than the announced length counts as a failure and deletes
            // the file.
            if (total > 0 && file.length() != total) throw new IOException("incomplete download");
            String path = file.getAbsolutePath();
            // Flags are reset before posting, so a listener may start another download from
            // downloadComplete.
            finish(self, false);
            post(self, listener -> listener.downloadComplete(path));
        } catch (IOException e) {
            LogUtils.e("AppUpdateUtils", "download failed", e);
            if (file != null) file.delete();
            // Failure is recorded only if this worker still owns the task; after cancelTask it
            // does not, so a cancel leaves the next download without reDownload.
            finish(self, task == self);
            post(self, listener -> listener.downloadFail(e.getMessage()));
        }
    }

    private synchronized void finish(Thread self, boolean failed) {
        if (task == self) task = null;
        lastFailed = failed;
        downloading = false;
    }

    private interface Call {
        void on(AppDownloadListener listener);
    }

    /** Tells the listeners on the main thread, unless the download was cancelled meanwhile. */
    private void post(Thread self, Call call) {
        mainHandler.post(() -> {
            // An interrupted worker was cancelled, so its queued callbacks are skipped.
            if (self.isInterrupted()) return;
            for (AppDownloadListener listener : downloadListeners) call.on(listener);
        });
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(30_000);
        // getResponseCode sends the request; any status but 200 closes the connection and throws.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return connection;
    }

    /** How a download starts: with a progress notification, and whether it waits for Wi-Fi. */
    public static class UpdateConfig {
        /**
         * Fixed values with no setter: showNotification is always true and autoDownloadBackground
         * always false.
         */
        private final boolean showNotification = true;
        private final boolean autoDownloadBackground = false;

        public boolean isShowNotification() {
            return showNotification;
        }

        public boolean isAutoDownloadBackground() {
            return autoDownloadBackground;
        }
    }
}
