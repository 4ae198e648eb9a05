/*
 * Builds a DualUVCCamera by forwarding each setter straight to one camera instance created with
 * the builder, then running onCreate on it in build. Setters return the builder so calls can be
 * chained, and each value reaches the camera as soon as its setter runs, not when build is called.
 */
package com.dalvitro.iruvc.dual;

import com.dalvitro.iruvc.utils.CommonParams;

public class ConcreateDualBuilder extends DualBuilder {

    /**
     * Created once per builder, and every setter and build act on this same object.
     */
    private DualUVCCamera dualCamera = new DualUVCCamera();

    @Override
    public DualUVCCamera build() {
        dualCamera.onCreate();
        return dualCamera;
    }

    @Override
    public DualBuilder setDualType(DualType dualType) {
        dualCamera.setDualType(dualType);
        return this;
    }

    @Override
    public DualBuilder setIRSize(int width, int height) {
        dualCamera.setIRSize(width,height);
        return this;
    }

    @Override
    public DualBuilder setVLSize(int width, int height) {
        dualCamera.setVLSize(width,height);
        return this;
    }

    @Override
    public DualBuilder setDualSize(int width, int height) {
        dualCamera.setDualSize(width,height);
        return this;
    }

    @Override
    public DualBuilder setDataFlowMode(CommonParams.DataFlowMode dataFlowMode) {
        dualCamera.setDataFlowMode(dataFlowMode);
        return this;
    }

    @Override
    public DualBuilder setI2cPath(String i2cPath) {
        dualCamera.setI2cPath(i2cPath);
        return this;
    }

    @Override
    public DualBuilder setI2cMode(int i2cMode) {
        dualCamera.setI2cMode(i2cMode);
        return this;
    }

    @Override
    public DualBuilder setI2cSpeed(int i2cSpeed) {
        dualCamera.setI2cSpeed(i2cSpeed);
        return this;
    }

    @Override
    public DualBuilder setPreviewCameraStyle(CommonParams.PreviewCameraStyle previewCameraStyleType) {
        dualCamera.setPreviewCameraStyle(previewCameraStyleType);
        return this;
    }

    @Override
    public DualBuilder setDeviceStyle(CommonParams.DeviceStyle style) {
        dualCamera.setDeviceStyle(style);
        return this;
    }
}
