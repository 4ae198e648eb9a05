/*
 * Runs the Android Camera2 visible-light camera and streams its preview into a GPU texture for the
 * native renderer. The constructor starts a background HandlerThread and reads the configured
 * camera's fps ranges, sizes and orientation. startCamera opens the device asynchronously;
 * startVLPreview, once mGpuApi is set and the device is open, wraps the GPU camera texture in a
 * SurfaceTexture and builds a session whose repeating request fills it. The one-permit mCameraLock
 * is held from the open request until the device callback answers, so close and restart wait for a
 * pending open.
 */
package com.dalvitro.spidualmodule.sdk.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.dalvitro.spi.base.camera.CameraUtil;
import com.dalvitro.spi.base.camera.GlesBase;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Camera2Controller extends BaseController {
    private static final String TAG = "Camera2Controller";
    private String mCameraId;
    private CameraStatusListener mCameraStatusListener;
    private CameraManager mCameraManager;
    private CameraDevice mCameraDevice;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;

    private Size mPreviewSize;
    private Size mCaptureSize;

    private CaptureRequest mPreviewRequest;
    private CaptureRequest.Builder mRequestBuilder;
    private CameraCaptureSession mCameraCaptureSession;
    private ImageReader mCaptureImageReader;

    /**
     * Volatile because onDraw and the image listener read it on other threads without taking the
     * lock.
     */
    private volatile boolean mStreaming;

    private Integer mSensorOrientation;

    private SurfaceTexture mCameraTexture;
    /**
     * GL texture name the camera SurfaceTexture is bound to; zero until startVLPreview reads it
     * from GpuApi.
     */
    private int mCameraTextureID;
    private SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener;
    private String[] mSupportCameraIds;
    private Surface mPreviewSurface;
    private List<Size> mSupportPreviewSize;
    /**
     * Left null unless the camera lists an AE range containing 20 fps, in which case it holds
     * mDefaultFps.
     */
    private Range mPreviewFps;

    /**
     * Aspect-ratio tolerance: 1440/1080 = 1.3333, so 1920x1440 and 1280x960 match, while 1280x720
     * (1.7778) does not.
     */
    private final float THRESHOLD = 0.001f;
    /**
     * One permit: openCamera takes it, the device state callback returns it, and closeCamera and
     * restartCamera hold it while closing, so a close waits until any pending open has been
     * answered.
     */
    private Semaphore mCameraLock = new Semaphore(1);
    /**
     * Built from BaseController's field defaults at construction, so it is 1440x1080 whatever a
     * later initParam call sets.
     */
    private Size mDefaultPreviewSize = new Size(fusionWidth, fusionHeight);

    private Camera2FrameCallback mCamera2FrameCallback;

    public interface CameraStatusListener {
        void onOpened();

        void onDisconnected();

        void onError();
    }

    public interface Camera2FrameCallback {
        void onCameraFrame(byte[] frame, int width, int height);
    }

    /**
     * The listener is replaced even when already streaming. The device is opened only when none is
     * held, and it arrives later in mStateCallback.onOpened, which builds no session, so
     * startVLPreview must follow.
     */
    public void startCamera(CameraStatusListener listener) {
        this.mCameraStatusListener = listener;
        if (!mStreaming) {
            mStreaming = true;
            if (mCameraDevice == null) {
                openCamera();
            }
        } else {
            LogUtils.i("camera stream is already started");
        }
    }

    /**
     * Clears the flag first, so onDraw and the image listener stop using frames before the
     * session, device and reader are closed under the lock.
     */
    public void stopCamera() {
        Log.d(TAG, "camera2 closeCamera() called");
        mStreaming = false;
        closeCamera();
    }

    /**
     * Closes the device and the ImageReader, leaving the session to the new open, then waits 300
     * ms before reopening, and for the open, before rebuilding the session.
     */
    public void restartCamera() {
        Log.d(TAG, "camera2 restartCamera() called");
        mStreaming = false;
        try {
            mCameraLock.acquire();
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mCaptureImageReader != null) {
                mCaptureImageReader.close();
                mCaptureImageReader = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            mCameraLock.release();
        }
        SystemClock.sleep(300);
        startCamera(mCameraStatusListener);
        try {
            // The device opens on the background thread; its callback gives the permit back, so
            // the session is built once the device is there.
            if (mCameraLock.tryAcquire(1000, TimeUnit.MILLISECONDS)) {
                mCameraLock.release();
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while waiting for the camera to open.", e);
        }
        // Rebuilds the surface and session with the texture ID read earlier; if the device did not
        // open within the wait, createCaptureSession stops after making the surface.
        createCaptureSession();
    }

    /**
     * Closes the camera under the lock, frees the surface and texture, drains and joins the
     * background thread, then drops the listeners. Afterwards the handler is null, and nothing
     * here restarts the thread.
     */
    public void releaseCamera() {
        stopCamera();
        releasePreviewSurface();
        stopBackgroundThread();
        this.mCameraStatusListener = null;
        this.mCamera2FrameCallback = null;
    }

    /**
     * The Surface is released before the SurfaceTexture it wraps; createCaptureSession recreates
     * both.
     */
    private void releasePreviewSurface() {
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
        if (mCameraTexture != null) {
            mCameraTexture.release();
            mCameraTexture = null;
        }
    }

    public void setCameraStatusListener(CameraStatusListener cameraStatusListener) {
        this.mCameraStatusListener = cameraStatusListener;
    }

    public void setCamera2FrameCallback(Camera2FrameCallback cameraCaptureCallBack) {
        this.mCamera2FrameCallback = cameraCaptureCallBack;
    }

    /**
     * Field initializers, including mDefaultFps declared further down, run before this body, so
     * getCameraInfo sees them set.
     */
    public Camera2Controller() {
        super();
        startBackgroundThread();
        initCamera2Wrapper();
    }

    private void startBackgroundThread() {
        LogUtils.d(TAG, "camera2 startBackgroundThread call");
        mBackgroundThread = new HandlerThread("Camera2Background");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * quitSafely lets already queued messages run, and join waits for them; if interrupted, the
     * thread and handler fields stay set.
     */
    private void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            LogUtils.d(TAG, "camera2 stopBackgroundThread call");
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtils.d(TAG, "camera2 stopBackgroundThread exception : " + e.getMessage());
            }
        }
    }

    /**
     * Initialize camera2 wrapper
     *
     */
    private void initCamera2Wrapper() {
        // A CameraAccessException is only printed, leaving mCameraId and every size unset.
        try {
            mCameraManager = ((CameraManager) Utils.getApp().
                    getSystemService(Context.CAMERA_SERVICE));
            mSupportCameraIds = mCameraManager.getCameraIdList();
            for (int i = 0; i < mSupportCameraIds.length; i++) {
                LogUtils.i("id=" + mSupportCameraIds[i]);
            }
            // The id comes from ChannelConst rather than from the list above, and it is not
            // checked against that list here.
            mCameraId = ChannelConst.camera_id();
            getCameraInfo(mCameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the stream map is missing, mPreviewSize stays null and createCaptureSession later builds
     * nothing.
     */
    private void getCameraInfo(String cameraId) {
        CameraCharacteristics characteristics = null;
        try {
            characteristics = mCameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return;
        }
        Range<?>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Log.d(TAG, "SYNC_MAX_LATENCY_PER_FRAME_CONTROL: " + Arrays.toString(fpsRanges));
        if (fpsRanges != null) {
            for (Range<?> range : fpsRanges) {
                // Containment is enough: a camera offering 15-30 makes the preview request ask for
                // a fixed 20-20.
                if (range.contains(mDefaultFps)) {
                    Log.d(TAG, "initCamera2Wrapper() called supportDefaultFps ");
                    mPreviewFps = mDefaultFps;
                }
            }
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null) {
            mSupportPreviewSize = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));
            boolean supportDefaultSize = false;
            Size closestSize = null;
            float defaultRatio = 1.0f * mDefaultPreviewSize.getWidth() / mDefaultPreviewSize.getHeight();
            // Fallback is the middle listed size, for example index 4 of 9 sizes or index 5 of 10.
            mPreviewSize = mSupportPreviewSize.get(mSupportPreviewSize.size() / 2);
            for (Size size : mSupportPreviewSize) {
                Log.d(TAG, "initCamera2Wrapper() called mSupportPreviewSize " + size);
                float curRatio = 1.0f * size.getWidth() / size.getHeight();
                // Every 4:3 size overwrites closestSize, so the last such size before any exact
                // match wins.
                if (Math.abs(curRatio - defaultRatio) < THRESHOLD) {
                    closestSize = size;
                }
                // An exact 1440x1080 match ends the scan and is used as is.
                if (mDefaultPreviewSize.getWidth() == size.getWidth() &&
                        mDefaultPreviewSize.getHeight() == size.getHeight()) {
                    Log.d(TAG, "initCamera2Wrapper() called supportDefaultSize ");
                    supportDefaultSize = true;
                    break;
                }
            }

            if (supportDefaultSize) {
                    mPreviewSize = mDefaultPreviewSize;
            } else if (null != closestSize) {
                mPreviewSize = closestSize;
            }

            mCaptureSize = Camera2ExtKt.getMaxSize(characteristics, mPreviewSize);
            Log.d(TAG, "initCamera2Wrapper() final use mPreviewSize: " + mPreviewSize.toString());
        }
        mSensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Log.d(TAG, "initCamera2Wrapper() called mSensorOrientation = " + mSensorOrientation);
    }

    /**
     * Linear scan over the id list read at construction; cameraId must be non-null because equals
     * is called on it, and an empty list gives false.
     */
    private boolean checkCameraIdSupport(String cameraId) {
        boolean supportCameraId = false;
        for (String supportId : mSupportCameraIds) {
            if (cameraId.equals(supportId)) {
                supportCameraId = true;
            }
        }
        return supportCameraId;
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            LogUtils.d(TAG, "onOpened");
            // This method is called when the camera is opened.
            mCameraDevice = cameraDevice;
            // Returns the permit taken in openCamera, letting a waiting closeCamera or
            // restartCamera go on.
            mCameraLock.release();
            if (mCameraStatusListener != null) {
                mCameraStatusListener.onOpened();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            LogUtils.d(TAG, "onDisconnected");
            // A different or null stored device means onOpened never ran for this one, so the
            // permit from openCamera is still held and is returned here; for an opened device it
            // was already returned.
            if (mCameraDevice != cameraDevice) {
                mCameraLock.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
            if (mCameraStatusListener != null) {
                mCameraStatusListener.onDisconnected();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            LogUtils.d(TAG, "onError");
            // Same permit rule as onDisconnected.
            if (mCameraDevice != cameraDevice) {
                mCameraLock.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
            if (mCameraStatusListener != null) {
                mCameraStatusListener.onError();
            }
        }
    };

    private CameraCaptureSession.StateCallback mSessionStateCallback =
            new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    if (mCameraDevice == null) {
                        // Return early if the camera has been released.
                        return;
                    }

                    // Stored before the request is built, so setFlashlightStatus can resubmit on
                    // it; a failure to start the repeating request is only logged.
                    mCameraCaptureSession = session;
                    try {
                        // Config preview request.
                        mPreviewRequest = createPreviewRequest();
                        // Start display preview images.
                        if (mPreviewRequest != null) {
                            session.setRepeatingRequest(mPreviewRequest, null, mBackgroundHandler);
                        } else {
                            Log.e(TAG, "captureRequest is null");
                        }
                    } catch (CameraAccessException e) {
                        Log.e(TAG, "onConfigured " + e.toString());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Log.e(TAG, "onConfigureFailed");
                }

                @Override
                public void onClosed(@NonNull CameraCaptureSession session) {
                    super.onClosed(session);
                    Log.e(TAG, "onConfigureFailed");
                }
            };

    /**
     * Fixed 20-20 range; createPreviewRequest compares against it to tell whether getCameraInfo
     * found support.
     */
    private Range mDefaultFps = new Range<>(20, 20);

    private void openCamera() {
        // Without permission this returns quietly and clears mStreaming.
        if (ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "PERMISSION_GRANTED failed");
            mStreaming = false;
            return;
        }

        Log.d(TAG, "openCamera() called");
        CameraManager manager = ((CameraManager) Utils.getApp().
                getSystemService(Context.CAMERA_SERVICE));
        try {
            // Wait for camera to open - 1s(timeout) to account for slow camera state transitions.
            // For instance, transitions can take longer when the previous camera activity was
            // paused, and is quickly resumed.
            if (!mCameraLock.tryAcquire(1000, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            // The permit stays held until mStateCallback answers on the background thread; if this
            // call throws CameraAccessException no callback comes, so the catch returns it.
            manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            mCameraLock.release();
            Log.e(TAG, "Cannot access the camera." + e.toString());
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
    }

    /**
     * Blocks until any pending open has been answered, then closes session, device and reader in
     * that order; the finally returns the permit on every path.
     */
    private void closeCamera() {
        try {
            mCameraLock.acquire();
            if (mCameraCaptureSession != null) {
                mCameraCaptureSession.close();
                mCameraCaptureSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mCaptureImageReader != null) {
                mCaptureImageReader.close();
                mCaptureImageReader = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            mCameraLock.release();
        }
    }

    /**
     * Recreates the camera SurfaceTexture on each call, bound to mCameraTextureID and sized to
     * mPreviewSize so camera buffers match. The frame listener is attached only here, so it must
     * be set first. Without an open device it stops after building the surface.
     */
    private void createCaptureSession() {
        try {
            if (null != mPreviewSize) {
                releasePreviewSurface();
                mCameraTexture = new SurfaceTexture(mCameraTextureID);
                mCameraTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                Log.d(TAG, "getVLCameraID()="+ mCameraTextureID);
                mPreviewSurface = new Surface(mCameraTexture);
                mCameraTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
            }
            if (mCameraDevice == null || null == mPreviewSurface) {
                return;
            }

            List<Surface> list;
            if (ChannelConst.needAddSurface()) {
                // When the channel asks for it, a YUV ImageReader sized to mCaptureSize with room
                // for two images becomes a second session output, with its listener set to null
                // here.
                mCaptureImageReader = ImageReader.newInstance(mCaptureSize.getWidth(), mCaptureSize.getHeight(),
                        ImageFormat.YUV_420_888, 2);
                mCaptureImageReader.setOnImageAvailableListener(null, mBackgroundHandler);
                list = Arrays.asList(mPreviewSurface, mCaptureImageReader.getSurface());
            } else {
                list = Arrays.asList(mPreviewSurface);
            }
            // Configuration finishes asynchronously in mSessionStateCallback.onConfigured, which
            // starts the repeating preview.
            mCameraDevice.createCaptureSession(list, mSessionStateCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "createCaptureSession " + e.toString());
        } catch (IllegalStateException e) {
            Log.e(TAG, "createCaptureSession: " + e.getMessage());
        }
    }

    /**
     * Needs mGpuApi set, because getVLCameraID calls through it, and an open device for the
     * session to be created.
     */
    public void startVLPreview() {
        mCameraTextureID = getVLCameraID();
        createCaptureSession();
    }

    /**
     * Uses the preview template with the camera texture surface as its only target, and keeps the
     * builder in mRequestBuilder so setFlashlightStatus can resubmit it.
     */
    private CaptureRequest createPreviewRequest() {
        if (mCameraDevice == null || mPreviewSurface == null) {
            return null;
        }
        try {
            mRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mRequestBuilder.addTarget(mPreviewSurface);
            // The two are equal only when getCameraInfo found a range containing 20 fps; otherwise
            // the template's own fps range is kept.
            if (mDefaultFps.equals(mPreviewFps)) {
                mRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mPreviewFps);
            }
            return mRequestBuilder.build();
        } catch (CameraAccessException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * These return the fusion size from BaseController, which can differ from mPreviewSize when
     * 1440x1080 is not offered.
     */
    public int getCameraPreviewHeight() {
        return fusionHeight;
    }

    public int getCameraPreviewWidth() {
        return fusionWidth;
    }

    public int getVLCameraID() {
        return getGpuApi().getArgsInt(GlesBase.NativeGetArgsType.GET_ARGS_VLCAMERA_TEXTURE_ID);
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener lister) {
        this.mOnFrameAvailableListener = lister;
    }

    /**
     * Draws only while streaming and after GpuApi reports it has started, passing the native
     * engine pointer.
     */
    public void onDraw() {
        if (mGpuApi != null && mStreaming) {
            long surfaceEngine = mGpuApi.ptr;
            if (mGpuApi.isStart()) {
                mGpuApi.nativeDraw(surfaceEngine);
            }
        }
    }

    /**
     * Unlike onDraw, this does not check mStreaming.
     */
    public void onEdit() {
        if (mGpuApi != null) {
            long surfaceEngine = mGpuApi.ptr;
            if (mGpuApi.isStart()) {
                mGpuApi.nativeEdit(surfaceEngine);
            }
        }
    }

    /**
     * Latches the newest camera frame into the GL texture; SurfaceTexture requires this on the
     * thread whose GL context owns that texture.
     */
    public void updateTexture() {
        if (mCameraTexture != null) {
            mCameraTexture.updateTexImage();
        }
    }


    private boolean mIsFlashLightEnable = false;

    /**
     * Needs a configured session, since it reuses mRequestBuilder and mCameraCaptureSession. The
     * preview target and fps carry over, and only FLASH_MODE changes. Returns true once the new
     * repeating request is submitted, and false on CameraAccessException.
     */
    public boolean setFlashlightStatus(boolean enable) {
        try {
            if (enable) {
                mRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH);
                mCameraCaptureSession.setRepeatingRequest(mRequestBuilder.build(), null, mBackgroundHandler);
            } else {
                mRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF);
                mCameraCaptureSession.setRepeatingRequest(mRequestBuilder.build(), null, mBackgroundHandler);
            }
            mIsFlashLightEnable = enable;
            return true;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        LogUtils.e("switch flash light fail");
        return false;
    }

    /**
     * Reads the torch state from the builder's FLASH_MODE, and returns false before any request
     * has been built.
     */
    public boolean isIsFlashLightEnable() {
        if (mRequestBuilder == null) {
            return false;
        }

        return mRequestBuilder.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH;
    }

    /**
     * acquireLatestImage skips older queued images. Each acquired image is closed whether or not
     * it is forwarded, freeing one of the reader's two buffers. Frames go on only while streaming
     * with a frame callback set.
     */
    private ImageReader.OnImageAvailableListener mOnPreviewImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader imageReader) {
            Image image = imageReader.acquireLatestImage();
            if (image != null) {
                if (mStreaming && mCamera2FrameCallback != null) {
                    byte[] bytes = CameraUtil.YUV_420_888_data(image);
                    mCamera2FrameCallback.onCameraFrame(bytes, image.getWidth(), image.getHeight());
                }
                image.close();
            }
        }
    };

}
