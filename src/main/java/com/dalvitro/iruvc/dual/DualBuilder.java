/*
 * Declares the chained configuration steps for a dual camera and the build step that yields it.
 * Each setter returns a builder, so settings can be applied in sequence before build.
 */
package com.dalvitro.iruvc.dual;

import com.dalvitro.iruvc.utils.CommonParams;

public  abstract class DualBuilder {


    /**
     * Returns the configured camera, and implementations decide what setup runs here.
     */
    public abstract DualUVCCamera build();

    public  abstract DualBuilder setDualType(DualType dualType);

    public  abstract DualBuilder setIRSize(int width ,int height);

    public abstract DualBuilder setVLSize(int width ,int height);

    public abstract DualBuilder setDualSize(int width,int height);

    public abstract DualBuilder setDataFlowMode(CommonParams.DataFlowMode dataFlowMode);

    public abstract DualBuilder setI2cPath(String i2cPath);

    public abstract DualBuilder setI2cMode(int i2cMode);

    public abstract DualBuilder setI2cSpeed(int i2cSpeed);

    public abstract DualBuilder setPreviewCameraStyle(CommonParams.PreviewCameraStyle style);

    public abstract DualBuilder setDeviceStyle(CommonParams.DeviceStyle style);


}
