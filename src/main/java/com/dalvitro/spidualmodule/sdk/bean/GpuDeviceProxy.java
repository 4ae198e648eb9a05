/*
 * Declares, with no state or default methods, the full set of operations a caller can invoke on a
 * thermal and visible-light device driven through a GPU pipeline. It exposes accessors for the GPU
 * and infrared command objects, raw and remapped temperature arrays, and byte-array inputs for
 * fusion, alignment, isotherm and rectification data. It also offers Surface and callback setters,
 * paired start and stop calls for camera, previews, temperature callbacks and shutter strategy,
 * register and unregister pairs for listeners, and get and set pairs for gain, overexposure and
 * mix parameters. Any order those pairs need is left to implementations.
 */
package com.dalvitro.spidualmodule.sdk.bean;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.spidualmodule.sdk.controller.GpuApi;
import com.dalvitro.spidualmodule.sdk.listener.IAutoGainSwitchListener;
import com.dalvitro.spidualmodule.sdk.listener.IAvoidOverexposureListener;
import com.dalvitro.spidualmodule.sdk.listener.IUpdateCallback;

public interface GpuDeviceProxy {
    GpuApi getGpuApi();

    IRCMD getIrCmd();
    /**
     * Unlike the array-taking getters below, this and getRemapTempData return an array instead of
     * receiving one.
     */
    byte[] getRawTempData();

    byte[] getRemapTempData();
    void setTakePhotoRemapTempData(byte[] remapTempData);

    /**
     * Returns void, so the passed array is the only parameter through which data can come back;
     * getObjectDistance, getManualRegistration and getTempData share this shape.
     */
    void getFusionData(byte[] fusionData);

    void setEditData(byte[] dataEdit);

    void getObjectDistance(byte[] objectDistance);

    /**
     * Takes the buffer's width and height as well, which the other array methods do not.
     */
    void getTempData(byte[] temData, int width, int height);

    void getManualRegistration(byte[] manualRegistration);

    void setCaptureCallback(IFrameCallback captureCallback);

    void setTempCallback(IFrameCallback tempCallback);

    void setSwatchCallback(IFrameCallback swatchCallback);

    void setOSDData(byte[] unit, int strLength);

    void setUpdateCallback(IUpdateCallback updateCallback);

    void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener frameAvailableListener);

    void createCameraPreview(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener);

    void setMainSurface(Surface mainSurface);

    void setPseudoColorSurface(Surface pseudoColorSurface);

    void setAlignRotateParameter(byte[] rotateParameter);

    void setAlignTranslateParameter(byte[] translateParameter);

    void setAlignFinish();

    void startAlign();

    void setAutoCalibrationInterval(int milli);

    void setEncoderSurface(Surface encoderSurface);

    void startGpuPreview();

    void stopGpuPreview();

    void startEditPreview();
    void stopEditPreview();


    void onDraw();
    void onEdit();
    void setDisplaySize(int width, int height);
    void setDragDisplaySize(int width, int height);
    void setDragPointStart(int x, int y);
    void setSubDisplaySize(int width, int height);
    void setSubDisplayOffset(int offset);

    void setDisp(float disp);
    void startTempCallback();
    void stopTempCallback();

    void setCapture();


    void setSwatchEnable(int status);

    void setPseudoColor(int i);

    int getPseudoColor();

    void restartCamera();

    void stopCamera();

    void startCamera();

    void setSpoStrength(float spoStrength);

    void setTakingPhoto(boolean takePhoto);


    void setIsothermalSwitch(int value);
    void setIsothermalHighK(byte[] data);
    void setIsothermalLowK(byte[] data);
    void setIsothermalMode(int mode);

    void setRectifyData(byte[] correctionData);

    /**
     * Two overloads; the second adds an int high-threshold temperature to the gain status.
     */
    void autoGainSwitchCallback(CommonParams.PropTPDParamsValue.GAINSELStatus gainSEL);

    void autoGainSwitchCallback(CommonParams.PropTPDParamsValue.GAINSELStatus gainStatusMode, int gainHighThresholdTemp);

    void startShutterStrategy();

    void stopShutterStrategy();

    void changeAutoShutterStrategyRunState(boolean enable);

    void setAutoShutterStrategyEnable(boolean enable);

    void registerAutoGainSwitchListener(IAutoGainSwitchListener listener);

    void unRegisterAutoGainSwitchListener(IAutoGainSwitchListener listener);

    AutoGainParam getAutoGainParam();

    void setAutoGainParam(AutoGainParam autoGainParam);

    void switchAutoGainEnable(boolean enable);

    void registerAvoidOverexposureListener(IAvoidOverexposureListener listener);

    void unRegisterAvoidOverexposureListener(IAvoidOverexposureListener listener);

    void avoidOverexposureCallback(boolean status);

    void setAvoidOverexposureParam(AvoidOverexposureParam avoidOverexposureParam);

    AvoidOverexposureParam getAvoidOverexposureParam();

    void switchAvoidOverexposureEnable(boolean enable);

    void setMixMode(int mode);

    void setMixStrength(float mixStrength);

    int getMixMode();

    /**
     * Returns a boolean result, unlike the other setters here.
     */
    boolean setFlashlightStatus(boolean enable);

    boolean isIsFlashLightEnable();

    int getVLCameraID();
}
