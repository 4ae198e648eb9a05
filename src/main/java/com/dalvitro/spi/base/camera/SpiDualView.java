/*
 * Runs an SPI-connected dual camera through start, stop, pause, resume, restart, release and
 * power-down, and splits each incoming frame into buffers the caller supplies. Public calls post
 * messages to one HandlerThread, where EventHandler runs the blocking handle methods one at a time
 * and posts their results to SpiDualDeviceListener on the main thread. finalCommend holds the
 * latest requested command, and after each start, stop or restart the handler compares it to
 * decide whether to drop queued messages, retry, or chain the opposite command. IFrameCallback
 * copies image and temperature data under the SynchronizedBitmap lock, runs gain switching and
 * overexposure checks, and reports the first frame after each start. activityIsRun must be true
 * when EVENT_START runs, or the attempt ends early and the handler powers the device down.
 */
package com.dalvitro.spi.base.camera;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.GPIOUtils;
import com.dalvitro.iruvc.dual.ConcreateDualBuilder;
import com.dalvitro.iruvc.dual.DualType;
import com.dalvitro.iruvc.dual.DualUVCCamera;
import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.spi.IAlignCallback;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.R;
import com.dalvitro.spi.base.util.SPIParamsUtil;
import com.tencent.mmkv.MMKV;

/**
 * One instance owns one event thread. The expected order is: construct it, call
 * setActivityIsRun(true), call start, and finally call onDestroy, which quits the thread.
 */
public class SpiDualView {
    private static final String TAG = "SpiDualView";

    /**
     * These codes serve as EventHandler message types and are also stored in finalCommend. Within
     * this class, EVENT_POWER_DOWN is only ever stored in finalCommend and is never sent as a
     * message.
     */
    private static final int EVENT_START = 1;
    private static final int EVENT_STOP = 2;
    private static final int EVENT_RESUME = 3;
    private static final int EVENT_PAUSE = 4;
    private static final int EVENT_RELEASE = 5;
    private static final int EVENT_RESTART = 6;
    private static final int EVENT_POWER_DOWN = 7;

    /**
     * Settings are read from here on every frame (TEMP_ZONE_SWITCH, ANTI_BURN_PROT) and by
     * setAutoGainSwitchWaitFrameCnt (CURRENT_GAIN_STATE), so a changed value takes effect on the
     * next frame.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    private DualViewOnFrameListener mDualViewOnFrameListener;

    /**
     * This is the frame rate passed to ircmd.startPreview in handleStart.
     */
    private int DEFAULT_PREVIEW_FPS = 25;
    private DualUVCCamera mDualUVCCamera;
    private IFrameCallback iFrameCallback;
    private IAlignCallback iAlignCallback;

    /**
     * handleStart sets this to true on the event thread and the frame callback clears it; volatile
     * makes each write visible to the other thread.
     */
    private volatile boolean isFirstFrame = true;
    private int frameRateCount = 0;
    /**
     * ARGB pseudocolor output holding frWidth * frHeight * 4 bytes, which is then rotated into the
     * caller's sensorARGBImg.
     */
    private byte[] imagDst180Rgb;
    /**
     * Staging buffers of tempDataLen bytes each, for the temperature part and the sensor image
     * part of a frame.
     */
    private byte[] sensorYUV422Tep;
    private byte[] sensorYUV422Img;
    private CameraViewState cameraViewState;
    /**
     * When true, temperature data is rotated right 90 degrees into sensorTemperatureRotate; when
     * false, it is copied unchanged.
     */
    private boolean rotate = true;

    private IRCMD ircmd;

    /**
     * These counters persist across frames because autoGainSwitch updates them on each call.
     * setAutoGainSwitchWaitFrameCnt resets them.
     */
    private LibIRProcess.AutoGainSwitchInfo_t auto_gain_switch_info = new LibIRProcess.AutoGainSwitchInfo_t();
    private LibIRProcess.GainSwitchParam_t gain_switch_param = new LibIRProcess.GainSwitchParam_t();
    /**
     * Set from outside through setGainSwitching. While it is true, the frame callback skips both
     * auto gain switching and burn protection.
     */
    private boolean isGainSwitching = false;

    /**
     * Guards the writes to mDeviceState in updateState.
     */
    private final Object mLock = new Object();

    private DeviceState mDeviceState = DeviceState.NONE;

    private HandlerThread mEventHandlerThread;
    private EventHandler mEventHandler;
    /**
     * Holds the latest command requested by the public methods, or -1 before any request.
     * EventHandler reads it after each handled event.
     */
    private int finalCommend = -1;
    /**
     * Every SpiDualDeviceListener callback is posted through here so that it runs on the main
     * thread, never on the event thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SpiDualDeviceListener spiDualDeviceListener;
    /**
     * Defaults to false. handleStart, handleReStart and EventHandler abandon their work as soon as
     * they see it false.
     */
    private boolean activityIsRun;
    private Camera2Wrapper mCamera2Wrapper;

    public SpiDualView(DualViewOnFrameListener mDualViewOnFrameListener, SpiDualDeviceListener spiDualDeviceListener,
                       SynchronizedBitmap syncimage, int frWidth, int frHeight, int dualLength,
                       byte[] mixImagSrc, byte[] sensorARGBImg, byte[] sensorImagSrc,
                       byte[] sensorTemperatureSrc, byte[] sensorTemperatureRotate,
                       int frLength, int sensorAndTempTotalLength) {
        this.mDualViewOnFrameListener = mDualViewOnFrameListener;
        this.spiDualDeviceListener = spiDualDeviceListener;
        // init must run first, because the frame callback built below calls ircmd and handleStart
        // uses mDualUVCCamera.
        init(Utils.getApp());
        // The frame is laid out as the mixed image in [0, dualLength), the sensor image in the
        // next tempDataLen bytes, and temperature from tepPos. For example, with dualLength 100
        // and a total of 60, tempDataLen is 30 and tepPos is 130.
        int tempDataLen = sensorAndTempTotalLength / 2;
        int tepPos = dualLength + tempDataLen;
        LogUtils.d("SpiDualView","sensorAndTempTotalLength=" + sensorAndTempTotalLength);
        LogUtils.d("SpiDualView","temperaturelength=" + tempDataLen);
        LibIRProcess.ImageRes_t imageRes = new LibIRProcess.ImageRes_t();
        // imageRes describes the sensor grid to the rotation and gain routines. Its height takes
        // frWidth and its width takes frHeight.
        imageRes.height = (char) frWidth;
        imageRes.width = (char) frHeight;

        imagDst180Rgb = new byte[frWidth * frHeight * 4];
        gain_switch_param.above_pixel_prop = 0.05f;
        // Celsius is shifted by 273.15 and scaled by 16 * 4, then truncated. For example, 100
        // degrees gives (373.15 * 64) = 23881.6, which becomes 23881.
        gain_switch_param.above_temp_data = (int) ((Constant.GAIN_SWITCH_ABOVE_TEMP + 273.15) * 16 * 4);

        gain_switch_param.below_pixel_prop = 0.98f;
        gain_switch_param.below_temp_data = (int) ((Constant.GAIN_SWITCH_BELOW_TEMP + 273.15) * 16 * 4);

        // These are starting values only. setAutoGainSwitchWaitFrameCnt later rewrites
        // waiting_frame_cnt to 8 or 120.
        auto_gain_switch_info.switch_frame_cnt = 12;
        auto_gain_switch_info.waiting_frame_cnt = 8;
        // Captured once here, so the frame callback keeps using the constant values as they stood
        // at construction.
        int overProtectLowGainTemp = Constant.OVER_PROTECT_LOW_GAIN_TEMP;
        int overProtectHighGainTemp = Constant.OVER_PROTECT_HIGH_GAIN_TEMP;

        sensorYUV422Tep = new byte[tempDataLen];
        sensorYUV422Img = new byte[tempDataLen];

        // The event thread starts here so that messages can be posted right after construction.
        // startEventThread replaces it if it has died.
        mEventHandlerThread = new HandlerThread("spi_controller");
        mEventHandlerThread.start();
        mEventHandler = new EventHandler(mEventHandlerThread.getLooper());

        updateState(DeviceState.INIT);

        // Copies only the first dualLength bytes into mixImagSrc, under the same lock as the frame
        // callback. handleStart registers it only after a successful startPreview, and
        // clearIAlignCallback drops it.
        iAlignCallback = new IAlignCallback() {
            @Override
            public void onFrame(byte[] frame) {
                LogUtils.i("iAlignCallback: onFrame");
                synchronized (syncimage.dataLock) {
                    System.arraycopy(frame, 0, mixImagSrc, 0, dualLength);
                }
            }
        };

        iFrameCallback = new IFrameCallback() {
            @Override
            public void onFrame(byte[] frame) {
                // A single-byte frame signals that the USB connection must be restarted
                if (frame.length == 1) {
                    DualViewOnFrameListener restartListener = SpiDualView.this.mDualViewOnFrameListener;
                    if (restartListener != null) {
                        restartListener.onRestartUSB();
                    }
                    return;
                }
                // Frames are dropped when there is no shared bitmap or frLength is 0, so the
                // buffers below stay untouched.
                if (syncimage == null || frLength == 0) {
                    return;
                }
                syncimage.start = true;
                // All copies and conversions happen under dataLock, so a reader that also takes
                // dataLock sees one whole frame rather than a mix of two.
                synchronized (syncimage.dataLock) {
                    System.arraycopy(frame, 0, mixImagSrc, 0, dualLength);
                    // The sensor image passes through the private staging buffer and then into the
                    // caller's sensorImagSrc.
                    System.arraycopy(frame, dualLength, sensorYUV422Img, 0, tempDataLen);
                    System.arraycopy(sensorYUV422Img, 0, sensorImagSrc, 0, tempDataLen);
                    // Temperature data begins at tepPos, right after the sensor image block.
                    System.arraycopy(frame, tepPos, sensorYUV422Tep, 0, tempDataLen);
                    System.arraycopy(sensorYUV422Tep, 0, sensorTemperatureSrc, 0, tempDataLen);

                    if (rotate) {
                        LibIRProcess.rotateRight90(sensorYUV422Tep, imageRes,
                                CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemperatureRotate);
                    } else {
                        System.arraycopy(sensorYUV422Tep, 0, sensorTemperatureRotate, 0, tempDataLen);
                    }

                    // Automatic gain switching (unless a temperature zone is chosen) and burn
                    // protection watch every frame while no switch is in progress. Burn protection
                    // reports its start as 0 and its end as 1.
                    String zone = mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString());
                    // The listener is read once into a local, so the checks and the callbacks
                    // below all use the same reference even if onDestroy clears the field
                    // meanwhile.
                    DualViewOnFrameListener listener = SpiDualView.this.mDualViewOnFrameListener;
                    if (TempZoneSwitchState.AUTOSWITCH.toString().equals(zone) && listener != null && !isGainSwitching) {
                        // autoGainSwitch works on the unrotated temperature in
                        // sensorTemperatureSrc and carries its counters in auto_gain_switch_info
                        // from one frame to the next.
                        ircmd.autoGainSwitch(sensorTemperatureSrc, imageRes, auto_gain_switch_info, gain_switch_param, new IRCMD.AutoGainSwitchCallback() {
                            @Override
                            public void onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus) {
                                listener.onAutoGainSwitchState(gainselStatus.getValue());
                            }

                            @Override
                            public void onAutoGainSwitchResult(int result) {
                                listener.onAutoGainSwitchResult(result);
                            }
                        });
                    }
                    if (mmkv.decodeBool("ANTI_BURN_PROT", true) && listener != null && !isGainSwitching) {
                        // The low-gain and high-gain limits are converted to raw units with the
                        // same formula as the gain switch thresholds. The remaining arguments are
                        // passed unchanged.
                        ircmd.avoidOverexposure(sensorTemperatureSrc, imageRes, (int) ((overProtectLowGainTemp + 273.15) * 16 * 4),
                                (int) ((overProtectHighGainTemp + 273.15) * 16 * 4), 0.001f, 48, 84, overexposed -> listener.onAvoidOverexposure(overexposed ? 0 : 1));
                    }

                    // Pseudocolor output is built only in the two drag-view states. In any other
                    // state, sensorARGBImg keeps its last content.
                    if (CameraViewState.DRAGVIEW_STATE1 == cameraViewState || CameraViewState.DRAGVIEW_STATE2 == cameraViewState) {
                        LibIRProcess.convertYuyvMapToARGBPseudocolor(sensorImagSrc, frHeight * frWidth,
                                CommonParams.PseudoColorType.PSEUDO_WHITE_HOT, imagDst180Rgb);
                        LibIRProcess.rotateLeft90(imagDst180Rgb, imageRes,
                                CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, sensorARGBImg);
                    }

                    // handleStart sets the flag back to true on each start, so onCancelLoading
                    // fires once per successful start.
                    if (isFirstFrame) {
                        setFirstFrame(false);
                        if (listener != null) {
                            listener.onCancelLoading();
                        }
                    }
                }
            }
        };
    }

    private void init(Context context) {
        // Builds the dual camera and the IRCMD command channel. Camera2Wrapper wraps the same
        // DualUVCCamera, so start and stop through Camera2 act on this device.
        mDualUVCCamera = new ConcreateDualBuilder()
                .setDualType(DualType.SPI_DUAL)
                .setDualSize(640, 480)
                .setIRSize(192, 256)
                .setVLSize(480, 640)
                .setDataFlowMode(CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT)
                .setI2cMode(3)
                .setI2cPath(SPIParamsUtil.getSpiDev())
                .setI2cSpeed(SPIParamsUtil.getSpiSpeed())
                .build();
        //init Camera2.
        mCamera2Wrapper = new Camera2Wrapper(mDualUVCCamera);
        ircmd = new ConcreteIRCMDBuilder()
                .setIrcmdType(IRCMDType.SPI_IR_256_384)
                .setI2cPath(SPIParamsUtil.getI2cPathByPlatform())
                .setSlaveAddress(0x3c)
                .build();
    }

    public DualUVCCamera getSpiDualCamera() {
        return mDualUVCCamera;
    }

    public Camera2Wrapper getCamera2Wrapper(){
        return mCamera2Wrapper;
    }


    /**
     * While this is true, the frame callback skips both the gain switch and the burn protection
     * calls.
     */
    public void setGainSwitching(boolean isSwitching) {
        isGainSwitching = isSwitching;
    }

    public IRCMD getIrcmd() {
        return ircmd;
    }

    /**
     * Only the two drag-view states make the frame callback produce ARGB pseudocolor output.
     */
    public void setCameraViewState(CameraViewState cameraViewState) {
        this.cameraViewState = cameraViewState;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    /**
     * Counts calls and logs once every 100, then resets the count to 0.
     */
    private void textFrameRate() {
        if (++frameRateCount >= 100) {
            frameRateCount = 0;
            Log.i("DualView->onFrame", "测试帧率100帧");
        }
    }

    public void setFirstFrame(boolean firstFrame) {
        isFirstFrame = firstFrame;
    }

    public boolean isFirstFrame() {
        return isFirstFrame;
    }

    /**
     * Clearing the field also stops later handleStart calls from registering the align callback
     * again.
     */
    public void clearIAlignCallback() {
        iAlignCallback = null;
        mDualUVCCamera.setAlignCallback(null);
    }

    /**
     * The callback object is kept, so resumeOnFrameCallback can attach it again.
     */
    public void pauseOnFrameCallback() {
        mDualUVCCamera.setFrameCallback(null);
    }

    public void resumeOnFrameCallback() {
        if (iFrameCallback != null) {
            mDualUVCCamera.setFrameCallback(iFrameCallback);
        }
    }

    /**
     * Only writes take the lock. getDeviceState and the handle methods read mDeviceState directly.
     */
    private void updateState(DeviceState state) {
        synchronized (mLock) {
            LogUtils.i(TAG, "updateState : " + state);
            mDeviceState = state;
        }
    }

    /**
     * Returns startPreview's result (0 on success) or -1. In POWERDOWN it does not start; instead
     * it records EVENT_RESTART and posts onRestart, so recovery goes through reStart.
     */
    private int handleStart(boolean connect) {
        int res = -1;
        if (this.mDeviceState == DeviceState.POWERDOWN) {
            finalCommend = EVENT_RESTART;
            if (spiDualDeviceListener != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        spiDualDeviceListener.onRestart();
                    }
                });
            }
        } else {
            DeviceState oldState = mDeviceState;
            updateState(DeviceState.STARTING);
            // Power is switched on only for a connecting start and only when GPIO reports no power
            // yet.
            if (connect && !GPIOUtils.isRealPowerUp()) {
                GPIOUtils.powerUpControl();
            }
            setFirstFrame(true);
            // activityIsRun is checked before and after startPreview. If the page has left, the
            // method returns with the state still STARTING.
            if (activityIsRun == false) {
                return res;
            }
            res = ircmd.startPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0
                    , CommonParams.StartPreviewSource.SOURCE_SENSOR
                    , DEFAULT_PREVIEW_FPS
                    , CommonParams.StartPreviewMode.VOSPI_MODE
                    , CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT);
            if (activityIsRun == false) {
                return res;
            }
            // Frame and align callbacks are attached before onStartPreview, so the first frames
            // already reach them.
            if (res == 0) {
                // res keeps the startPreview result; the mirror/flip result does not affect it.
                ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP
                        , CommonParams.PropImageParamsValue.MirrorFlipType.MIRROR_FLIP);
                if (iFrameCallback != null) {
                    mDualUVCCamera.setFrameCallback(iFrameCallback);
                }
                if (iAlignCallback != null) {
                    mDualUVCCamera.setAlignCallback(iAlignCallback);
                }
                mDualUVCCamera.onStartPreview();
                updateState(DeviceState.RUNNING);

                // The event thread sleeps a full second before reporting success, which holds back
                // every queued event for that time.
                SystemClock.sleep(1000);
                if (spiDualDeviceListener != null) {
                    LogUtils.e(TAG, "device start success");
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            spiDualDeviceListener.onStartSuccess();
                        }
                    });
                }
            } else {
                // The previous state is restored on failure, so a retried EVENT_START runs from
                // the same state.
                updateState(oldState);
                LogUtils.e(TAG, "device start fail, error code " + res);
                if (spiDualDeviceListener != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            spiDualDeviceListener.onStartFail();
                        }
                    });
                }
            }
        }
        return res;
    }

    /**
     * Stops the device, forces STOPPED whatever the stop result was, and starts again with
     * power-up. Forcing STOPPED is what lets a device in POWERDOWN start again.
     */
    private int handleReStart() {
        if (activityIsRun == false) {
            return -1;
        }
        int ret = handleStop();
        if (activityIsRun == false) {
            return ret;
        }
        updateState(DeviceState.STOPPED);
        if (activityIsRun == false) {
            return ret;
        }
        return handleStart(true);
    }

    /**
     * Returns 0 only when GPIO reports power and stopPreview returns 0. If the device is
     * unpowered, res stays -1, the old state comes back and onStopFail is posted. Calling it while
     * already STOPPED also reports onStopFail.
     */
    private int handleStop() {
        int res = -1;
        if (this.mDeviceState != DeviceState.STOPPED) {
            DeviceState oldState = mDeviceState;
            updateState(DeviceState.STOPPING);
            mDualUVCCamera.onStopPreview();
            mDualUVCCamera.setFrameCallback(null);
            mDualUVCCamera.setAlignCallback(null);
            if (GPIOUtils.isRealPowerUp()) {
                res = ircmd.stopPreview(CommonParams.PreviewPathChannel.PREVIEW_PATH0);
            }
            LogUtils.i("SpiDualFragment result ->" + res);
            if (res == 0) {
                // Waits 200 ms before marking STOPPED and reporting success.
                SystemClock.sleep(200);
                updateState(DeviceState.STOPPED);
                if (spiDualDeviceListener != null) {
                    LogUtils.e(TAG, "device stop success");
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            spiDualDeviceListener.onStopSuccess();
                        }
                    });
                }
            } else {
                updateState(oldState);
                if (spiDualDeviceListener != null) {
                    LogUtils.e(TAG, "device stop fail");
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            spiDualDeviceListener.onStopFail();
                        }
                    });
                }
            }
        } else {
            LogUtils.e(TAG, "device cannot stop, current state is " + mDeviceState);
            if (spiDualDeviceListener != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        spiDualDeviceListener.onStopFail();
                    }
                });
            }
        }
        return res;
    }

    /**
     * The state is set before the camera call, and no result is checked.
     */
    private void handlePause() {
        updateState(DeviceState.PAUSED);
        mDualUVCCamera.onPausePreview();
    }

    private void handleResume() {
        updateState(DeviceState.RUNNING);
        mDualUVCCamera.onResumePreview();
    }

    /**
     * The stop result is ignored. Power is cut and the state becomes RELEASED even if stopping
     * failed.
     */
    private void handleRelease() {
        handleStop();
        GPIOUtils.powerDownControl();
        updateState(DeviceState.RELEASED);
        if (spiDualDeviceListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    spiDualDeviceListener.onReleased();
                }
            });
        }
    }

    /**
     * Pending events and posted listener callbacks are removed, and the event thread is quit.
     */
    public void onDestroy() {
        // The callbacks are detached first, because the fields they use are cleared next.
        mDualUVCCamera.setFrameCallback(null);
        mDualUVCCamera.setAlignCallback(null);
        ircmd = null;
        mDualViewOnFrameListener = null;
        spiDualDeviceListener = null;
        imagDst180Rgb = null;
        sensorYUV422Tep = null;
        sensorYUV422Img = null;
        mCamera2Wrapper = null;
        mEventHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mEventHandlerThread.quitSafely();
    }

    /**
     * The message targets whichever handler is current, so messages sent after startEventThread go
     * to the new thread.
     */
    public final Message obtainMessage(int what, Object obj) {
        return Message.obtain(mEventHandler, what, obj);
    }

    /**
     * EVENT_START is queued only once Camera2 reports it has opened. After onDestroy,
     * mCamera2Wrapper is null and this does nothing.
     */
    public void start() {
        if (mCamera2Wrapper != null) {
            //Start up Camera2.
            mCamera2Wrapper.startCamera(new Camera2Wrapper.CameraStatusListener() {
                @Override
                public void onOpened() {
                    finalCommend = EVENT_START;
                    // Rebuilds the event thread if it has died, before sending EVENT_START.
                    if (!mEventHandlerThread.isAlive()) {
                        LogUtils.d(TAG, "mEventHandlerThread isAlive false");
                        startEventThread();
                    }
                    if (mEventHandlerThread.isInterrupted()) {
                        LogUtils.d(TAG, "mEventHandlerThread isInterrupted true");
                        startEventThread();
                    }
                    mEventHandler.sendMessage(obtainMessage(EVENT_START, null));
                }

                @Override
                public void onDisconnected() {

                }

                @Override
                public void onError() {
                    ToastUtils.showLong(Utils.getApp().getString(R.string.camera_error));
                }
            });
        }
    }

    /**
     * Camera2 is stopped first. After powerDown the hardware is already off, so no EVENT_STOP is
     * queued and finalCommend stays EVENT_POWER_DOWN.
     */
    public void stop() {
        if (mCamera2Wrapper != null) {
            //Stop Camera2
            mCamera2Wrapper.stopCamera();
        }
        if (finalCommend != EVENT_POWER_DOWN) {
            finalCommend = EVENT_STOP;
            mEventHandler.sendMessage(obtainMessage(EVENT_STOP, null));
        }
    }

    /**
     * pause and resume do not touch finalCommend, so they never change how a running start or stop
     * ends.
     */
    public void resume() {
        mEventHandler.sendMessage(obtainMessage(EVENT_RESUME, null));
    }

    public void pause() {
        mEventHandler.sendMessage(obtainMessage(EVENT_PAUSE, null));
    }

    public void release() {
        // Pending events are discarded, so the release runs next.
        mEventHandler.removeCallbacksAndMessages(null);
        mEventHandler.sendMessage(obtainMessage(EVENT_RELEASE, null));
    }

    public void reStart() {
        finalCommend = EVENT_RESTART;
        mEventHandler.sendMessage(obtainMessage(EVENT_RESTART, null));
    }

    /**
     * Runs on the caller's thread, not through the event queue, and sets POWERDOWN at once.
     * Camera2 is stopped only when the top activity's class name contains neither of the two
     * names.
     */
    public void powerDown() {
        LogUtils.d(TAG, "powerDown");
        updateState(DeviceState.POWERDOWN);
        if (GPIOUtils.isRealPowerUp()) {
            GPIOUtils.powerDownControl();
        }
        mDualUVCCamera.onStopPreview();
        finalCommend = EVENT_POWER_DOWN;
        Activity topActivity = ActivityUtils.getTopActivity();

        if (topActivity != null && !topActivity.getClass().getName().contains("SpiHomeActivity")
                && !topActivity.getClass().getName().contains("ManualAlignActivity")) {

            LogUtils.d("powerDown stopCamera");

            stopCamera();
        }

    }

    public void stopCamera(){
        LogUtils.d(TAG,"camera2 stopCamera");
        if (mCamera2Wrapper != null){
            LogUtils.d(TAG,"camera2 mCamera2Wrapper is not null");
            mCamera2Wrapper.stopCamera();
        }
    }

    /**
     * Creates a fresh thread and handler and does not quit the previous thread.
     */
    public void startEventThread() {
        mEventHandlerThread = new HandlerThread("spi_controller");
        mEventHandlerThread.start();
        mEventHandler = new EventHandler(mEventHandlerThread.getLooper());
    }

    /**
     * Runs on the event thread, one message at a time, so the handle methods never overlap.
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
                    if (spiDualDeviceListener != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                spiDualDeviceListener.onBeginStart();
                            }
                        });
                    }
                    // After the start: if the page has left, the device powers down; if a stop was
                    // requested meanwhile, the queue is cleared and the stop runs; on success
                    // duplicate starts are dropped; on failure with START still wanted, the start
                    // is retried at once with no delay.
                    int res = handleStart(true);
                    if (activityIsRun == false) {
                        mEventHandler.removeCallbacksAndMessages(null);
                        powerDown();
                        return;
                    }
                    if (finalCommend == EVENT_STOP) {
                        mEventHandler.removeCallbacksAndMessages(null);
                        mEventHandler.sendMessage(obtainMessage(EVENT_STOP, null));
                        return;
                    } else {
                        if (res == 0) {
                            if (finalCommend == EVENT_START) {
                                mEventHandler.removeCallbacksAndMessages(null);
                            }
                        } else {
                            if (finalCommend == EVENT_START) {
                                mEventHandler.removeCallbacksAndMessages(null);
                                mEventHandler.sendMessage(obtainMessage(EVENT_START, null));
                            }
                        }
                    }
                    LogUtils.d(TAG, "EVENT_START end");
                    LogUtils.d(TAG, "EVENT_START end finalCommend : " + finalCommend);
                    break;
                case EVENT_STOP:
                    LogUtils.d(TAG, "EVENT_STOP begin");
                    // If a start was requested during the stop, the queue is replaced by a single
                    // EVENT_START. If the stop is still the wanted command, leftover messages are
                    // dropped.
                    handleStop();
                    if (finalCommend == EVENT_START) {
                        mEventHandler.removeCallbacksAndMessages(null);
                        mEventHandler.sendMessage(obtainMessage(EVENT_START, null));
                    }
                    if (finalCommend == EVENT_STOP) {
                        mEventHandler.removeCallbacksAndMessages(null);
                    }
                    LogUtils.d(TAG, "EVENT_STOP end");
                    LogUtils.d(TAG, "EVENT_STOP end finalCommend : " + finalCommend);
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
                case EVENT_RESTART:
                    LogUtils.d(TAG, "EVENT_RESTART begin");
                    if (spiDualDeviceListener != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                spiDualDeviceListener.onBeginStart();
                            }
                        });
                    }
                    // A failed restart is retried as whichever command is current, RESTART or
                    // START. A success clears the queue only when one of those two is current.
                    int resStart = handleReStart();
                    LogUtils.d(TAG, "EVENT_RESTART end");
                    LogUtils.d(TAG, "EVENT_RESTART end finalCommend : " + finalCommend);
                    if (activityIsRun == false) {
                        mEventHandler.removeCallbacksAndMessages(null);
                        powerDown();
                        return;
                    }
                    if (resStart == 0) {
                        if (finalCommend == EVENT_RESTART
                                || finalCommend == EVENT_START) {
                            mEventHandler.removeCallbacksAndMessages(null);
                        }
                    } else {
                        if (finalCommend == EVENT_RESTART) {
                            mEventHandler.removeCallbacksAndMessages(null);
                            mEventHandler.sendMessage(obtainMessage(EVENT_RESTART, null));
                        }
                        if (finalCommend == EVENT_START) {
                            mEventHandler.removeCallbacksAndMessages(null);
                            mEventHandler.sendMessage(obtainMessage(EVENT_START, null));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Runs from NONE to INIT at construction. Only powerDown sets POWERDOWN, and EVENT_RESTART
     * leaves it because handleReStart forces STOPPED before starting.
     */
    public enum DeviceState {
        NONE,
        INIT,
        STARTING,
        RUNNING,
        STOPPING,
        STOPPED,
        PAUSED,
        RELEASED,
        POWERDOWN
    }

    /**
     * Read without mLock, so the value may lag behind a concurrent update.
     */
    public DeviceState getDeviceState() {
        return mDeviceState;
    }

    /**
     * Overrides the command that EventHandler compares against once its current event finishes.
     */
    public void setFinalCommend(int finalCommend) {
        this.finalCommend = finalCommend;
    }

    public void setSpiDualDeviceListener(SpiDualDeviceListener spiDualDeviceListener) {
        this.spiDualDeviceListener = spiDualDeviceListener;
    }

    public boolean isActivityIsRun() {
        return activityIsRun;
    }

    /**
     * Must be true before EVENT_START runs. Setting it false makes an ongoing start or restart end
     * with powerDown.
     */
    public void setActivityIsRun(boolean activityIsRun) {
        this.activityIsRun = activityIsRun;
    }

    /**
     * Resets the switch counters and sets the wait to 8 frames when the stored gear is 1 and 120
     * frames when it is 0. Any other stored value leaves auto_gain_switch_info unchanged.
     */
    public void setAutoGainSwitchWaitFrameCnt() {
        int currentGear = mmkv.decodeInt("CURRENT_GAIN_STATE", 1);
        // 1: high gain, 0: low gain
        if (currentGear == 1) {
            LogUtils.d(TAG, "setAutoGainSwitchWaitFrameCnt HIGH_GAIN_FLAG");
            auto_gain_switch_info.switched_flag = 1;
            auto_gain_switch_info.cur_switched_cnt = 0;
            auto_gain_switch_info.cur_detected_high_cnt = 0;
            auto_gain_switch_info.cur_detected_low_cnt = 0;
            auto_gain_switch_info.waiting_frame_cnt = 8;
        } else if (currentGear == 0) {
            LogUtils.d(TAG, "setAutoGainSwitchWaitFrameCnt LOW_GAIN_FLAG");
            auto_gain_switch_info.switched_flag = 1;
            auto_gain_switch_info.cur_switched_cnt = 0;
            auto_gain_switch_info.cur_detected_high_cnt = 0;
            auto_gain_switch_info.cur_detected_low_cnt = 0;
            auto_gain_switch_info.waiting_frame_cnt = 120;
        }
    }

    /**
     * In this class every callback is posted to the main thread. onBeginStart comes before each
     * start or restart, and onRestart comes when a start is tried while in POWERDOWN.
     */
    public interface SpiDualDeviceListener {
        void onStartSuccess();

        void onStartFail();

        void onStopSuccess();

        void onBeginStart();

        void onStopFail();

        void onReleased();

        void onRestart();
    }

    /**
     * Called directly on the thread that delivers frames, not posted to the main thread.
     * onAutoGainSwitchState receives the GAINSELStatus value.
     */
    public interface DualViewOnFrameListener {
        void onCancelLoading();

        void onRestartUSB();

        void onAvoidOverexposure(int gear);

        void onAutoGainSwitchState(int gear);

        void onAutoGainSwitchResult(int gear);
    }
}
