package com.dalvitro.spi.base.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvitro.baselibrary.global.LiveEventKeyGlobal;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Registered for CLOSE_SYSTEM_DIALOGS, which the system sends when the home or recents key is
 * pressed: tells the SystemKeyListener, then posts CLICK_HOME_KEY or CLICK_RECENT_KEY by the
 * broadcast's reason.
 */
public class BootomNavKeyReceiver extends BroadcastReceiver {
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    public interface SystemKeyListener {
        void onSystemKey();
    }

    private SystemKeyListener mSystemKeyListener;

    public void setSystemKeyListener(SystemKeyListener listener) {
        mSystemKeyListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if (!REASON_HOME_KEY.equals(reason) && !REASON_RECENT_APPS.equals(reason)) {
            return;
        }
        if (mSystemKeyListener != null) {
            mSystemKeyListener.onSystemKey();
        }
        LiveEventBus.get(REASON_HOME_KEY.equals(reason) ? LiveEventKeyGlobal.CLICK_HOME_KEY
                : LiveEventKeyGlobal.CLICK_RECENT_KEY).post(true);
    }
}
