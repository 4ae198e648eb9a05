package com.dalvitro.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.SoundUtils;
import com.tencent.mmkv.MMKV;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Bound service of the older live view's temperature alarm. 100 ms after creation and then every
 * 5 s: in pro measuring mode the bound screen checks its regions' own alarms; otherwise the last
 * maximum and minimum it was given are checked against the alarm settings (ALERT_HIGH_TEMP_*,
 * ALERT_LOW_TEMP_*), and an alarm is a toast, a 500 ms vibration and the notification sound.
 */
public class AlarmService extends Service {
    private static final int PERIOD = 5 * 1000;
    private static final int DELAY = 100;

    private final MMKV mmkv = MMKV.defaultMMKV();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Timer timer;
    private OnAlarmValueCheckEvent onAlarmValueCheckEvent;
    private volatile Float maxTemperature;
    private volatile Float minTemperature;

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false)) {
                    OnAlarmValueCheckEvent event = onAlarmValueCheckEvent;
                    if (event != null) {
                        event.onCheckAlarmValue();
                    }
                } else if (maxTemperature != null && isOutOfLimits(maxTemperature, minTemperature)) {
                    mainHandler.post(() -> {
                        ToastUtils.showShort(R.string.temp_warning);
                        VibrateUtils.vibrate(500);
                        SoundUtils.playNotificationSound(AlarmService.this);
                    });
                }
            }
        }, DELAY, PERIOD);
    }

    private boolean isOutOfLimits(float max, float min) {
        boolean high = mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH", false)
                && max > mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", BaseTempUtil.getDefHighTempValue());
        boolean low = mmkv.decodeBool("ALERT_LOW_TEMP_SWITCH", false)
                && min < mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", BaseTempUtil.getDefLowTempValue());
        return high || low;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AlarmBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        onAlarmValueCheckEvent = null;
    }

    public void setOnAlarmValueCheckEvent(OnAlarmValueCheckEvent onAlarmValueCheckEvent) {
        this.onAlarmValueCheckEvent = onAlarmValueCheckEvent;
    }

    /** The frame's maximum and minimum, in Celsius. */
    public void setTemperature(float max, float min) {
        minTemperature = min;
        maxTemperature = max;
    }

    public interface OnAlarmValueCheckEvent {
        void onCheckAlarmValue();
    }

    public class AlarmBinder extends Binder {
        public AlarmService getService() {
            return AlarmService.this;
        }
    }
}
