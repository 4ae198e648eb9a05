/*
 * Applies stored correction parameters to Celsius temperature readings through one shared IRCMD
 * device. readNucTableFromFlash must run first: it loads emissivity, ambient temperature and
 * distance from MMKV, then on a background thread reads one of two tau asset files into memory and
 * gets a correction handle from the device. Until that thread finishes, handleOperateTemp returns
 * its input unchanged; afterwards it converts to Kelvin, corrects, and converts back.
 * releaseTemperatureCorrection frees the handle.
 */
package com.dalvitro.spi.base.util;

import android.content.res.AssetManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;

/**
 * 测温设置帮助类
 */
public class TempSetHelper {
    /**
     * Only the first getInstance call's IRCMD is kept; later calls return this instance and ignore
     * their argument.
     */
    private static TempSetHelper mInstance;
    private float ems; // 发射率
    private float ta; // 环境温度
    /**
     * Set equal to ta in initTempCorrectionParams and passed alongside it to
     * temperatureCorrection.
     */
    private float tu;
    private float dist; // 距离
    private float hum; // 湿度
    private IRCMD ircmd;
    /**
     * Handle returned by ircmd.readNucTableFromFlash; stays 0 until the loader thread succeeds,
     * and release is skipped while it is 0.
     */
    private long tempCallInfo = 0;
    /**
     * Whole contents of the tau asset chosen by temperature zone; null until loaded.
     */
    private byte[] tuaData = null;

    // 此 flag 作用： tuaData、tempCallInfo 初始化完成后才能执行测温
    private volatile boolean isReadNucSuccess = false;

    private TempSetHelper(IRCMD ircmd) {
        this.ircmd = ircmd;
    }

    public synchronized static TempSetHelper getInstance(IRCMD ircmd) {
        if (mInstance == null) {
            mInstance = new TempSetHelper(ircmd);
        }
        return mInstance;
    }

    /**
     * 读取校正数据文件到内存中
     */
    public void readNucTableFromFlash() {
        // Runs on the caller's thread, so the parameters are parsed before the loader thread
        // starts, and a bad stored value throws here.
        initTempCorrectionParams();
        // 测温之前，先读取校正数据到内存中
        new Thread(new Runnable() {
            @Override
            public void run() {
                AssetManager assetManager = Utils.getApp().getAssets();
                try {
                    InputStream inputStream;
                    // Zone 0 selects tau_L.bin; any other zone value selects tau_H.bin.
                    if (TempUtil.getTempZoneNormalHigh(ircmd) == 0) {
                        inputStream = assetManager.open("tau/tau_L.bin");
                    } else {
                        inputStream = assetManager.open("tau/tau_H.bin");
                    }
                    int len;
                    try {
                        // available() is taken as the file length; a short read is only logged,
                        // leaving the rest of the array zero.
                        len = inputStream.available();
                        tuaData = new byte[len];
                        if (inputStream.read(tuaData) != len) {
                            LogUtils.d("TempSetHelper", "read file fail ");
                        }
                    } finally {
                        inputStream.close();
                    }
                    long result = ircmd.readNucTableFromFlash();
                    tempCallInfo = result;
                    // Set last: the volatile write publishes tuaData and tempCallInfo, so a thread
                    // that reads true also sees both. On IOException it stays false and correction
                    // stays bypassed.
                    isReadNucSuccess = true;
                    LogUtils.d("TempSetHelper", "read file lenth " + len);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 读取测温校正参数
     */
    public void initTempCorrectionParams() {
        MMKV mmkv = MMKV.defaultMMKV();
        String emsStr = mmkv.decodeString("radiationIndexValue", Constant.defTempMeaModeRadi);
        String taKey = mmkv.decodeString("AmbientTemperature", Constant.defTempMeaModeTempUnitC);
        String distKey = mmkv.decodeString("distance", Constant.defTempMeaModeDist);
        // Float.parseFloat throws NumberFormatException if a stored string is not numeric.
        ems = Float.parseFloat(emsStr);
        ta = Float.parseFloat(taKey);
        dist = Float.parseFloat(distKey);
        tu = ta;
        hum = 0f;
    }

    /**
     * 测温校正，校正数据未读取成功时返回原温度值
     *
     * @param tt 摄氏温度
     * @return 校正后的摄氏温度
     */
    public float handleOperateTemp(float tt) {
        // tt + "" yields a decimal string, e.g. 25.0f becomes "25.0"; this conversion runs even
        // when the ready check below returns early.
        String ttUnitK = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), tt + "", TempUnit.UNITK.toString());
        double newTempK;
        // 判断是否读取校正参数成功
        if (!isReadNucSuccess) {
            return tt;
        }
        // Passes the Kelvin value with all stored parameters; the result is a Kelvin double that
        // the next line converts back to Celsius.
        newTempK = ircmd.temperatureCorrection(Float.parseFloat(ttUnitK), tuaData, ems, ta, tu, dist, hum, tempCallInfo);
        float newTempKToTempC = Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITK.toString(), newTempK + "", TempUnit.UNITC.toString()));
        LogUtils.d("TempSetHelper",
                "tempUnitC = " + tt + " tempUnitK = " + ttUnitK +
                        "\nnewTempUnitC = " + newTempKToTempC + " newTempUnitK = " + newTempK +
                        "\nems = " + ems + " ta = " + ta + " tu = " + tu + " dist = " + dist + " hum = " + hum);
        return newTempKToTempC;
    }

    /**
     * 释放
     */
    public void releaseTemperatureCorrection() {
        // Skips release when the loader never finished or the device returned a zero handle.
        if (isReadNucSuccess && tempCallInfo != 0) {
            ircmd.releaseTemperatureCorrection(tempCallInfo);
        }
    }

}
