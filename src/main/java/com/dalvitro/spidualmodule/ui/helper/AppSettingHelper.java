/*
 * Resets stored settings and restarts the app. resetApp clears the SharedPreferences file "Utils"
 * and the whole default MMKV store. resetPartApp clears the same stores but keeps the alignment
 * bytes and angle.
 */
package com.dalvitro.spidualmodule.ui.helper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mmkv.MMKV;

/**
 * 配置项帮助类
 */

public class AppSettingHelper {
    /**
     * 重置app包括配置项
     */
    public static void resetApp() {
        SPUtils.getInstance("Utils").clear();
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.clearAll();
        LogUtils.i("GPIOUtils->powerDownControl");
        AppUtils.relaunchApp(true);
    }

    public static void resetPartApp() {
        SPUtils.getInstance("Utils").clear();
        MMKV mmkv = MMKV.defaultMMKV();
        // Both alignment values are read before clearAll and written back after it, so they
        // survive the wipe.
        byte[] align_init_data = mmkv.decodeBytes("alignInitData");
        float angle = mmkv.decodeFloat("alignAngle");
        mmkv.clearAll();
        mmkv.encode("alignInitData",align_init_data);
        mmkv.encode("alignAngle",angle);
        AppUtils.relaunchApp(true);
    }
}
