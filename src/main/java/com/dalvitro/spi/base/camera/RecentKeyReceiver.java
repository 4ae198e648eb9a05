package com.dalvitro.spi.base.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the recents or the home
 * key is used; posts CLICK_RECENT_KEY or CLICK_HOME_KEY for the screens that save or pause then.
 */
public class RecentKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra("reason");
        if ("recentapps".equals(reason)) {
            LiveEventBus.get("CLICK_RECENT_KEY").post(true);
        } else if ("homekey".equals(reason)) {
            LiveEventBus.get("CLICK_HOME_KEY").post(true);
        }
    }
}
