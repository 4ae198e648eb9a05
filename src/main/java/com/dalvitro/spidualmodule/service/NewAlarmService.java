/*
 * Keeps a Timer that polls a stored pro-mode flag every five seconds while the service exists.
 * When the flag is set, the Timer calls a listener registered through setOnAlarmValueCheckEvent.
 * Clients reach the service through the AlarmBinder returned by onBind. The timer is created in
 * onCreate and cancelled in onDestroy, which also drops the listener.
 */
package com.dalvitro.spidualmodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.Timer;
import java.util.TimerTask;

public class NewAlarmService extends Service {

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Timer period in milliseconds; the first run comes DELAY (100 ms) after onCreate.
     */
    private static final int PERIOD = 5 * 1000;  //5s
    private static final int DELAY = 100;

    private final MMKV mmkv = MMKV.defaultMMKV();

    public OnAlarmValueCheckEvent onAlarmValueCheckEvent;

    public NewAlarmService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("AlarmService->onCreate");
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false)) {
                    // Copied to a local because the field can be changed or cleared on the main
                    // thread while this runs on the Timer thread, so the null check and the call
                    // see the same value.
                    OnAlarmValueCheckEvent listener = onAlarmValueCheckEvent;
                    if (listener != null) {
                        listener.onCheckAlarmValue();
                    }
                }
            }
        };
        timer.schedule(timerTask, DELAY, PERIOD);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        LogUtils.d("AlarmService->onStartCommand");
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i("AlarmService->onBind");
        return new AlarmBinder(this);
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.i("AlarmService->onTaskRemoved");
        // When the app's task is removed, TemporaryService is started to stop recording, and then
        // this service stops itself.
        startService(new Intent(this, TemporaryService.class));
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("AlarmService->onDestroy");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        onAlarmValueCheckEvent = null;
    }

    public void setOnAlarmValueCheckEvent(OnAlarmValueCheckEvent onAlarmValueCheckEvent) {
        this.onAlarmValueCheckEvent = onAlarmValueCheckEvent;
    }

    public interface OnAlarmValueCheckEvent {

        void onCheckAlarmValue();

    }

}
