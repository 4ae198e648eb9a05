/*
 * Wraps a native dual-camera processing handle from the "SpiDualCamera" library, created in the
 * constructor from a size and a model string. Callers register frame and align callbacks, feed
 * per-device frames with updateFrame or updateRGBAFrame, or pass buffers to dualProcFrames.
 * Preview is driven by start, pause, resume and stop. Settings travel as byte arrays keyed by
 * CommonParams enum values through setArgs and getArgs. The public nativeDestroy() frees the
 * handle and zeroes it; of the public methods, only that method and the two disparity getters
 * check for a zero handle.
 */
package com.dalvitro.iruvc.spi;

import com.dalvitro.iruvc.utils.CommonParams;

public class SPIDualCamera {
    private static boolean isLoaded;

    static {
        if (!isLoaded) {
            System.loadLibrary("SpiDualCamera");
            isLoaded = true;
        }
    }

    /**
     * Set by nativeCreate in the constructor; 0 after nativeDestroy().
     */
    protected long mNativePtr;

    /**
     * The size goes to nativeCreate unchecked, unlike in updateFrame and updateRGBAFrame.
     */
    public SPIDualCamera(int width, int height, String model) {
        mNativePtr = nativeCreate(width, height,model);
    }

    /**
     * Frees the native handle. mNativePtr is set to 0 after this call.
     */
    public void nativeDestroy(){
        if (mNativePtr != 0) {
            nativeDestroy(mNativePtr);
            mNativePtr = 0;
        }
    }

    // 开始双光预览
    public int startPreview() {
        return nativeStartPreview(mNativePtr);
    }

    // 原图片开始双光预览
    public int startPreviewOrg() {
        return nativeStartPreviewOrg(mNativePtr);
    }

    // 停止
    public int stopPreview() {
        return nativeStopPreview(mNativePtr);
    }

    // 获取数据源
    public int setFrameCallback(final IFrameCallback callback) {
        return nativeSetFrameCallback(mNativePtr, callback);
    }

    // 获取对齐frame
    public int setAlignCallback(final IAlignCallback callback) {
        return nativeSetAlignCallback(mNativePtr, callback);
    }


    /**
     * A zero width or height throws before the frame reaches native code; the frame is tagged with
     * deviceId.
     */
    public void updateFrame(int deviceId, byte[] frame, int width, int height) {
        if(width == 0 || height == 0)
            throw new IllegalArgumentException("invalid size");
        nativeUpdateFrame(mNativePtr, deviceId, frame, width, height);
    }

    public void updateRGBAFrame(int deviceId,  byte[] frame, int width, int height) {
        if(width == 0 || height == 0)
            throw new IllegalArgumentException("invalid size");
        nativeUpdateRGBAFrame(mNativePtr,deviceId, frame,width, height);
    }
    /**
     * All five arrays go to native code unchanged, and the native result code is returned as is.
     */
    public int dualProcFrames(byte[] frame01,
                              byte[] frame02,
                              byte[] frame03,
                              byte[] depthFrame,
                              byte[] isNoBorad){

        return nativeDualProcFrames(mNativePtr,frame01,frame02,frame03,depthFrame,isNoBorad);

    }

    public int startPreviewNormal() {
        return nativeStartPreviewNormal(mNativePtr);
    }

    public int setArgs(CommonParams.NativeSetArgsType settingType, byte[] settingValue) {
        // The enum is reduced to its int value; the byte array carries the setting in whatever
        // layout the native side uses for that type.
        return nativeSetargs(mNativePtr, settingType.getValue(), settingValue);
    }


    public int getArgs(CommonParams.NativeGetArgsType getArgsType, byte[] getArgsValue) {
        return nativeGetargs(mNativePtr, getArgsType.getValue(), getArgsValue);
    }

    /**
     * Returns -1 without a native call when the handle is 0, so -1 also covers a destroyed
     * instance.
     */
    public int getMaxDisparity() {
        int maxDisparity = -1;
        if (mNativePtr != 0) {
            maxDisparity = nativeGetMaxDisparity(mNativePtr);
        }
        return maxDisparity;
    }

    public int getMinDisparity() {
        int minDisparity = -1;
        if (mNativePtr != 0) {
            minDisparity = nativeGetMinDisparity(mNativePtr);
        }
        return minDisparity;
    }

    public int pausePreview() { return nativePausePreview(mNativePtr); }

    public int resumePreview() { return nativeResumePreview(mNativePtr); }

    native long nativeCreate(int width, int height,String model);
    native void nativeDestroy(long mNativePtr);

    /**
     * These static natives take the handle as an argument, so they receive whatever mNativePtr
     * holds, 0 included.
     */
    static native int nativeStartPreview(long mNativePtr);
    static native int nativeStartPreviewOrg(long mNativePtr);
    static native int nativeStopPreview(long mNativePtr);
    static native int nativeSetFrameCallback(long mNativePtr, IFrameCallback callback);
    static native int nativeSetAlignCallback(long mNativePtr, IAlignCallback callback);

    static native void nativeUpdateFrame(long mNativePtr, int deviceId, byte[] frame, int width, int height);

    static native void nativeUpdateRGBAFrame(long mNativePtr, int deviceId, byte[] frame, int width, int height);


    static native int nativeDualProcFrames(long mNativePtr,
                                           byte[] frame01,
                                           byte[] frame02,
                                           byte[] frame03,
                                           byte[] depthFrame,
                                           byte[] isNoBorad);

    static native int nativeStartPreviewNormal(long mNativePtr);
    static native int nativeSetargs(long mNativePtr, int settingType, byte[] settingValue);
    static native int nativeGetargs(long mNativePtr, int getArgsType, byte[] getArgsValue);
    static native int nativeGetMaxDisparity(long mNativePtr);
    static native int nativeGetMinDisparity(long mNativePtr);

    static native int nativePausePreview(long mNativePtr);
    static native int nativeResumePreview(long mNativePtr);



}
