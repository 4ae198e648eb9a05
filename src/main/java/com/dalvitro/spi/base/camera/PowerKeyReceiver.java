package com.dalvitro.spi.base.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Registered for ACTION_SCREEN_OFF, which the power key sends; posts CLICK_POWER_KEY for the
 * screens that stop the camera then.
 */
public class PowerKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            LiveEventBus.get("CLICK_POWER_KEY").post(true);
        }
    }
}
