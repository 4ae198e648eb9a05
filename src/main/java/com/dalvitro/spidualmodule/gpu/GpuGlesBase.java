/*
 * Live GPU camera preview driven by device callbacks and lifecycle events. Once observing a
 * Lifecycle, ON_CREATE registers it with SpiCameraGpuEngine and ON_DESTROY removes it; pause,
 * resume and stop events update STATE and isActivityPaused. Device connect and preview resume
 * start the preview when allowed, while disconnect and preview pause stop it. Each frame from the
 * SurfaceTexture stamps lastFrameTime and draws through the proxy, and for three channel values a
 * timer treats more than two seconds without a frame as a stall and pauses and resumes the engine.
 */
package com.dalvitro.spidualmodule.gpu;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.dalvitro.spidualmodule.sdk.SpiCameraGpuEngine;
import com.dalvitro.spidualmodule.sdk.listener.IDeviceGpuControlCallback;
import com.dalvitro.spidualmodule.ui.helper.PreviewPageHelper;

import java.util.Timer;
import java.util.TimerTask;

public class GpuGlesBase extends CommonGlesBase implements IDeviceGpuControlCallback, SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "GpuGlesBase";
    /**
     * Set true when a stop callback arrives while STATE is paused or stopped, cleared only by
     * ON_RESUME or setActivityPaused; while true, start callbacks do nothing and stop callbacks
     * skip stopPreview.
     */
    private boolean isActivityPaused = false;
    private boolean hasDestroy = false;
    private boolean isVLCameraFreeze = false;
    private int numFrame = 0;
    private Timer timer;
    /**
     * Written on each frame and read from the timer thread; it stays 0 until the first frame, so
     * the first check after DELAY sees a huge interval if no frame ever came.
     */
    private long lastFrameTime;
    private long currentTime;
    private long frameInterval;
    /**
     * The watchdog waits DELAY (10000 ms) before its first check, then checks every PERIOD (1000
     * ms) against MAXINTERVAL (2000 ms).
     */
    private static final int PERIOD = 1000;
    private static final int DELAY = 10000;
    private static final int MAXINTERVAL = 2000;
    private TimerTask timerTask;

    private boolean isCameraRestarting = false;
    /**
     * Filled by surfaceChanged and read by startPreview and GpuPreviewView; they are 0 until the
     * surface is first sized.
     */
    protected int disWidth;
    protected int disHeight;
    public GpuGlesBase(Context context, AttributeSet attrs) {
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
        LogUtils.d(TAG,"surfaceDestroyed");
    }

    @Override
    public void onDeviceConnected() {
        LogUtils.d(TAG, "onDeviceConnected isActivityPaused : " + isActivityPaused + "-STATE:" + STATE);
        // Preview starts only when the lifecycle has not stopped and the pause flag is clear, and
        // the listener is told this is a first start.
        if (STATE != STATE_ON_STOP) {
            if (!isActivityPaused) {
                startPreview();
                if (mOnPreviewListener != null) {
                    mOnPreviewListener.onStarted(true);
                }
            }
        }
    }

    @Override
    public void onServiceConnected() {

    }

    @Override
    public void onPrepareConnect() {

    }


    @Override
    public void onDeviceDisconnected() {
        LogUtils.d(TAG, "onDeviceDisconnected isActivityPaused : " + isActivityPaused);
        // Stops only if not already marked paused, so a second stop callback after the flag is set
        // does not stop again.
        if (!isActivityPaused) {
            stopPreview();
        }
        // Example: ON_PAUSE sets STATE to 2, this callback stops preview and sets the flag, and
        // any later connect or resume callback is ignored until ON_RESUME clears it.
        if (STATE == STATE_ON_PAUSE || STATE == STATE_ON_STOP) {
            isActivityPaused = true;
        }
    }

    @Override
    public void onServiceDisconnected() {

    }

    @Override
    public void onPreviewPaused() {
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
            // Blocks the calling thread for 400 ms before restarting.
            SystemClock.sleep(400);
            startPreview();
            if (mOnPreviewListener != null) {
                mOnPreviewListener.onStarted(false);
            }
        }
    }


    /**
     * Order: register the camera preview with this view, attach the surface, pass the display
     * size, load rectify and page parameters, then start; with no proxy nothing happens and no
     * timer is made.
     */
    public void startPreview() {
        if (mGpuDeviceProxy != null) {
            LogUtils.d(TAG, "startPreview 1");
            mGpuDeviceProxy.createCameraPreview(this);
            mGpuDeviceProxy.setMainSurface(getHolder().getSurface());
            mGpuDeviceProxy.setDisplaySize(disWidth, disHeight);
            setRectifyData();
            PreviewPageHelper.getInstance().setPreviewParam(mGpuDeviceProxy);
            mGpuDeviceProxy.startGpuPreview();

            // 定时检查帧间隔，超时则重启相机
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    currentTime = System.currentTimeMillis();
                    frameInterval = currentTime - lastFrameTime;
                    LogUtils.d(TAG,"timer expired frameInterval = ",frameInterval);
                    // Example: lastFrameTime 1000 and currentTime 3500 give 2500 ms, above 2000,
                    // so the engine is paused and resumed.
                    if (currentTime - lastFrameTime > MAXINTERVAL) {
                        // The flag is set around the pause and resume pair, so a check that finds
                        // it set skips restarting.
                        if(! isCameraRestarting){
                            LogUtils.e(TAG,"vl camera freeze");
                            isCameraRestarting = true;
                            SpiCameraGpuEngine.getInstance().pause();
                            SpiCameraGpuEngine.getInstance().resume();
                            isCameraRestarting = false;
                        }
                    }
                }
            };
            String channel = ChannelConst.getChannelValue();
            // For any other channel the Timer is created but nothing is scheduled on it, so no
            // stall check runs.
            if(channel.equals("s98PRO_135")|| channel.equals("v20Pro_133T")||channel.equals("m23S_m22S"))
            timer.schedule(timerTask,DELAY, PERIOD);
            LogUtils.d(TAG,"startPreview 2");
        }
    }


    public void stopPreview() {
        if (mGpuDeviceProxy != null) {
            LogUtils.d(TAG, "stopPreview");
            mGpuDeviceProxy.setMainSurface(null);
            mGpuDeviceProxy.stopGpuPreview();
            Log.d(TAG,"stopPreview end setMainSurface");
        }
        // Cancelling and nulling both lets a later startPreview build a fresh timer and task.
        if(null != timerTask){
            timerTask.cancel();
            timerTask = null;
        }

        if(null != timer){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        LogUtils.d(TAG,"onFrameAvailable");
        // Stamped before drawing, so the watchdog counts a frame as arrived even if drawing is
        // slow.
        lastFrameTime = System.currentTimeMillis();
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

    public boolean isHasDestroy() {
        return hasDestroy;
    }

    /**
     * Stops GPU preview and cancels the timer without clearing the surface.
     */
    public void destroySurface() {
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.stopGpuPreview();
        }
        if(null != timer){
            timer.cancel();
            timer = null;
        }
        // Only set here and read through isHasDestroy; no shown code resets it.
        hasDestroy = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        LogUtils.d(TAG,"ON_CREATE");
        // Registers for device callbacks only once the lifecycle reaches ON_CREATE, which needs
        // this view added as an observer.
        SpiCameraGpuEngine.getInstance().addDeviceControlCallback(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        LogUtils.d(TAG,"ON_PAUSE");
        STATE =STATE_ON_PAUSE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        LogUtils.d(TAG,"ON_RESUME");
        // Resuming is the point where the pause flag is cleared, so the next connect or
        // preview-resume callback can start preview.
        STATE =STATE_ON_RESUME;
        isActivityPaused = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        LogUtils.d(TAG,"ON_STOP");
        STATE =STATE_ON_STOP;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        LogUtils.d(TAG,"ON_DESTROY");
        // Unregisters so the engine stops calling this view after ON_DESTROY.
        SpiCameraGpuEngine.getInstance().removeDeviceControlCallback(this);

    }

    @Override
    public void onFirmwareVerUpdate() {
    }


}
