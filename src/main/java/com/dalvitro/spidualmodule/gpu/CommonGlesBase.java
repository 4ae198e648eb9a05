/*
 * A SurfaceView base that registers itself for its own surface callbacks and holds the
 * GpuDeviceProxy and preview listener that subclasses drive. Its own surface callbacks only log;
 * subclasses override them to start or stop rendering. STATE records the last lifecycle phase,
 * starting at STATE_ON_CREATE, and subclasses compare it with the four state values.
 * setRectifyData hands the current proxy to SpiCameraHelper.loadParameters.
 */
package com.dalvitro.spidualmodule.gpu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.LifecycleObserver;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;

public class CommonGlesBase extends SurfaceView implements SurfaceHolder.Callback, LifecycleObserver {
    private static final String TAG = "CommonGlesBase";
    protected GpuDeviceProxy mGpuDeviceProxy;


    protected OnPreviewListener mOnPreviewListener;
    /**
     * Phase values that subclasses compare against STATE.
     */
    public int STATE_ON_CREATE =1;
    public int STATE_ON_PAUSE =2;
    public int STATE_ON_RESUME =3;
    public int STATE_ON_STOP =4;
    protected int STATE = STATE_ON_CREATE;
    public CommonGlesBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = this.getHolder();
        // Registering in the constructor means surface events reach this view, and any subclass
        // overrides, from the first surface onward.
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.d(TAG, "surfaceCreated");

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.d(TAG,"surfaceDestroyed");
    }

    public void setGpuDeviceProxy(GpuDeviceProxy gpuDeviceProxy) {
        LogUtils.d(TAG, "setGpuDeviceProxy");
        this.mGpuDeviceProxy = gpuDeviceProxy;
    }
    public void setRectifyData(){
        SpiCameraHelper.loadParameters(mGpuDeviceProxy);
    }


    /**
     * Writes the IEEE bit pattern of f into arr[0..3], lowest byte first; for 1.0f (bits
     * 0x3F800000) arr becomes 0x00, 0x00, 0x80, 0x3F, and arr needs at least four elements.
     */
    private void float2byte(float f, byte[] arr) {
        int i = Float.floatToIntBits(f);
        for (int j = 0; j < 4; j++) {
            arr[j] = (byte) (i >> (j * 8));
        }
    }


    public void setOnPreviewListener(OnPreviewListener onPreviewListener) {
        this.mOnPreviewListener = onPreviewListener;
    }
    /**
     * In GpuGlesBase, onStarted gets true when preview starts on device connect and false when it
     * restarts on preview resume.
     */
    public interface OnPreviewListener {
        void onStarted(boolean first);
        void onStopped();
    }
}
