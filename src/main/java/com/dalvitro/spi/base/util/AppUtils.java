/*
 * Static helpers that wipe the default MMKV store and restore all IRCMD defaults, and throttle
 * clicks by time.
 */
package com.dalvitro.spi.base.util;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;

public class AppUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 重置App和Other参数
     */
    public static void resetAppAndMovement(IRCMD ircmd) {

        MMKV mmkv = MMKV.defaultMMKV();

        mmkv.clearAll();
        ircmd.restoreDefaultConfig(CommonParams.DefaultConfigType.DEF_CFG_ALL);
    }

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag ;
        // True once 1000 ms have passed since the previous call, and the time is saved even when
        // the result is false.
        flag = currentTime-lastClickTime>= MIN_CLICK_DELAY_TIME ;
        lastClickTime = currentTime;
        return flag;
    }

}
