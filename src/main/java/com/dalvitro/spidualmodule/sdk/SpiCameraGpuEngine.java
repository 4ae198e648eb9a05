/*
 * Abstract entry point for the dual-light GPU module, declaring service binding, device status,
 * lifecycle and callback registration. It also exposes the GpuDeviceProxy that views use for
 * preview. Callers obtain an instance through the static getInstance, which returns the
 * SpiCameraGpuController instance, so every call goes to that implementation. Views such as
 * ManualGpuGlesBase register as IDeviceGpuControlCallback here and then receive connect,
 * disconnect and preview pause/resume events.
 */
package com.dalvitro.spidualmodule.sdk;

import android.content.Context;

import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.controller.BaseController;
import com.dalvitro.spidualmodule.sdk.controller.SpiCameraGpuController;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceGpuControlCallback;
import com.dalvitro.spidualmodule.sdk.listener.ITempRangeChangeListener;

/**
 * SpiCameraGpuEngine : 双光GPU模块数据管理类
 */
public abstract class SpiCameraGpuEngine extends BaseController {

    /**
     * 获取外部管理类实例
     */
    public static SpiCameraGpuEngine getInstance() {
        // Delegates directly to SpiCameraGpuController.getInstance() and keeps no instance of its
        // own here.
        return SpiCameraGpuController.getInstance();
    }

    public abstract void init(Context context, IRCMDType ircmdType, String usbPath, int ircmdReg);

    /**
     * 检查服务是否可用
     *
     * @return true服务绑定成功 否则 false
     */
    public abstract boolean isServiceConnected();

    /**
     * 检查设备连接状态
     *
     * @return true 设备连接成功
     */
    public abstract boolean isDeviceConnected();

    /**
     * 绑定服务
     */
    public abstract void start();

    /**
     * 解绑服务
     */
    public abstract void stop();

    /**
     * 暂停服务
     */
    public abstract void pause();

    /**
     * 重新启动服务
     */
    public abstract void resume();

    /**
     * GPU 预览模块是否被启用
     */
    public abstract boolean isInit();

    /**
     * 获取GPU处理模块
     */
    public abstract GpuDeviceProxy getGpuGpuDeviceProxy();

    /**
     * 注册设备状态变化监听接口
     */
    public abstract void addDeviceControlCallback(IDeviceGpuControlCallback deviceControlCallback);

    /**
     * 移除设备状态变化监听接口
     */
    public abstract void removeDeviceControlCallback(IDeviceGpuControlCallback deviceControlCallback);

    /**
     * 注册SDK温度测量范围变化监听接口
     */
    public abstract void registerTempRangeChangeListener(ITempRangeChangeListener listener);

    /**
     * 是否要检测固件版本
     */
    public abstract void setCheckFirmwareVersionEnable(boolean checkFirmwareVersionEnable);

    public abstract boolean isStartPreviewing();

    public abstract void release();
}
