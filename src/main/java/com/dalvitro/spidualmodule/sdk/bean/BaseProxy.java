/*
 * Declares the temperature queries for a point, line or rectangle, the loading of raw temperature
 * bytes into the SDK, and access to the DualUVCCamera.
 */
package com.dalvitro.spidualmodule.sdk.bean;

import android.graphics.Point;
import android.graphics.Rect;

import com.dalvitro.iruvc.dual.DualUVCCamera;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.Line;

public interface BaseProxy {

    /**
     * 获取点测温的临时结果
     */
    LibIRTemp.TemperatureSampleResult getPointTemperatureResult(Point point);

    /**
     * 线测温的临时结果
     */
    LibIRTemp.TemperatureSampleResult getLineTemperatureResult(Line line);

    /**
     * 矩形测温的临时结果
     */
    LibIRTemp.TemperatureSampleResult getRectTemperatureResult(Rect rect);

    /**
     * 载入测温值到SDK数据模块
     */
    void setTempDataToIRTemp(byte[] temp);

    /**
     * 获取 DualUVCCamera
     */
    DualUVCCamera getDualUVCCamera();
}
