/*
 * Drives an SPI dual camera and its IR command channel as one shared instance, and turns each raw
 * frame into the caller's image, temperature and pseudocolor buffers. init builds the camera
 * objects and the two frame callbacks but starts nothing. start, stop, pause, resume and release
 * only post messages, and one background handler thread runs the matching handle methods in the
 * order they were posted. The device state field decides which transitions may run. mLock is
 * shared by the frame callback and the release path, so the fields that release nulls are not
 * cleared while a frame is being processed. init must run before start, because start uses the
 * camera and command objects that init creates.
 */
package com.dalvitro.spi.base.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.spi.IAlignCallback;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.iruvc.spi.SPIDualCamera;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.camera.SpiDualView.DualViewOnFrameListener;
import com.dalvitro.spi.base.util.SPIParamsUtil;
import com.tencent.mmkv.MMKV;

public class SpiCameraController extends SpiCameraEngine {


    private static final String TAG = "SpiCameraController";

    /**
     * Created lazily by getInstance, and the constructor starts the handler thread, so one handler
     * thread is started when this instance first exists.
     */
    private static SpiCameraController mInstance = null;

    private SPIDualCamera mSpiDualCamera;
    private Camera2Wrapper mCamera2Wrapper;
    private IRCMD mIrcmd;
    private DualViewOnFrameListener mDualViewOnFrameListener;
    /**
     * Guards writes to the device state and the whole frame callback body. handleRelease takes it
     * to null the command object and scratch buffers, so a frame in progress finishes before they
     * disappear.
     */
    private final Object mLock = new Object();
    private CameraViewState cameraViewState;
    private DeviceState mDeviceState = DeviceState.NONE;
    /**
     * ARGB scratch buffer of width*height*4 bytes. It holds the pseudocolor image before that
     * image is rotated into the caller's buffer.
     */
    private byte[] imagDst180Rgb;
    /**
     * Scratch copies of the temperature half and the image half of the current frame, each
     * sensorAndTempTotalLength/2 bytes long.
     */
    private byte[] sensorYUV422Tep;
    private byte[] sensorYUV422Img;

    private MMKV mmkv = MMKV.defaultMMKV();

    private IAlignCallback iAlignCallback;
    private IFrameCallback iFrameCallback;

    /**
     * Volatile because the frame callback clears it on the camera's callback thread, while
     * isFirstFrame may be read from other threads.
     */
    private volatile boolean isFirstFrame = true;

    private int frameRateCount = 0;

    /**
     * When true, the temperature data is rotated right 90 degrees into sensorTemperatureRotate.
     * When false, it is copied there unchanged.
     */
    private boolean rotate = true;

    private LibIRProcess.AutoGainSwitchInfo_t auto_gain_switch_info = new LibIRProcess.AutoGainSwitchInfo_t();
    private LibIRProcess.GainSwitchParam_t gain_switch_param = new LibIRProcess.GainSwitchParam_t();

    /**
     * Set through setGainSwitching. While it is true, the frame callback skips both automatic gain
     * switching and overexposure protection.
     */
    private boolean isGainSwitching = false;


    private HandlerThread mEventHandlerThread;
    private EventHandler mEventHandler;

    /**
     * Message codes read by EventHandler. The public lifecycle methods post these codes instead of
     * touching the hardware on the caller's thread.
     */
    private static final int EVENT_START = 1;
    private static final int EVENT_STOP = 2;
    private static final int EVENT_RESUME = 3;
    private static final int EVENT_PAUSE = 4;
    private static final int EVENT_RELEASE = 5;


    /**
     * Private, so getInstance is the only way to get an instance. The thread is started before the
     * handler is built on its looper, because getLooper returns null for a thread that has not
     * been started.
     */
    private SpiCameraController() {
        mEventHandlerThread = new HandlerThread("device_controller");
        mEventHandlerThread.start();
        mEventHandler = new EventHandler(mEventHandlerThread.getLooper());
    }

    /**
     * Synchronized so that two threads calling at the same time cannot create two controllers and
     * two handler threads.
     */
    public synchronized static SpiCameraController getInstance() {
        if (mInstance == null) {
            mInstance = new SpiCameraController();
        }
        return mInstance;
    }


    @Override
    public void init(DualViewOnFrameListener dualViewOnFrameListener, final SynchronizedBitmap syncimage,
                     final int imageWidth,
                     final int imageHeight,
                     final int dualViewLength,
                     final byte[] mixImagSrc,
                     final byte[] sensorARGBImg,
                     final byte[] sensorImagSrc,
                     final byte[] sensorTemperatureSrc,
                     final byte[] sensorTemperatureRotate,
                     final int frameLength,
                     final int sensorAndTempTotalLength) {
        mSpiDualCamera = new SPIDualCamera(
                SPIParamsUtil.getSpiSpeed(),
                3,
                SPIParamsUtil.getSpiDev());
        mCamera2Wrapper = new Camera2Wrapper(mSpiDualCamera);
        mIrcmd = new ConcreteIRCMDBuilder()
                .setIrcmdType(IRCMDType.SPI_IR_256_384)
                .setI2cPath(SPIParamsUtil.getI2cPathByPlatform())
                .setSlaveAddress(0x3c)
                .build();
        mDualViewOnFrameListener = dualViewOnFrameListener;

        // The sensor block that follows the mixed image is split in half. For
        // sensorAndTempTotalLength 196608, each half is 98304 bytes: the image half starts at byte
        // dualViewLength of a frame, and the temperature half starts at dualViewLength+98304.
        int temperaturelength = sensorAndTempTotalLength / 2;
        int temperatureSrcPos = dualViewLength + temperaturelength;
        Log.d(TAG, "sensorAndTempTotalLength=" + sensorAndTempTotalLength);
        Log.d(TAG, "temperaturelength=" + temperaturelength);

        final LibIRProcess.ImageRes_t finalimageRes = new LibIRProcess.ImageRes_t();
        finalimageRes.height = (char) imageWidth;
        finalimageRes.width = (char) imageHeight;

        imagDst180Rgb = new byte[imageWidth * imageHeight * 4];

        // Temperatures are converted to Kelvin and scaled to the sensor's raw units
        gain_switch_param.above_pixel_prop = 0.05f;
        // For a threshold setting of 100, the stored value is (100+273.15)*64 = 23881.6, which the
        // int cast truncates to 23881.
        gain_switch_param.above_temp_data = (int) ((Constant.GAIN_SWITCH_ABOVE_TEMP + 273.15) * 16.0 * 4.0);
        gain_switch_param.below_pixel_prop = 0.98f;
        gain_switch_param.below_temp_data = (int) ((Constant.GAIN_SWITCH_BELOW_TEMP + 273.15) * 16.0 * 4.0);
        auto_gain_switch_info.switch_frame_cnt = 36;
        auto_gain_switch_info.waiting_frame_cnt = 24;

        final int low_gain_over_temp_data = (int) ((Constant.OVER_PROTECT_LOW_GAIN_TEMP + 273.15) * 16.0 * 4.0);
        final int high_gain_over_temp_data = (int) ((Constant.OVER_PROTECT_HIGH_GAIN_TEMP + 273.15) * 16.0 * 4.0);

        sensorYUV422Tep = new byte[temperaturelength];
        sensorYUV422Img = new byte[temperaturelength];

        // Entering INIT is what lets handleStart proceed on first use; a controller still in NONE
        // is refused.
        updateState(DeviceState.INIT);

        // Overwrites only the mixed-image part of the shared buffer. The copy is done under the
        // bitmap's data lock so that it does not interleave with other holders of that lock.
        iAlignCallback = new IAlignCallback() {
            @Override
            public void onFrame(byte[] alignimage) {
                LogUtils.i("iAlignCallback: onFrame");
                synchronized (syncimage.dataLock) {
                    System.arraycopy(alignimage, 0, mixImagSrc, 0, dualViewLength);
                }
            }
        };

        iFrameCallback = new IFrameCallback() {

            @Override
            public void onFrame(final byte[] frame) {
                // A one-byte frame carries no image data. It only asks the listener to restart
                // USB.
                if (frame.length == 1) {
                    if (mDualViewOnFrameListener != null) {
                        mDualViewOnFrameListener.onRestartUSB();
                    }
                } else {
                    // Held for the whole frame so handleRelease cannot null mIrcmd or the scratch
                    // buffers part way through. The mIrcmd null check then skips any frames that
                    // arrive after release.
                    synchronized (mLock) {
                    if (syncimage != null && frameLength != 0 && mIrcmd != null) {
                        syncimage.start = true;
                        synchronized (syncimage.dataLock) {

                            // Frame layout is the mixed image first, then the image half, then the
                            // temperature half. Each half is staged through a scratch array before
                            // it reaches the caller's buffers.
                            System.arraycopy(frame, 0, mixImagSrc, 0, dualViewLength);
                            System.arraycopy(frame, dualViewLength, sensorYUV422Img, 0, temperaturelength);
                            System.arraycopy(sensorYUV422Img, 0, sensorImagSrc, 0, temperaturelength);

                            System.arraycopy(frame, temperatureSrcPos, sensorYUV422Tep, 0, temperaturelength);
                            System.arraycopy(sensorYUV422Tep, 0, sensorTemperatureSrc, 0, temperaturelength);

                            if (rotate) {
                                LibIRProcess.rotateRight90(sensorYUV422Tep, finalimageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemperatureRotate);
                            } else {
                                System.arraycopy(sensorYUV422Tep, 0, sensorTemperatureRotate, 0, temperaturelength);
                            }
                            // Read on every frame, so a change to the stored switch setting takes
                            // effect on the next frame. A missing key counts as automatic
                            // switching.
                            String autoSwith = mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString());
                            if (TempZoneSwitchState.AUTOSWITCH.toString().equals(autoSwith)) {
                                if (mDualViewOnFrameListener != null && !isGainSwitching) {
                                    // The command object reports gain switch state and result
                                    // through this callback, which forwards both to the listener.
                                    mIrcmd.autoGainSwitch(sensorTemperatureSrc, finalimageRes, auto_gain_switch_info, gain_switch_param, new IRCMD.AutoGainSwitchCallback() {
                                        @Override
                                        public void onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus) {
                                            LogUtils.i("AutoGain onAutoGainSwitchState gainselStatus : " + gainselStatus.getValue());
                                            mDualViewOnFrameListener.onAutoGainSwitchState((gainselStatus.getValue()));
                                        }

                                        @Override
                                        public void onAutoGainSwitchResult(int result) {
                                            LogUtils.i("AutoGain onAutoGainSwitchResult  result: " + result);
                                            mDualViewOnFrameListener.onAutoGainSwitchResult(result);
                                        }
                                    });
                                }
                            }
                            // Overexposure protection is on when the key was never stored. Its
                            // return code is passed to the listener on every frame that reaches
                            // this check.
                            boolean antiburn_prot = mmkv.decodeBool("ANTI_BURN_PROT", true);
                            if (antiburn_prot && !isGainSwitching && mDualViewOnFrameListener != null) {
                                int ret = mIrcmd.avoidOverexposure(sensorTemperatureSrc, finalimageRes, low_gain_over_temp_data, high_gain_over_temp_data, 0.001f, 48, 84, null);
                                mDualViewOnFrameListener.onAvoidOverexposure(ret);
                            }
                            // The pseudocolor ARGB image is built and rotated into sensorARGBImg
                            // only in the two drag view states; otherwise both conversion steps
                            // are skipped.
                            if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState ||
                            CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                                LibIRProcess.convertYuyvMapToARGBPseudocolor(sensorImagSrc, (int) (imageHeight * imageWidth), CommonParams.PseudoColorType.PSEUDO_WHITE_HOT, imagDst180Rgb);
                                LibIRProcess.rotateLeft90(imagDst180Rgb, finalimageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBImg);
                            }

                            // Fires onCancelLoading once per arming; calling setFirstFrame(true)
                            // re-arms it for the next full frame.
                            if (isFirstFrame) {
                                setFirstFrame(false);
                                if (mDualViewOnFrameListener != null) {
                                    mDualViewOnFrameListener.onCancelLoading();
                                }
                            }
                        }
                    }
                    }
                }
            }
        };
    }

    /**
     * Returns immediately. handleStart later runs on the handler thread, and the callback is
     * invoked there.
     */
    @Override
    public void start(OnStartResultCallBack onStartResultCallBack) {
        mEventHandler.sendMessage(obtainMessage(EVENT_START, onStartResultCallBack));
    }

    @Override
    public void stop(OnStopResultCallBack onStopResultCallBack) {
        mEventHandler.sendMessage(obtainMessage(EVENT_STOP, onStopResultCallBack));
    }

    @Override
    public void resume() {
        mEventHandler.sendMessage(obtainMessage(EVENT_RESUME, null));
    }

    @Override
    public void pause() {
        mEventHandler.sendMessage(obtainMessage(EVENT_PAUSE, null));
    }

    @Override
    public void release() {
        mEventHandler.sendMessage(obtainMessage(EVENT_RELEASE, null));
    }

    @Override
    public boolean isInit() {
        // Every state except NONE and RELEASED counts as initialized, including STOPPED, PAUSED
        // and the transition states.
        return mDeviceState != DeviceState.NONE && mDeviceState != DeviceState.RELEASED;
    }


    private void updateState(DeviceState state) {
        synchronized (mLock) {
            mDeviceState = state;
        }
    }


    /**
     * Only the INIT and RELEASED states may start. The previous state is kept so that a failed
     * start can restore it.
     */
    private void handleStart(OnStartResultCallBack onStartResultCallBack) {
        if (mDeviceState == DeviceState.RELEASED || mDeviceState == DeviceState.INIT) {
            DeviceState mPreDeviceState = mDeviceState;
            updateState(DeviceState.STARTING);
            GPIOUtils.powerUpControl();
            if (mCamera2Wrapper == null)
                mCamera2Wrapper = new Camera2Wrapper(mSpiDualCamera);
            mCamera2Wrapper.startCamera();

            mIrcmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0, CommonParams.StartPreviewSource.SOURCE_SENSOR, 25,
                    CommonParams.StartPreviewMode.VOSPI_MODE);
            // 设置画面颠倒
            int upDownState = mIrcmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP, CommonParams.PropImageParamsValue.MirrorFlipType.MIRROR_FLIP);
            if (iFrameCallback != null) {
                mSpiDualCamera.setFrameCallback(iFrameCallback);
            }
            if (iAlignCallback != null) {
                mSpiDualCamera.setAlignCallback(iAlignCallback);
            }
            mSpiDualCamera.startPreview();

            // Success depends only on the mirror flip command's return code. A nonzero code undoes
            // the preview, the camera and the callbacks in turn before onFail is called.
            if (upDownState == 0) {
                updateState(DeviceState.RUNNING);
                if (onStartResultCallBack != null) {
                    LogUtils.e(TAG, "device start success");
                    onStartResultCallBack.onSuccess();
                }
            } else {
                mIrcmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
                mCamera2Wrapper.stopCamera();
                mSpiDualCamera.stopPreview();
                mSpiDualCamera.setFrameCallback(null);
                mSpiDualCamera.setAlignCallback(null);
                updateState(mPreDeviceState);
                LogUtils.e(TAG, "device start fail, error code " + upDownState);
                if (onStartResultCallBack != null) {
                    onStartResultCallBack.onFail();
                }
            }
        } else {
            LogUtils.e(TAG, "device cannot start, current state is " + mDeviceState);
            if (onStartResultCallBack != null) {
                onStartResultCallBack.onFail();
            }
        }
    }


    /**
     * Only a RUNNING device can stop. The preview, camera and callbacks are torn down before the
     * stop result is checked.
     */
    private void handleStop(OnStopResultCallBack onStopResultCallBack) {
        if (mDeviceState == DeviceState.RUNNING) {
            updateState(DeviceState.STOPPING);
            int result = mIrcmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
            LogUtils.i("SpiDualFragment result ->" + result);
            if (mCamera2Wrapper != null)
                mCamera2Wrapper.stopCamera();
            mSpiDualCamera.stopPreview();
            mSpiDualCamera.setFrameCallback(null);
            mSpiDualCamera.setAlignCallback(null);
            if (result == 0) {
                // Waits 200 ms before reporting success.
                SystemClock.sleep(200);
                updateState(DeviceState.STOPPED);
                if (onStopResultCallBack != null) {
                    LogUtils.e(TAG, "device stop success");
                    onStopResultCallBack.onSuccess();
                }
            } else {
                updateState(DeviceState.RUNNING);
                if (onStopResultCallBack != null) {
                    LogUtils.e(TAG, "device stop fail");
                    onStopResultCallBack.onFail();
                }
            }
        } else {
            LogUtils.e(TAG, "device cannot stop, current state is " + mDeviceState);
            if (onStopResultCallBack != null) {
                onStopResultCallBack.onFail();
            }
        }
    }

    /**
     * Pause and resume set the state without checking the current one, and they rely on init
     * having created the camera.
     */
    private void handlePause() {
        updateState(DeviceState.PAUSED);
        mSpiDualCamera.pausePreview();
    }

    private void handleResume() {
        updateState(DeviceState.RUNNING);
        mSpiDualCamera.resumePreview();
    }

    /**
     * The state is set to RELEASED first, so isInit turns false before the native camera is
     * destroyed.
     */
    private void handleRelease() {
        updateState(DeviceState.RELEASED);
        if (mSpiDualCamera != null) {
            mSpiDualCamera.nativeDestroy();
            mSpiDualCamera.setFrameCallback(null);
            mSpiDualCamera.setAlignCallback(null);
        }
        // The frame callback checks mIrcmd under the same lock, so once these fields are nulled it
        // skips its work instead of touching the cleared buffers.
        synchronized (mLock) {
            mIrcmd = null;
            mDualViewOnFrameListener = null;
            imagDst180Rgb = null;
            sensorYUV422Tep = null;
            sensorYUV422Img = null;
            mCamera2Wrapper = null;
        }
    }

    @Override
    public SPIDualCamera getSpiDualCamera() {
        return mSpiDualCamera;
    }

    @Override
    public Camera2Wrapper getmCamera2Wrapper() {
        return mCamera2Wrapper;
    }

    @Override
    public void setGainSwitching(boolean isGainSwitching) {
        this.isGainSwitching = isGainSwitching;
    }

    @Override
    public IRCMD getIrcmd() {
        return mIrcmd;
    }

    @Override
    public void setCameraViewState(CameraViewState cameraViewState) {
        this.cameraViewState = cameraViewState;
    }

    @Override
    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    private void textFrameRate() {
        frameRateCount++;
        if (frameRateCount >= 100) {
            frameRateCount = 0;
            Log.i("DualView->onFrame", "测试帧率100帧");
        }
    }

    /**
     * Public beyond the engine interface. Passing true makes the next full frame trigger
     * onCancelLoading again.
     */
    public void setFirstFrame(boolean firstFrame) {
        isFirstFrame = firstFrame;
    }

    @Override
    public boolean isFirstFrame() {
        return isFirstFrame;
    }

    /**
     * Also nulls the stored align callback, so a later handleStart no longer registers it.
     */
    @Override
    public void clearIAlignCallback() {
        if (isInit()) {
            iAlignCallback = null;
            mSpiDualCamera.setAlignCallback(null);
        }
    }

    /**
     * Detaches the frame callback while the preview keeps running. resumeOnFrameCallback
     * reattaches the same stored callback.
     */
    @Override
    public void pauseOnFrameCallback() {
        if (isInit())
            mSpiDualCamera.setFrameCallback(null);
    }

    @Override
    public void resumeOnFrameCallback() {
        if (isInit()) {
            if (iFrameCallback != null) {
                mSpiDualCamera.setFrameCallback(iFrameCallback);
            }
        }
    }

    /**
     * Runs on the device_controller thread, so the handle methods execute one at a time in the
     * order their messages were posted.
     */
    private class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_START:
                    LogUtils.d(TAG, "EVENT_START begin");
                    OnStartResultCallBack onStartResultCallBack = (OnStartResultCallBack) msg.obj;
                    handleStart(onStartResultCallBack);
                    LogUtils.d(TAG, "EVENT_START end");
                    break;
                // A stop message runs the stop handler and then the release handler in one pass,
                // so the state ends as RELEASED whether the stop succeeded or not.
                case EVENT_STOP:
                    LogUtils.d(TAG, "EVENT_STOP begin");
                    OnStopResultCallBack onStopResultCallBack = (OnStopResultCallBack) msg.obj;
                    handleStop(onStopResultCallBack);
                    LogUtils.d(TAG, "EVENT_STOP end");
                    LogUtils.d(TAG, "EVENT_RELEASE begin");
                    handleRelease();
                    LogUtils.d(TAG, "EVENT_RELEASE end");
                    break;
                case EVENT_RESUME:
                    LogUtils.d(TAG, "EVENT_RESUME begin");
                    handleResume();
                    LogUtils.d(TAG, "EVENT_RESUME end");
                    break;
                case EVENT_PAUSE:
                    LogUtils.d(TAG, "EVENT_PAUSE begin");
                    handlePause();
                    LogUtils.d(TAG, "EVENT_PAUSE end");
                    break;
                case EVENT_RELEASE:
                    LogUtils.d(TAG, "EVENT_RELEASE begin");
                    handleRelease();
                    LogUtils.d(TAG, "EVENT_RELEASE end");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes a pooled Message aimed at the event handler, carrying the callback or null as its
     * object.
     */
    final public Message obtainMessage(int messageId, Object obj) {
        return Message.obtain(mEventHandler, messageId, obj);
    }

    /**
     * Both result callbacks are invoked on the handler thread, not on the thread that called start
     * or stop.
     */
    public interface OnStartResultCallBack {
        void onSuccess();

        void onFail();
    }

    public interface OnStopResultCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * NONE is the state before init. STARTING and STOPPING mark work in progress on the handler
     * thread.
     */
    public enum DeviceState {
        NONE,
        INIT,
        STARTING,
        RUNNING,
        STOPPING,
        STOPPED,
        PAUSED,
        RELEASED
    }
}
