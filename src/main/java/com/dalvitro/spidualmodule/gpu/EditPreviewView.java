/*
 * A surface view for the edit preview. When the surface gets its size, it starts edit mode on the
 * proxy, attaches this surface and size, loads rectify parameters, hands over the buffered edit
 * data and renders once. Destroying the surface detaches it and stops edit preview on a new
 * thread. setEditData should come before the surface change so the copy is ready.
 */
package com.dalvitro.spidualmodule.gpu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.LogUtils;

public class EditPreviewView extends CommonGlesBase {
    private static final String TAG = "SpiCpuEditFragment";

    public EditPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        LogUtils.d(TAG, "surfaceCreated");

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.d(TAG, "surfaceChanged");
        // Without a proxy, surface changes do nothing, so setGpuDeviceProxy must come before the
        // surface is sized.
        if (mGpuDeviceProxy != null) {

            // Edit mode is started before the surface, size and data are given, and onEdit runs
            // only after all of them are set.
            mGpuDeviceProxy.startEditPreview();
            mGpuDeviceProxy.setMainSurface(getHolder().getSurface());
            mGpuDeviceProxy.setDisplaySize(width, height);
            setRectifyData();
            mGpuDeviceProxy.setEditData(editData);
            editDraw();
            LogUtils.d(TAG, "isSurfaceValid:" + getHolder().getSurface().isValid());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        LogUtils.d(TAG,"surfaceDestroyed");
        if (mGpuDeviceProxy != null) {
            mGpuDeviceProxy.setMainSurface(null);
            // The surface is cleared first, then stopEditPreview runs on its own thread so this
            // callback returns without waiting for it.
            new Thread(() -> mGpuDeviceProxy.stopEditPreview()).start();
        }
    }
    byte[] editData;
    public void setEditData(byte[] data,int length){
        // Copies only the first length bytes into a fresh array; a length above data.length throws
        // from arraycopy.
        editData = new byte[length];
        System.arraycopy(data,0,editData,0,length);
    }
    public void editDraw(){
        LogUtils.d(TAG, "editDraw");
        // No null check here, unlike the surface callbacks, so callers must have set the proxy.
        mGpuDeviceProxy.onEdit();
    }
}
