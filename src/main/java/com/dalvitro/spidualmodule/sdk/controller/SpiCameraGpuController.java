/*
 * Singleton facade that builds and owns the camera, fusion and device controllers, which all share
 * one GpuApi. init wires them together: fusion texture updates are forwarded to the camera
 * controller, and the device controller reports back to this object, which fans each event out to
 * registered callbacks. Lifecycle calls check the init flag, then act on the camera controller
 * first and the device controller second. release drops the controllers so that a later init
 * rebuilds them.
 */
package com.dalvitro.spidualmodule.sdk.controller;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.bean.GpuDevice;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceControlCallback;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceGpuControlCallback;
import com.dalvitro.spidualmodule.sdk.listener.ITempRangeChangeListener;
import com.dalvitro.spidualmodule.sdk.listener.IUpdateTextureListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * spi摄像头控制器统一类
 */
public class SpiCameraGpuController extends SpiCameraGpuEngine implements IDeviceControlCallback {
    private final static String TAG = "SpiCameraController";

    /**
     * Created lazily by getInstance; the private constructor blocks other instances.
     */
    private static SpiCameraGpuController mInstance;
    /**
     * Guards most public methods. It is set near the end of init and cleared first in release.
     */
    private boolean mIsInit = false;
    /**
     * 设备控制回调列表
     */
    private CopyOnWriteArrayList<IDeviceGpuControlCallback> mCallbacks
            = new CopyOnWriteArrayList<>();
    /**
     * All three controllers are null before init and again after release, which is why later
     * methods null-check them.
     */
    private Camera2Controller mCameraGpuController;
    private DualFusionGpuController mDualFusionGpuController;
    private GpuDevice mGpuDevice;
    private DeviceController mDeviceController;
    private Context mContext;

    private SpiCameraGpuController() {
    }

    /**
     * 获取摄像头控制器单例
     */
    public synchronized static SpiCameraGpuController getInstance() {
        // Because the method is synchronized, concurrent first calls cannot create two instances.
        if (mInstance == null) {
            mInstance = new SpiCameraGpuController();
        }
        return mInstance;
    }

    /**
     * 得到设备控制代理
     */
    @Override
    public GpuDeviceProxy getGpuGpuDeviceProxy() {
        // After release the flag is false, so the proxy built by an earlier init is not handed out
        // even though the field still refers to it.
        if (!mIsInit) {
            LogUtils.e(TAG, "spi camera controller is not init");
            return null;
        }
        return mGpuDevice;
    }

    /**
     * 初始化
     *
     * @param sc3336SystemId 设置sc3336的系统id
     */
    @Override
    public void init(Context ctx, IRCMDType ircmdType, String i2cPath, int sc3336SystemId) {
        // A repeated init is ignored with a log line, so it cannot change parameters or replace
        // the GpuApi.
        if (mIsInit) {
            LogUtils.e(TAG, "spi camera controller has init");
            return;
        }

        if (ircmdType == null) {
            throw new RuntimeException("Missing parameter ircmdType.");
        }
        // TextUtils.isEmpty is true for both null and "", so either throws for the SPI_IR_256_384
        // type; other types may pass no i2c path.
        if (IRCMDType.SPI_IR_256_384.equals(ircmdType) && TextUtils.isEmpty(i2cPath)) {
            throw new RuntimeException("Missing parameter i2c_path.");
        }

        initParam(ircmdType, i2cPath, sc3336SystemId);

        // The new GpuApi is handed to both controllers and to GpuDevice below, so they all share
        // one native handle holder.
        setGpuApi(new GpuApi());

        if (null == mCameraGpuController) {
            mCameraGpuController = new Camera2Controller();
            mCameraGpuController.setGpuApi(getGpuApi());
            mCameraGpuController.initParam(ircmdType, i2cPath, sc3336SystemId);
        }

        if (null == mDualFusionGpuController) {
            mDualFusionGpuController = new DualFusionGpuController();
            mDualFusionGpuController.setGpuApi(getGpuApi());
            mDualFusionGpuController.initParam(ircmdType, i2cPath, sc3336SystemId);
            // The field is read when each update fires, so updates go to whichever camera
            // controller is current at that time.
            mDualFusionGpuController.registerUpdateTextureListener(new IUpdateTextureListener() {
                @Override
                public void updateTexture() {
                    LogUtils.d(TAG, "updateTexture");
                    mCameraGpuController.updateTexture();
                }
            });
        }

        // The flag is set before the device service starts, so callbacks arriving during
        // startService already find the controller initialised.
        mIsInit = true;
        mContext = ctx;

        // The device controller comes from its own singleton and registers this object as its
        // callback; startService needs mContext, which is assigned just above.
        if (null == mDeviceController) {
            mDeviceController = DeviceController.getInstance();
            mDeviceController.initParam(ircmdType, i2cPath, sc3336SystemId);
            mDeviceController.setDeviceControlCallback(this);
            mDeviceController.startService(mContext);
        }
        // Built last so it receives the controllers created above, including ones kept from
        // before.
        mGpuDevice = new GpuDevice(mDualFusionGpuController, mCameraGpuController, mDeviceController, getGpuApi());

    }

    /**
     * 是否初始化
     */
    @Override
    public boolean isInit() {
        return mIsInit;
    }

    /**
     * 开始摄像头
     */
    @Override
    public void start() {
        // Unlike resume and pause, start and stop do not require a connected device.
        if (!isInit()) {
            LogUtils.e(TAG, "spi camera controller is not init");
            return;
        }
        if (mCameraGpuController != null) {
            mCameraGpuController.startCamera(null);
        }
        if (mDeviceController != null) {
            mDeviceController.startPreview();
        }
    }

    /**
     * 停止摄像头
     */
    @Override
    public void stop() {
        if (!isInit()) {
            LogUtils.e(TAG, "spi camera controller is not init");
            return;
        }
        if (mCameraGpuController != null) {
            mCameraGpuController.stopCamera();
        }
        if (mDeviceController != null) {
            mDeviceController.stopPreview();
        }
    }

    /**
     * 恢复摄像头
     */
    @Override
    public void resume() {
        if (!isInit()) {
            LogUtils.e(TAG, "spi camera controller is not init");
            return;
        }
        // resume and pause do nothing while disconnected; otherwise they mirror start and stop but
        // call resumePreview and pausePreview on the device.
        if (!isDeviceConnected()) {
            LogUtils.e(TAG, "device is disconnected");
            return;
        }
        if (mCameraGpuController != null) {
            mCameraGpuController.startCamera(null);
        }
        if (mDeviceController != null) {
            mDeviceController.resumePreview();
        }
    }

    /**
     * 暂停摄像头
     */
    @Override
    public void pause() {
        if (!isInit()) {
            LogUtils.e(TAG, "spi camera controller is not init");
            return;
        }
        if (!isDeviceConnected()) {
            LogUtils.e(TAG, "device is disconnected");
            return;
        }
        if (mCameraGpuController != null) {
            mCameraGpuController.stopCamera();
        }
        if (mDeviceController != null) {
            mDeviceController.pausePreview();
        }
    }

    /**
     * 释放控制器
     */
    @Override
    public void release() {
        // The flag is cleared first, so init-guarded methods stop acting while the controllers are
        // being torn down.
        mIsInit = false;

        if (null != mCameraGpuController) {
            mCameraGpuController.releaseCamera();
            mCameraGpuController = null;
        }
        if (null != mDualFusionGpuController) {
            mDualFusionGpuController.release();
            mDualFusionGpuController = null;
        }
        if (null != mDeviceController) {
            // The service is stopped before mContext is cleared, because stopService needs the
            // context.
            mDeviceController.stopService(mContext);
            mDeviceController.release();
            mDeviceController = null;
        }
        mContext = null;
    }

    /**
     * 设备是否连接
     */
    @Override
    public boolean isDeviceConnected() {
        // No init check is made here; before init or after release the controller is null, and the
        // result is false.
        if (mDeviceController != null) {
            return mDeviceController.isDeviceConnected();
        }
        return false;
    }

    /**
     * 服务是否连接
     */
    @Override
    public boolean isServiceConnected() {
        if (mDeviceController != null) {
            return mDeviceController.isServiceConnected();
        }
        return false;
    }

    /**
     * 是否开启预览
     */
    @Override
    public boolean isStartPreviewing() {
        if (!isInit()) {
            LogUtils.e(TAG, "spi camera controller is not init");
            return false;
        }
        if (mDeviceController != null) {
            return mDeviceController.isStartPreviewing();
        }
        return false;
    }

    /**
     * 添加设备控制回调
     */
    @Override
    public void addDeviceControlCallback(IDeviceGpuControlCallback callback) {
        // The list allows duplicates, so a callback added twice is notified twice, and each remove
        // drops one occurrence.
        mCallbacks.add(callback);
    }

    /**
     * 移除设备控制回调
     */
    @Override
    public void removeDeviceControlCallback(IDeviceGpuControlCallback callback) {
        mCallbacks.remove(callback);
    }


    /**
     * 是否检查固件有更新
     */
    @Override
    public void setCheckFirmwareVersionEnable(boolean enable) {
        // Before init or after release the setting is silently dropped, because no device
        // controller exists to receive it.
        if (mDeviceController != null) {
            mDeviceController.setCheckFirmwareVersionEnable(enable);
        }
    }

    /**
     * 注册温度档位变换监听
     */
    @Override
    public void registerTempRangeChangeListener(ITempRangeChangeListener tempRangeChangeListener) {
        if (mDualFusionGpuController != null) {
            mDualFusionGpuController.registerTempRangeChangeListener(tempRangeChangeListener);
        }
    }

    /**
     * 准备开启预览
     */
    @Override
    public void onPrepareConnect() {
        // The copy-on-write list is iterated over a snapshot, so callbacks may add or remove
        // listeners during dispatch without a ConcurrentModificationException; a change takes
        // effect from the next event.
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onPrepareConnect();
        }
    }

    /**
     * 摄像头连接成功回调
     */
    @Override
    public void onDeviceConnected() {
        LogUtils.d(TAG, "onDeviceConnected");
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onDeviceConnected();
        }
    }

    /**
     * 摄像头连接断开回调
     */
    @Override
    public void onDeviceDisconnected() {
        LogUtils.d(TAG, "onDeviceDisconnected");
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onDeviceDisconnected();
        }
    }

    /**
     * 摄像头预览暂停
     */
    @Override
    public void onPreviewPaused() {
        LogUtils.d(TAG, "onPreviewPaused");
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onPreviewPaused();
        }
    }

    /**
     * 摄像头预览恢复
     */
    @Override
    public void onPreviewResumed() {
        LogUtils.d(TAG, "onPreviewResumed");
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onPreviewResumed();
        }
    }

    /**
     * 服务连接回调
     */
    @Override
    public void onServiceConnected() {
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onServiceConnected();
        }
    }

    /**
     * 服务断开回调
     */
    @Override
    public void onServiceDisconnected() {
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onServiceDisconnected();
        }
    }

    /**
     * 固件升级回调
     */
    @Override
    public void onFirmwareVerUpdate() {
        for (IDeviceGpuControlCallback callback : mCallbacks) {
            callback.onFirmwareVerUpdate();
        }
    }


}
