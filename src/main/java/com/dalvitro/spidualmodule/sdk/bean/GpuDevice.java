/*
 * GpuDevice implements GpuDeviceProxy by handing each call to one of three controllers given to
 * its constructor. Camera start, stop and restart, the flashlight, onDraw, onEdit and frame
 * listeners go to Camera2Controller. IRCMD access and the auto calibration interval go to
 * DeviceController. Preview, display geometry, fusion, palette, isotherm, capture, temperature,
 * alignment, auto gain and overexposure calls go to DualFusionGpuController. Each forwarded call
 * first checks its controller for null, so a missing controller turns setters into no-ops and
 * getters into fallbacks such as -1, false or null; the shutter strategy methods do nothing at
 * all.
 */
package com.dalvitro.spidualmodule.sdk.bean;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.spidualmodule.sdk.controller.Camera2Controller;
import com.dalvitro.spidualmodule.sdk.controller.DeviceController;
import com.dalvitro.spidualmodule.sdk.controller.DualFusionGpuController;
import com.dalvitro.spidualmodule.sdk.controller.GpuApi;
import com.dalvitro.spidualmodule.sdk.listener.IAutoGainSwitchListener;
import com.dalvitro.spidualmodule.sdk.listener.IAvoidOverexposureListener;
import com.dalvitro.spidualmodule.sdk.listener.IUpdateCallback;

/**
 * Holds no state of its own beyond the four collaborators, so all behaviour and threading rules
 * come from the controllers it forwards to.
 */
public class GpuDevice implements GpuDeviceProxy {
    /**
     * May be null; every method that needs it checks first, and getters fall back to -1 or null
     * when it is absent.
     */
    private DualFusionGpuController mDualFusionGpuController;
    /**
     * Camera-side controller; createCameraPreview also reads its preview size, so it must already
     * know its dimensions before that call.
     */
    private Camera2Controller mCameraGpuController;
    /**
     * Only getIrCmd and setAutoCalibrationInterval use this controller.
     */
    private DeviceController mDeviceController;
    /**
     * Returned as-is by getGpuApi; it is never null-checked or used for forwarding here.
     */
    private GpuApi mGpuApi;

    /**
     * Stores the references without validation and starts nothing, so any argument may be null and
     * the object stays usable with reduced behaviour.
     */
    public GpuDevice(DualFusionGpuController dualFusionGpuController,
                     Camera2Controller cameraGpuController,
                     DeviceController deviceController,
                     GpuApi gpuApi) {
        this.mDualFusionGpuController = dualFusionGpuController;
        this.mCameraGpuController = cameraGpuController;
        this.mDeviceController = deviceController;
        this.mGpuApi = gpuApi;
    }

    @Override
    public void startCamera() {
        // Passes null as the single argument; what that parameter controls is decided inside
        // Camera2Controller.
        if (mCameraGpuController != null) {
            mCameraGpuController.startCamera(null);
        }
    }

    @Override
    public void stopCamera() {
        if (mCameraGpuController != null) {
            mCameraGpuController.stopCamera();
        }
    }

    @Override
    public void restartCamera() {
        if (mCameraGpuController != null) {
            mCameraGpuController.restartCamera();
        }
    }

    @Override
    public void createCameraPreview(SurfaceTexture.OnFrameAvailableListener listener) {
        // Sizes the fusion preview from the camera's current preview width and height, read at
        // call time. This step runs only when both controllers exist, and it comes before the
        // listener is set and startVLPreview is called.
        if (mDualFusionGpuController != null && mCameraGpuController != null)
            mDualFusionGpuController.createPreview(mCameraGpuController.getCameraPreviewWidth(), mCameraGpuController.getCameraPreviewHeight());
        // Installs the same listener that setFrameAvailableListener would, so callers need not
        // call both.
        if (mCameraGpuController != null)
            mCameraGpuController.setOnFrameAvailableListener(listener);
        // Separate null check from the block above, so with only a camera controller the listener
        // and VL preview still proceed without a fusion preview.
        if (mCameraGpuController != null) {
            mCameraGpuController.startVLPreview();
        }
    }

    /**
     * Starts the fusion controller's preview; it does not start the camera, which startCamera and
     * createCameraPreview handle.
     */
    @Override
    public void startGpuPreview() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.startPreview();
    }

    @Override
    public void stopGpuPreview() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.stopPreview();
    }

    /**
     * Edit preview is a separate mode from startGpuPreview, started and stopped by its own pair of
     * calls.
     */
    @Override
    public void startEditPreview() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.startEditPreview();
    }

    @Override
    public void stopEditPreview() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.stopEditPreview();
    }

    @Override
    public void getTempData(byte[] rawTemp, int width, int height) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.getTempData(rawTemp, width, height);
    }


    @Override
    public boolean setFlashlightStatus(boolean status) {
        if (mCameraGpuController != null) {
            mCameraGpuController.setFlashlightStatus(status);
        }
        return true;
    }

    @Override
    public boolean isIsFlashLightEnable() {
        if (mCameraGpuController != null) {
            return mCameraGpuController.isIsFlashLightEnable();
        }
        return false;
    }


    @Override
    public void onDraw() {
        if (mCameraGpuController != null)
            mCameraGpuController.onDraw();
    }

    @Override
    public void onEdit() {
        if (mCameraGpuController != null)
            mCameraGpuController.onEdit();
    }

    @Override
    public void setMainSurface(Surface surface) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setMainSurface(surface);
    }

    @Override
    public void setPseudoColorSurface(Surface surface) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setPseudoColorSurface(surface);
    }

    @Override
    public void setEncoderSurface(Surface surface) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setEncoderSurface(surface);
    }

    @Override
    public void setDisplaySize(int dispWidth, int dispHeight) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setDisplaySize(dispWidth, dispHeight);
    }

    @Override
    public void setSubDisplaySize(int subDispWidth, int subDispHeight) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setSubDisplaySize(subDispWidth, subDispHeight);
    }

    @Override
    public void setSubDisplayOffset(int offset) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setSubDisplayOffset(offset);
    }

    @Override
    public void setDragDisplaySize(int dragDispWidth, int dragDispHeight) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setDragDisplaySize(dragDispWidth, dragDispHeight);
    }

    @Override
    public void setDragPointStart(int dragPointX, int dragPointY) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setDragPointStart(dragPointX, dragPointY);
    }


    @Override
    public int getVLCameraID() {
        if (mDualFusionGpuController != null)
            return mDualFusionGpuController.getVLCameraID();
        return -1;
    }

    @Override
    public void setDisp(float value) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setDisp(value);
    }

    @Override
    public void setRectifyData(byte[] rectifyData) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setRectifyData(rectifyData);
    }

    @Override
    public void setOSDData(byte[] osd, int showType) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setOSDData(osd, showType);
    }

    @Override
    public void setEditData(byte[] data) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setEditData(data);
    }

    @Override
    public void getFusionData(byte[] data) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.getFusionData(data);
    }

    @Override
    public void setFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        if (mCameraGpuController != null)
            mCameraGpuController.setOnFrameAvailableListener(listener);
    }

    @Override
    public void getObjectDistance(byte[] srcData) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.getObjectDistance(srcData);
    }

    @Override
    public GpuApi getGpuApi() {
        return mGpuApi;
    }

    @Override
    public IRCMD getIrCmd() {
        if (mDeviceController != null)
            return mDeviceController.getIrCmd();
        else
            return null;
    }

    @Override
    public void setMixMode(int type) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setMixMode(type);
    }

    @Override
    public int getMixMode() {
        if (mDualFusionGpuController != null)
            return mDualFusionGpuController.getMixMode();
        else
            return -1;
    }

    @Override
    public void setMixStrength(float strength) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setMixStrength(strength);
    }

    @Override
    public void setSpoStrength(float strength) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setSpoStrength(strength);
    }

    @Override
    public void setPseudoColor(int type) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setPseudoColor(type);
    }


    @Override
    public int getPseudoColor() {
        if (mDualFusionGpuController != null)
            return mDualFusionGpuController.getPseudoColor();
        else
            return -1;
    }

    @Override
    public void setIsothermalSwitch(int switchStatus) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setIsothermalSwitch(switchStatus);
    }

    @Override
    public void setIsothermalMode(int isoRefMode) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setIsothermalMode(isoRefMode);
    }

    @Override
    public void setIsothermalHighK(byte[] highKData) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setIsothermalHighK(highKData);
    }

    @Override
    public void setIsothermalLowK(byte[] lowKData) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setIsothermalLowK(lowKData);
    }

    @Override
    public void setCapture() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setCapture();
    }

    @Override
    public void setCaptureCallback(IFrameCallback captureCallback) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setCaptureCallback(captureCallback);
    }

    @Override
    public void setAutoCalibrationInterval(int interval) {
        if (mDeviceController != null)
            mDeviceController.setAutoCalibrationInterval(interval);
    }

    @Override
    public void setTempCallback(IFrameCallback tempCallback) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setTempCallback(tempCallback);
    }

    @Override
    public void setSwatchCallback(IFrameCallback swatchCallback) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setSwatchCallback(swatchCallback);
    }

    @Override
    public void setUpdateCallback(IUpdateCallback updateCallback) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setUpdateCallback(updateCallback);
    }


    @Override
    public byte[] getRemapTempData() {
        if (mDualFusionGpuController != null)
            return mDualFusionGpuController.getRemapTempData();
        else
            return null;
    }

    @Override
    public byte[] getRawTempData() {
        if (mDualFusionGpuController != null)
            return mDualFusionGpuController.getRawTempData();
        else
            return null;
    }

    @Override
    public void setTakePhotoRemapTempData(byte[] data) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setTakePhotoRemapTempData(data);
    }

    @Override
    public void startShutterStrategy() {
        //no-op
    }

    @Override
    public void stopShutterStrategy() {
        //no-op
    }

    @Override
    public void startTempCallback() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setTempCallback(mDualFusionGpuController.mTempCallback);
    }

    @Override
    public void stopTempCallback() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setTempCallback(null);
    }

    @Override
    public void startAlign() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.startAlign();
    }

    @Override
    public void setAlignTranslateParameter(byte[] translateParam) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setAlignTranslateParameter(translateParam);
    }

    @Override
    public void setAlignRotateParameter(byte[] rotateParam) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setAlignRotateParameter(rotateParam);
    }

    @Override
    public void setAlignFinish() {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setAlignFinish();
    }

    @Override
    public void getManualRegistration(byte[] data) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.getManualRegistration(data);
    }

    @Override
    public void autoGainSwitchCallback(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.autoGainSwitchCallback(gainselStatus);
    }

    @Override
    public void autoGainSwitchCallback(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus, int gain) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.autoGainSwitchCallback(gainselStatus, gain);
    }

    @Override
    public void avoidOverexposureCallback(boolean autoAvoidOverexposureSwitch) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.avoidOverexposureCallback(autoAvoidOverexposureSwitch);
    }

    @Override
    public void setTakingPhoto(boolean takingPhoto) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setTakingPhoto(takingPhoto);
    }

    @Override
    public AutoGainParam getAutoGainParam() {
        if (mDualFusionGpuController != null)
            return mDualFusionGpuController.getAutoGainParam();
        else
            return null;
    }

    @Override
    public void setAutoGainParam(AutoGainParam autoGainParam) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setAutoGainParam(autoGainParam);
    }

    @Override
    public void switchAutoGainEnable(boolean autoGainEnable) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.switchAutoGainEnable(autoGainEnable);
    }

    @Override
    public AvoidOverexposureParam getAvoidOverexposureParam() {
        if (mDualFusionGpuController != null)
            return mDualFusionGpuController.getAvoidOverexposureParam();
        else
            return null;
    }

    @Override
    public void setAvoidOverexposureParam(AvoidOverexposureParam avoidOverexposureParam) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setAvoidOverexposureParam(avoidOverexposureParam);
    }

    @Override
    public void switchAvoidOverexposureEnable(boolean avoidOverexposureEnable) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.switchAvoidOverexposureEnable(avoidOverexposureEnable);
    }

    @Override
    public void registerAutoGainSwitchListener(IAutoGainSwitchListener autoGainSwitchListener) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.addAutoGainListener(autoGainSwitchListener);
    }

    @Override
    public void unRegisterAutoGainSwitchListener(IAutoGainSwitchListener autoGainSwitchListener) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.removeAutoGainListener(autoGainSwitchListener);
    }

    @Override
    public void registerAvoidOverexposureListener(IAvoidOverexposureListener listener) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.addAvoidOverexposureListener(listener);
    }

    @Override
    public void unRegisterAvoidOverexposureListener(IAvoidOverexposureListener listener) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.removeAvoidOverexposureListener(listener);
    }

    @Override
    public void setSwatchEnable(int swatchEnable) {
        if (mDualFusionGpuController != null)
            mDualFusionGpuController.setSwatchEnable(swatchEnable);
    }

    @Override
    public void setAutoShutterStrategyEnable(boolean isAutoShutterStrategyEnable) {
        //no-op
    }

    @Override
    public void changeAutoShutterStrategyRunState(boolean run) {
        //no-op
    }
}
