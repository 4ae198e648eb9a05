/*
 * Holds the state shared by controllers: the infrared command object, the GPU API handle, the
 * command and UVC types, the I2C path, the slave address and the fusion and normal frame sizes.
 * initParam fills this state and builds the command object, while the GPU handle arrives only
 * through setGpuApi.
 */
package com.dalvitro.spidualmodule.sdk.controller;

import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.uvc.UVCType;

public abstract class BaseController {
    protected IRCMD mIrCmd;
    protected GpuApi mGpuApi;
    protected IRCMDType mIrcmdType;
    protected UVCType mUVCType;
    protected String mI2cPath;
    /**
     * Stays -1 until initParam sees the SPI 256/384 type, which sets it to 1.
     */
    protected int mIrcmdTypeValue = -1;
    protected int mSlaveAddress = -1;

    /**
     * 融合图宽度
     */
    protected int fusionWidth = 1440;
    /**
     * 融合图高度
     */
    protected int fusionHeight = 1080;

    protected int normalWidth = 256;

    protected int normalHeight = 192;


    /**
     * Only SPI_IR_256_384 sets the type fields, re-applying the same sizes as the defaults; any
     * other type leaves them null or -1 but still reaches the builder.
     */
    public void initParam(IRCMDType ircmdType, String i2cPath, int slaveAddress) {
        if(ircmdType == IRCMDType.SPI_IR_256_384){
            mIrcmdType = ircmdType;
            mUVCType = UVCType.SPI_UVC;
            mIrcmdTypeValue = 1;
            fusionWidth = 1440;
            fusionHeight = 1080;
            normalWidth = 256;
            normalHeight = 192;
        }
        mI2cPath = i2cPath;
        mSlaveAddress = slaveAddress;

        mIrCmd = new ConcreteIRCMDBuilder().setIrcmdType(ircmdType).setI2cPath(mI2cPath).setSlaveAddress(mSlaveAddress).build();
    }




    public IRCMD getIrCmd() {
        return mIrCmd;
    }

    public GpuApi getGpuApi() {
        return mGpuApi;
    }

    public void setGpuApi(GpuApi gpuApi) {
        this.mGpuApi = gpuApi;
    }
}
