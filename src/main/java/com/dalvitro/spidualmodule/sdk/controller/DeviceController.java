/*
 * Keeps one process-wide controller that binds to DeviceControlService, holds the IDeviceInterface
 * binder it returns, and forwards preview, shutter-strategy and calibration commands to it. Device
 * events come back through mIOnDeviceListener, which updates the connection and preview flags and
 * relays each event to the single registered IDeviceControlCallback. A client calls startService
 * first and issues startPreview only after onServiceConnected has fired. When the service
 * disconnects or its binder dies, the controller rebinds with the last Context. Every remote call
 * catches RemoteException and only prints it, so callers get no error signal.
 */
package com.dalvitro.spidualmodule.sdk.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.spidualmodule.IDeviceInterface;
import com.dalvitro.spidualmodule.IOnDeviceListener;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceControlCallback;
import com.dalvitro.spidualmodule.sdk.service.DeviceControlService;

public class DeviceController extends BaseController{
    private static final String TAG = "DeviceController";
    private IDeviceInterface mIDeviceInterface;
    private Context mContext;
    private IDeviceControlCallback mIDeviceControlCallback;
    private boolean isDeviceConnected = false;
    private boolean isServiceConnected = false;
    private boolean isStartPreviewing = false;
    /**
     * Read by getInstance, which is synchronized so that concurrent first calls create only one
     * controller.
     */
    private static volatile DeviceController mInstance;

    private DeviceController() {
    }

    public static synchronized DeviceController getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceController();
        }
        return mInstance;
    }

    public void setDeviceControlCallback(IDeviceControlCallback deviceControlCallback) {
        this.mIDeviceControlCallback = deviceControlCallback;
    }


    /**
     * Binds to obtain the IDeviceInterface binder and also starts the service, so the service
     * keeps running after a later unbind. The Context is stored for the rebinds done on disconnect
     * or binder death.
     */
    public void startService(Context context) {
        LogUtils.d(TAG, "startService");
        mContext = context;
        Intent intent = new Intent(mContext, DeviceControlService.class);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        Intent intent1 = new Intent(mContext, DeviceControlService.class);
        mContext.startService(intent1);
    }

    /**
     * Only unbinds; the started service is not stopped here and the device listener is not
     * unregistered.
     */
    public void stopService(Context context){
        LogUtils.d(TAG, "stopService");
        context.unbindService(mConnection);
    }

    /**
     * Needs isServiceConnected, which is set by onServiceConnected; calls made earlier are logged
     * and dropped, not queued.
     */
    public void startPreview() {
        LogUtils.d(TAG, "startPreview");
        if (!isServiceConnected) {
            LogUtils.d(TAG, "service is not connected, you can call start preview in onServiceConnected at first time");
            return;
        }

        // The call is skipped when there is no interface or when its binder's process has died.
        if (mIDeviceInterface != null && mIDeviceInterface.asBinder().isBinderAlive()) {
            try {
                mIDeviceInterface.startPreview();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopPreview() {
        if (mIDeviceInterface != null && mIDeviceInterface.asBinder().isBinderAlive()){
            try {
                mIDeviceInterface.stopPreview();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void resumePreview(){
        if (mIDeviceInterface != null && mIDeviceInterface.asBinder().isBinderAlive()){
            try {
                mIDeviceInterface.resumePreview();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void pausePreview(){
        if (mIDeviceInterface != null && mIDeviceInterface.asBinder().isBinderAlive()){
            try {
                mIDeviceInterface.pausePreview();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the preview commands, the shutter-strategy calls only check that the interface
     * exists, not whether its binder is alive.
     */
    public void startShutterStrategy(){
        if (mIDeviceInterface != null){
            try {
                mIDeviceInterface.startShutterStrategy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopShutterStrategy(){
        if (mIDeviceInterface != null){
            try {
                mIDeviceInterface.stopShutterStrategy();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAutoShutterStrategyEnable(boolean enable){
        if (mIDeviceInterface != null){
            // The remote call takes an int flag, so true becomes 1 and false becomes 0.
            int enableBefore = enable?1:0;
            try {
                mIDeviceInterface.switchShutterStrategyStatus(enableBefore);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void changeAutoShutterStrategyRunState(boolean runState){
        if (mIDeviceInterface != null){
            try {
                mIDeviceInterface.changeAutoShutterStrategyRunState(runState);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setAutoCalibrationInterval(int intervalTime){
        if (mIDeviceInterface != null && mIDeviceInterface.asBinder().isBinderAlive()){
            try {
                mIDeviceInterface.setTimeInterval(intervalTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDeviceConnected() {
        return isDeviceConnected;
    }

    public boolean isServiceConnected() {
        return isServiceConnected;
    }

    public void setCheckFirmwareVersionEnable(boolean enable){
        if (mIDeviceInterface != null && mIDeviceInterface.asBinder().isBinderAlive()){
            try {
                mIDeviceInterface.setCheckFirmwareVersionEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True from onPrepareConnect until onConnected; onDisconnected leaves it unchanged.
     */
    public boolean isStartPreviewing() {
        return isStartPreviewing;
    }

    /**
     * Only drops the client callback, so events are still received but no longer relayed, and the
     * binding stays in place.
     */
    public void release() {
        mIDeviceControlCallback = null;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG,"onServiceConnected");
            // Set before any remote call so that the client's onServiceConnected callback below
            // can already call startPreview successfully.
            isServiceConnected = true;
            // 获取服务的操作对象
            mIDeviceInterface = IDeviceInterface.Stub.asInterface(service);
            try {
                if (mIDeviceInterface != null) {
                    Log.d(TAG, mIDeviceInterface.getClass().getName());
                    //注册死亡代理
                    service.linkToDeath(mDeathRecipient, 0);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            try {
                // mIrcmdTypeValue, mI2cPath and mSlaveAddress are sent to the service before the
                // listener is registered and before the client is told the service is up.
                mIDeviceInterface.initParam(mIrcmdTypeValue,mI2cPath,mSlaveAddress);
                mIDeviceInterface.registerDeviceListener(mIOnDeviceListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (mIDeviceControlCallback != null){
                mIDeviceControlCallback.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unregisters the listener and notifies the client while the flags still read
            // connected. It then clears all connection state and rebinds through startService with
            // the stored Context.
            LogUtils.i(TAG,"onServiceDisconnected");
            try {
                mIDeviceInterface.unRegisterDeviceListener(mIOnDeviceListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (mIDeviceControlCallback != null){
                mIDeviceControlCallback.onServiceDisconnected();
            }
            isServiceConnected = false;
            isDeviceConnected = false;
            mIDeviceInterface = null;
            startService(mContext);
        }
    };

    /**
     * The service calls back on this listener. Each event updates the flags read by
     * isDeviceConnected and isStartPreviewing before the client callback runs, and the callback is
     * skipped when none is set.
     */
    public IOnDeviceListener mIOnDeviceListener = new IOnDeviceListener.Stub() {
        @Override
        public void onPrepareConnect() throws RemoteException {
            LogUtils.d(TAG,"onPrepareConnect");
            isStartPreviewing = true;
            if (mIDeviceControlCallback != null){
                mIDeviceControlCallback.onPrepareConnect();
            }
        }

        @Override
        public void onConnected() throws RemoteException {
            LogUtils.d(TAG, "onConnected");
            isDeviceConnected = true;
            isStartPreviewing = false;
            if (mIDeviceControlCallback != null){
                mIDeviceControlCallback.onDeviceConnected();
            }
        }

        @Override
        public void onDisconnected() throws RemoteException {
            LogUtils.d(TAG, "onDisconnected");
            isDeviceConnected = false;
            if (mIDeviceControlCallback != null){
                mIDeviceControlCallback.onDeviceDisconnected();
            }
        }

        @Override
        public void onPaused() throws RemoteException {
            if (mIDeviceControlCallback != null){
                mIDeviceControlCallback.onPreviewPaused();
            }
        }

        @Override
        public void onResumed() throws RemoteException {
            if (mIDeviceControlCallback != null) {
                mIDeviceControlCallback.onPreviewResumed();
            }
        }

        @Override
        public void onFirmwareVerUpdate() throws RemoteException {
            if (mIDeviceControlCallback != null) {
                mIDeviceControlCallback.onFirmwareVerUpdate();
            }
        }
    };

    /**
     * Rebinds after the service's process dies, but only if an interface had been obtained and
     * startService had stored a Context.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e(TAG, "binderDied ");
            if (mIDeviceInterface != null && mContext != null) {
                startService(mContext);
            }
        }
    };
}
