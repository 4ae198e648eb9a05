/*
 * Feeds the visible-light camera into a dual camera. startCamera opens the device asynchronously
 * on a background thread. mStateCallback stores the device and calls createCaptureSession, which
 * attaches a 640x480 YUV ImageReader whose luma bytes go to the frame sink, then starts a
 * repeating preview request. The builder and session are kept so that setFlashlightStatus can
 * reissue the request with a torch mode. stopCamera tears everything down, and mStopped makes an
 * open that finishes late close itself.
 */
package com.dalvitro.spi.base.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.dalvitro.iruvc.dual.DualUVCCamera;
import com.dalvitro.iruvc.spi.SPIDualCamera;

import java.util.Collections;

/**
 * The visible camera of the dual camera: opens it through Camera2 on a background thread, hands
 * each of its frames to the dual camera (updateFrame) and switches its flashlight.
 */
public class Camera2Wrapper {
    private static final String TAG = "Camera2Wrapper";
    /**
     * Frames are copied as one luma byte per pixel, so a full 640x480 frame is 307200 bytes.
     */
    private static final int VL_WIDTH = 640;
    private static final int VL_HEIGHT = 480;

    public interface CameraStatusListener {
        void onOpened();

        void onDisconnected();

        void onError();
    }

    /** The dual camera's updateFrame, which takes each visible frame. */
    private interface FrameSink {
        void updateFrame(int deviceId, byte[] frame, int width, int height);
    }

    /**
     * The updateFrame of whichever dual camera was passed to the public constructor.
     */
    private final FrameSink mFrameSink;
    private final Handler mBackgroundHandler;
    private CameraStatusListener mCameraStatusListener;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private CaptureRequest.Builder mRequestBuilder;
    private ImageReader mImageReader;
    private boolean mStopped;

    public Camera2Wrapper(DualUVCCamera dualUVCCamera) {
        this((FrameSink) dualUVCCamera::updateFrame);
    }

    /** For the older SDK's dual camera (SpiCameraController). */
    public Camera2Wrapper(SPIDualCamera spiDualCamera) {
        this((FrameSink) spiDualCamera::updateFrame);
    }

    private Camera2Wrapper(FrameSink frameSink) {
        mFrameSink = frameSink;
        // Each wrapper starts its own HandlerThread. Device callbacks, image callbacks and
        // repeating requests all run on it.
        HandlerThread thread = new HandlerThread("Camera2Wrapper");
        thread.start();
        mBackgroundHandler = new Handler(thread.getLooper());
    }

    /** Opens the camera with no listener to hear of it (SpiCameraController). */
    public void startCamera() {
        startCamera(null);
    }

    /**
     * Opens the camera unless it is open already; the listener hears of the open. Without the
     * camera permission nothing is opened.
     */
    public void startCamera(CameraStatusListener listener) {
        mCameraStatusListener = listener;
        // Already open: the new listener is stored and told onOpened at once, and no second open
        // is attempted.
        if (mCameraDevice != null) {
            if (listener != null) listener.onOpened();
            return;
        }
        // The permission check uses the application context. When the permission is missing, the
        // listener receives no callback at all.
        if (ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.e(TAG, "no camera permission");
            return;
        }
        try {
            synchronized (this) {
                // Clears a stop left by an earlier stopCamera, so the coming onOpened keeps the
                // device instead of closing it.
                mStopped = false;
            }
            CameraManager manager = (CameraManager) Utils.getApp().getSystemService(Context.CAMERA_SERVICE);
            manager.openCamera(ChannelConst.camera_id(), mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "openCamera " + e);
            // Only this synchronous exception reaches the listener here; failures after the open
            // starts arrive through mStateCallback.
            if (listener != null) listener.onError();
        }
    }

    public void stopCamera() {
        synchronized (this) {
            // Set first, under the lock, so that an open still pending on the background thread
            // closes its device in onOpened instead of storing it.
            mStopped = true;
        }
        // Releases in reverse order of creation: session, then device, then reader.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        // With no builder, setFlashlightStatus and isIsFlashLightEnable both return false until a
        // new session is built.
        mRequestBuilder = null;
    }

    /**
     * Turns the torch on or off in the running preview request. Returns false when no preview
     * runs or the request fails.
     */
    public boolean setFlashlightStatus(boolean enable) {
        if (mRequestBuilder == null || mCaptureSession == null) {
            return false;
        }
        try {
            // Reusing the same builder keeps the reader's surface as the target, so the preview
            // continues with only the flash mode changed.
            mRequestBuilder.set(CaptureRequest.FLASH_MODE, enable ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            mCaptureSession.setRepeatingRequest(mRequestBuilder.build(), null, mBackgroundHandler);
            return true;
        } catch (CameraAccessException | IllegalStateException e) {
            LogUtils.e(TAG, "switch flash light fail " + e);
            return false;
        }
    }

    public boolean isIsFlashLightEnable() {
        // Reads the mode last placed in the builder, not the hardware state. If FLASH_MODE was
        // never set, get returns null and equals gives false.
        return mRequestBuilder != null && Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH).equals(mRequestBuilder.get(CaptureRequest.FLASH_MODE));
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            synchronized (Camera2Wrapper.this) {
                // stopCamera ran while the open was pending, so the device is closed and not kept.
                if (mStopped) {
                    cameraDevice.close();
                    return;
                }
                mCameraDevice = cameraDevice;
            }
            // Streaming is set up before the listener is told. Session configuration is itself
            // asynchronous, so frames may not be flowing yet when onOpened fires.
            createCaptureSession();
            if (mCameraStatusListener != null) {
                mCameraStatusListener.onOpened();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            cameraDevice.close();
            // Only the device reference is dropped here; the session, builder and reader remain
            // until stopCamera.
            mCameraDevice = null;
            if (mCameraStatusListener != null) {
                mCameraStatusListener.onDisconnected();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            mCameraDevice = null;
            if (mCameraStatusListener != null) {
                mCameraStatusListener.onError();
            }
        }
    };

    /**
     * The preview goes to an ImageReader whose frames (their luma plane) the dual camera fuses
     * with the infrared picture.
     */
    private void createCaptureSession() {
        try {
            // Room for two images. acquireLatestImage below discards older queued frames, so a
            // slow sink skips frames rather than stalling the reader.
            mImageReader = ImageReader.newInstance(VL_WIDTH, VL_HEIGHT, ImageFormat.YUV_420_888, 2);
            mImageReader.setOnImageAvailableListener(reader -> {
                Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                // Plane 0 of YUV_420_888 is the Y plane; the chroma planes are not read, so the
                // frame is grayscale.
                Image.Plane luma = image.getPlanes()[0];
                byte[] frame = new byte[image.getWidth() * image.getHeight()];
                for (int row = 0; row < image.getHeight(); row++) {
                    for (int col = 0; col < image.getWidth(); col++) {
                        // The copy goes pixel by pixel so that row padding is skipped. For
                        // example, with rowStride 704 and pixelStride 1, row 1 column 2 reads
                        // buffer index 706 and writes frame index 642.
                        frame[row * image.getWidth() + col] = luma.getBuffer().get(row * luma.getRowStride() + col * luma.getPixelStride());
                    }
                }
                // Passes 0 as the deviceId. Closing the image afterwards returns its slot to the
                // reader, while the copied array remains the sink's.
                mFrameSink.updateFrame(0, frame, image.getWidth(), image.getHeight());
                image.close();
            }, mBackgroundHandler);
            // A preview request whose only target is the reader's surface.
            mRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mRequestBuilder.addTarget(mImageReader.getSurface());
            mCameraDevice.createCaptureSession(Collections.singletonList(mImageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The device may have been dropped by a disconnect or an error before
                    // configuration finished; in that case the session is neither stored nor
                    // started.
                    if (mCameraDevice == null) {
                        return;
                    }
                    mCaptureSession = session;
                    try {
                        session.setRepeatingRequest(mRequestBuilder.build(), null, mBackgroundHandler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        LogUtils.e(TAG, "preview request " + e);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    // Logs only: there is no retry and no listener call, and the preview simply
                    // does not start.
                    LogUtils.e(TAG, "onConfigureFailed");
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            // IllegalStateException is caught as well, because the device may already be closed by
            // the time the request or session is created.
            LogUtils.e(TAG, "createCaptureSession " + e);
        }
    }
}
