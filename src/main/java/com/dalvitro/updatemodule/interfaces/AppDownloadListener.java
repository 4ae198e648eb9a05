package com.dalvitro.updatemodule.interfaces;

/**
 * Follows a download of the new version; AppUpdateUtils calls it on the main thread.
 */
public interface AppDownloadListener {
    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);

    void downloadStart();

    /** The running download was cancelled. */
    void pause();

    /** A download starts again after a failed one. */
    void reDownload();
}
