package com.dalvitro.spi.base.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvitro.baselibrary.global.LiveEventKeyGlobal;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Registered for SCREEN_OFF, which the power key gives: posts CLICK_POWER_KEY.
 */
public class PowerKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            LiveEventBus.get(LiveEventKeyGlobal.CLICK_POWER_KEY).post(true);
        }
    }
}
