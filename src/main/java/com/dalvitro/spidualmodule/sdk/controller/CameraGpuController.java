/*
 * Opens the device's back camera with a requested preview size and frame rate, routes its preview
 * into an OpenGL texture whose id comes from the native GPU layer, and hands each raw preview
 * buffer to an optional frame callback. The expected order is startCamera (or openVLCamera), then
 * startVLPreview, then onDraw once per rendered frame, and stopCamera to release. mCamera is the
 * shared state: opening is skipped while it is set, startVLPreview does nothing while it is null,
 * and closing clears it so the camera can be opened again.
 */
package com.dalvitro.spidualmodule.sdk.controller;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.dalvitro.spi.base.camera.CameraUtil;
import com.dalvitro.spi.base.camera.GlesBase;

import java.io.IOException;

public class CameraGpuController extends BaseController{
    private static final String TAG = "CameraGpuController";
    private Camera mCamera;
    private int mCameraPreviewWidth;
    private int mCameraPreviewHeight;
    private GlesBase.VLPreviewFrame previewFrame;
    private SurfaceTexture mCameraTexture;
    private SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener;
    /**
     * Requested preview defaults used by startCamera; the camera may settle on a different
     * supported size, which is what ends up in mCameraPreviewWidth and mCameraPreviewHeight.
     */
    public int reqCameraWidth = 1440;
    public int reqCameraHeight = 1080;
    public int reqCameraFPS = 20;
    private boolean mIsFlashLightEnable = false;
    /**
     * Uses the first camera whose facing is back, falls back to Camera.open(), and throws
     * RuntimeException if neither yields a camera.
     */
    public void openVLCamera(int width, int height ,int fps) {
            if (mCamera != null) {
                return;
            }

            Camera.CameraInfo info = new Camera.CameraInfo();
            int numCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCamera = Camera.open(i);
                    break;
                }
            }
            if (mCamera == null) {
                Log.d(TAG, "No front-facing camera found; opening default");
                mCamera = Camera.open();    // opens first back-facing camera
            }
            if (mCamera == null) {
                throw new RuntimeException("Unable to open camera");
            }

            Camera.Parameters parms = mCamera.getParameters();

            CameraUtil.choosePreviewSize(parms, width, height);

            // The legacy Camera API scales frame rates by 1000, so a request of 20 fps is passed
            // as 20000.
            CameraUtil.chooseFixedPreviewFps(parms,fps*1000);

            parms.setRecordingHint(true);

            parms.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            parms.setExposureCompensation(-1);
            mCamera.setParameters(parms);

            // The log text is built from the same Parameters object that was just applied. A fixed
            // range such as {20000, 20000} logs as "@20.0fps", and any other range logs as a
            // bracketed minimum to maximum.
            int[] fpsRange = new int[2];
            Camera.Size mCameraPreviewSize = parms.getPreviewSize();
            String previewFacts = mCameraPreviewSize.width + "x" + mCameraPreviewSize.height;
            parms.getPreviewFpsRange(fpsRange);
            if (fpsRange[0] == fpsRange[1]) {
                previewFacts += " @" + (fpsRange[0] / 1000.0) + "fps";
            } else {
                previewFacts += " @[" + (fpsRange[0] / 1000.0) +
                        " - " + (fpsRange[1] / 1000.0) + "] fps";
            }
            Log.i(TAG, "Camera config: " + previewFacts);

            mCameraPreviewWidth = mCameraPreviewSize.width;
            mCameraPreviewHeight = mCameraPreviewSize.height;
    }

    public void startCamera(){
        Log.i(TAG,"startCamera");
        openVLCamera(reqCameraWidth,reqCameraHeight,reqCameraFPS);
    }

    public void stopCamera(){
        Log.i(TAG,"stopCamera");
        closeVLCamera();
    }

    private void closeVLCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stopping so that no further buffers reach
            // previewFrame once the camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            Log.d(TAG, "releaseCamera -- done");
        }
    }

    /**
     * Switches between torch and off modes on the open camera and records the choice for
     * getFlashStates, so a camera must have been opened first.
     */
    public void setFlash(boolean flashEnabled) {
        Camera.Parameters parameters = mCamera.getParameters();
        if (flashEnabled) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        mCamera.setParameters(parameters);
        mIsFlashLightEnable = flashEnabled;
    }

    public boolean getFlashStates(){
        return mIsFlashLightEnable;
    }

    public int getVLCameraID(){
       return getGpuApi().getArgsInt(GlesBase.NativeGetArgsType.GET_ARGS_VLCAMERA_TEXTURE_ID);
    }

    /**
     * updateTexImage latches the newest camera frame into the texture before native drawing, and
     * SurfaceTexture requires this on the thread that owns the texture's GL context.
     */
    public void onDraw(){
        if (mGpuApi == null) return;
        long handler = (long) mGpuApi.ptr;
        mCameraTexture.updateTexImage();
        // The native draw runs only after the GPU API reports it has started, but the texture is
        // updated in either case.
        if (mGpuApi.isStart()){
            mGpuApi.nativeDraw(handler);
        }
    }

    public void onEdit(){
        if (mGpuApi == null) return;
        long handler = (long) mGpuApi.ptr;
        if (mGpuApi.isStart()) {
            mGpuApi.nativeEdit(handler);
        }
    }

    /**
     * Returns silently if no camera is open. Otherwise any earlier SurfaceTexture is released and
     * replaced by one bound to the native camera texture id, and the frame-available listener is
     * attached before the preview starts so that the first frame is signalled.
     */
    public void startVLPreview(){
        if (mCamera == null) return;
        if (mCameraTexture != null) {
            mCameraTexture.release();
        }
        mCameraTexture = new SurfaceTexture(getVLCameraID());
        mCameraTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
        try {
            mCamera.setPreviewTexture(mCameraTexture);
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (previewFrame != null){
                        previewFrame.onPreviewFrame(data);
                    }
                }
            });
        } catch (IOException ioe) {
            // If the texture cannot be attached, the error is rethrown unchecked and the preview
            // is never started.
            throw new RuntimeException(ioe);
        }
        mCamera.startPreview();
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    public int getCameraPreviewWidth() {
        return mCameraPreviewWidth;
    }

    public void setCameraPreviewWidth(int width) {
        this.mCameraPreviewWidth = width;
    }

    public int getCameraPreviewHeight() {
        return mCameraPreviewHeight;
    }

    public void setCameraPreviewHeight(int height) {
        this.mCameraPreviewHeight = height;
    }

    public void setVLCameraCallback(GlesBase.VLPreviewFrame previewFrame){
        this.previewFrame = previewFrame;
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener){
        this.mOnFrameAvailableListener = onFrameAvailableListener;
    }
}
