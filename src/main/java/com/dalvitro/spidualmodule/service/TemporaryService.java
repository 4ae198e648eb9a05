/*
 * Short-lived service whose only work is in onCreate: it asks MediaRecordManager to stop recording
 * and then stops itself. NewAlarmService starts it when its task is removed.
 */
package com.dalvitro.spidualmodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.spidualmodule.ui.helper.MediaRecordManager;

public class TemporaryService extends Service {
    private final String TAG = "TemporaryService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate start");
        MediaRecordManager.getInstance().callStopRecording(true, 0L, true);
        LogUtils.d(TAG, "onCreate end");
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        LogUtils.d(TAG, "onStartCommand");
        // Not sticky, so the system does not recreate it after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.d(TAG, "onTaskRemoved");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
    }
}
