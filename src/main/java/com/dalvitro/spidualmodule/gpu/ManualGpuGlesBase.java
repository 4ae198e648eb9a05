/*
 * Drives a GPU dual-camera preview on this view's surface through mGpuDeviceProxy, reacting to
 * device and preview callbacks from the SpiCameraGpuEngine singleton and to lifecycle events. The
 * view registers itself as a callback at ON_CREATE and removes itself at ON_DESTROY.
 * surfaceChanged records the display size that startPreview later hands to the proxy. The
 * isActivityPaused flag decides whether callbacks start or stop the preview. Disconnect and pause
 * callbacks set it while STATE is pause or stop, and ON_RESUME clears it. Each frame-available
 * event renders one frame through the proxy.
 */
package com.dalvitro.spidualmodule.gpu;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceGpuControlCallback;

/**
 * ManualGpuGlesBase : 开发者集成Gpu双摄数据处理模块参考类
 */
public class ManualGpuGlesBase extends CommonGlesBase implements
        IDeviceGpuControlCallback,
        SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "GpuGlesBase";
    /**
     * Filled only by surfaceChanged and read by startPreview, so a preview started before any
     * surfaceChanged passes 0 x 0 to setDisplaySize.
     */
    protected int disWidth;
    protected int disHeight;
    /**
     * While true, connect and resume callbacks do not start the preview, and disconnect and pause
     * callbacks do not stop it; cleared by onResume or setActivityPaused(false).
     */
    private boolean isActivityPaused = false;
    public ManualGpuGlesBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.d(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        disWidth = width;
        disHeight = height;
        LogUtils.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.d(TAG, "surfaceDestroyed");
    }

    @Override
    public void onPrepareConnect() {

    }

    @Override
    public void onFirmwareVerUpdate() {

    }
    @Override
    public void onDeviceConnected() {
        // A connect event starts the preview and reports onStarted(true); onPreviewResumed reports
        // onStarted(false), which lets the listener tell a fresh connection from a resume.
        LogUtils.d(TAG, "onDeviceConnected isActivityPaused : " + isActivityPaused);
        if (!isActivityPaused) {
            startPreview();
            if (mOnPreviewListener != null) {
                mOnPreviewListener.onStarted(true);
            }
        }
    }

    @Override
    public void onDeviceDisconnected() {
        // The preview is stopped before the flag is latched, so the first disconnect during pause
        // or stop still stops it; later callbacks are then ignored until ON_RESUME.
        LogUtils.d(TAG, "onDeviceDisconnected isActivityPaused : " + isActivityPaused);
        if (!isActivityPaused) {
            stopPreview();
        }
        if (STATE == STATE_ON_PAUSE || STATE == STATE_ON_STOP) {
            isActivityPaused = true;
        }
    }

    @Override
    public void onServiceConnected() {
    }

    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public void onPreviewPaused() {
        // Same stop-then-latch sequence as onDeviceDisconnected, here for a preview-paused event.
        LogUtils.d(TAG, "onPreviewPaused isActivityPaused : " + isActivityPaused);
        if (!isActivityPaused) {
            stopPreview();
        }
        if (STATE == STATE_ON_PAUSE || STATE == STATE_ON_STOP) {
            isActivityPaused = true;
        }
    }

    @Override
    public void onPreviewResumed() {
        LogUtils.d(TAG, "onPreviewResumed isActivityPaused : " + isActivityPaused);
        if (!isActivityPaused) {
            // Blocks the calling thread for 400 ms before the preview is restarted.
            SystemClock.sleep(400);
            startPreview();
            if (mOnPreviewListener != null) {
                mOnPreviewListener.onStarted(false);
            }
        }
    }

    public void startPreview() {
        LogUtils.d(TAG, "startPreview");
        // The proxy receives this view as the frame listener, its surface and its size before
        // startGpuPreview. Pseudo-color mode 3 and mix strength 50 are applied on every start, so
        // any earlier values are reset.
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.createCameraPreview(this);
            mGpuDeviceProxy.setMainSurface(getHolder().getSurface());
            mGpuDeviceProxy.setDisplaySize(disWidth, disHeight);
            setRectifyData();
            // 预览默认 伪色模式3
            mGpuDeviceProxy.setPseudoColor(3);
            // 默认混合度为50
            mGpuDeviceProxy.setMixStrength(50f);

            mGpuDeviceProxy.startGpuPreview();
        }
    }

    public void stopPreview() {
        LogUtils.d(TAG, "stopPreview");
        if (mGpuDeviceProxy != null) {
            // The main surface is detached before the GPU preview is stopped.
            mGpuDeviceProxy.setMainSurface(null);
            mGpuDeviceProxy.stopGpuPreview();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Each new frame on the texture triggers one proxy draw; nothing is drawn while the proxy
        // is null.
        draw();
    }

    public void draw() {
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.onDraw();
        }
    }

    public boolean isActivityPaused() {
        return isActivityPaused;
    }

    public void setActivityPaused(boolean activityPaused) {
        isActivityPaused = activityPaused;
    }

    /**
     * Set only by destroySurface and never reset.
     */
    private boolean hasDestroy = false;

    public boolean isHasDestroy() {
        return hasDestroy;
    }

    public void destroySurface() {
        if (mGpuDeviceProxy != null) {
            // Unlike stopPreview, the main surface stays attached here; only the GPU preview is
            // stopped.
            mGpuDeviceProxy.stopGpuPreview();
        }
        hasDestroy = true;
    }

    /**
     * 生命周期管理
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        // Registration happens here and removal at ON_DESTROY or through removeCallback, so device
        // callbacks arrive only between those points.
        LogUtils.d(TAG, "ON_CREATE");
        SpiCameraGpuEngine.getInstance().addDeviceControlCallback(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        LogUtils.d(TAG, "ON_PAUSE");
        // Only the state is recorded here; the paused flag is latched later by a disconnect or
        // pause callback.
        STATE = STATE_ON_PAUSE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        LogUtils.d(TAG, "ON_RESUME");
        // Clearing the flag lets the next connect or resume callback start the preview again.
        STATE = STATE_ON_RESUME;
        isActivityPaused = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        LogUtils.d(TAG, "ON_STOP");
        STATE = STATE_ON_STOP;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        LogUtils.d(TAG, "ON_DESTROY");
        SpiCameraGpuEngine.getInstance().removeDeviceControlCallback(this);
    }

    /**
     * 移除设备状态回调
     */
    public void removeCallback() {
        // Same removal as ON_DESTROY, for callers that need to detach the view before the
        // lifecycle ends.
        SpiCameraGpuEngine.getInstance().removeDeviceControlCallback(this);
    }
}
