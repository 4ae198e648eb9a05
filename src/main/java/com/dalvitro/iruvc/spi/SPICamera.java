/*
 * Wraps a native camera handle from the "spi" library, which is loaded once when the class loads.
 * Callers construct it with a nonzero size, call create to get the handle, then call open to
 * connect on a preview channel and apply that size. Frames then arrive through an IFrameCallback
 * once preview starts, or can be polled with readFrame. stopPreview halts streaming. destroy runs
 * close, which clears the callback and releases the session, then frees the handle and zeroes it.
 */
package com.dalvitro.iruvc.spi;

import android.util.Log;

import com.dalvitro.iruvc.utils.CommonParams;

public class SPICamera {
    private final String TAG = "SPICamera";
    private long nativePtr;
    private static final float DEFAULT_BANDWIDTH = 1.0f;
    /**
     * The flag only records that loadLibrary already ran; a static block runs once per class load
     * anyway.
     */
    private static boolean isLoaded;

    private static final CommonParams.FRAMEFORMATType DEFAULT_PREVIEW_MODE = CommonParams.FRAMEFORMATType.FRAME_FORMAT_YUYV;

    private static final int DEFAULT_PREVIEW_MIN_FPS = 25;
    private static final int DEFAULT_PREVIEW_MAX_FPS = 30;

    /**
     * Handle returned by nativeCreate. A value of 0 means it is not created yet or was destroyed,
     * and close, setFrameCallback and destroy skip their native calls while it is 0.
     */
    protected long mNativePtr;
    static {
        if (!isLoaded) {
            System.loadLibrary("spi");
            isLoaded = true;
        }
    }


    private int mCurrentWidth, mCurrentHeight;

    /**
     * Stores the size that open later passes to nativeSetPreviewSize. A zero width or height
     * throws here instead of failing later inside open.
     */
    public SPICamera(int width, int height) {
        if(width == 0 || height == 0)
            throw new IllegalArgumentException("invalid size");
        mCurrentWidth = width;
        mCurrentHeight = height;
    }

    /**
     * Must run before open; until it does, mNativePtr stays 0 and that 0 is what open passes as
     * the handle.
     */
    public void create() {
        mNativePtr = nativeCreate();
    }

    /**
     * connect to the preview channel and set the preview size
     */
    public boolean open(String i2cPath, int previewId, CommonParams.SpiMode spiMode, CommonParams.ProtocolInterface protocolInterface) {
        try {
            // Connects on PREVIEW_PATH0 with fd -1 and i2cPath as the sysfs argument. A negative
            // native return code or an exception makes open return false.
            if (nativeConnect(mNativePtr, CommonParams.PreviewPathChannel.PREVIEW_PATH0.getValue(), previewId, spiMode.getValue(), -1, i2cPath) < 0) {
                return false;
            }
            // Passes the minimum rate of 25 as the frame-rate argument, along with YUYV as the
            // format, the caller's protocol interface and a bandwidth of 1.0. A negative result
            // makes open return false.
            if (nativeSetPreviewSize(mNativePtr, mCurrentWidth, mCurrentHeight, DEFAULT_PREVIEW_MIN_FPS, DEFAULT_PREVIEW_MODE.getValue(),protocolInterface.getValue(), DEFAULT_BANDWIDTH) < 0) {
                return false;
            }
            return true;
        } catch (final Exception e) {
            Log.w(TAG, e);
        }
        return false;
    }

    /**
     * close etc.
     */
    public void close() {
        setFrameCallback(null);
        // mNativePtr is not zeroed here, so destroy can still call nativeDestroy on the same
        // handle after close.
        if (mNativePtr != 0) {
            nativeRelease(mNativePtr);
        }
        Log.d(TAG, "close:finished");
    }


    /**
     * set frame callback
     */
    public void setFrameCallback(final IFrameCallback callback) {
        if (mNativePtr != 0) {
            nativeSetFrameCallback(mNativePtr, callback);
        }
    }


    /**
     * start preview
     */

    public synchronized void startPreview() {

        // Has no zero-handle check, unlike close and setFrameCallback, so create must have run
        // first.
        nativeStartPreview(mNativePtr);

    }

    /**
     * stop preview
     */
    public synchronized void stopPreview() {
        Log.d(TAG, "stopPreview");
        nativeStopPreview(mNativePtr);

    }

    /**
     * read frame
     */

    public byte[] readFrame() {

        // Polls one frame from the native side as an alternative to the IFrameCallback path.
        return nativeReadFrame(mNativePtr);

    }

    /**
     * destroy
     */
    public synchronized void destroy() {
        // Order matters: close releases the session, then nativeDestroy frees the handle. Zeroing
        // it afterwards makes a second destroy skip both native calls.
        close();
        if (mNativePtr != 0) {
            nativeDestroy(mNativePtr);
            mNativePtr = 0;
        }
    }

    native long nativeCreate();

    native int nativeConnect(long mNativePtr, int debugPreviewId, int previewId, int mode, int fd, String sysfs);

    native int nativeStartPreview(long mNativePtr);

    native int nativeStopPreview(long mNativePtr);

    native int nativeRelease(long mNativePtr);

    native int nativeSetFrameCallback(long mNativePtr, IFrameCallback callback);

    native int nativeSetPreviewSize(long mNativePtr, int width, int height, int min_fps, int mode, int ifaceType, float bandwidth);

    native void nativeDestroy(long mNativePtr);


    native byte[] nativeReadFrame(long mNativePtr);

}
