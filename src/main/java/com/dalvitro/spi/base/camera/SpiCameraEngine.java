/*
 * Declares the camera engine operations that callers use, and hands out the controller singleton
 * as the only instance. In the shown implementation, lifecycle calls such as start and stop are
 * asynchronous and report back through the callback interfaces nested in the controller. init must
 * run before them, because it creates the camera and command objects they use.
 */
package com.dalvitro.spi.base.camera;

import com.dalvitro.baselibrary.global.CameraViewState;
import com.dalvitro.spi.base.camera.SpiDualView.DualViewOnFrameListener;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.spi.SPIDualCamera;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;

public abstract class SpiCameraEngine {

    /**
     * Always returns the same controller singleton, so every caller shares one device, one handler
     * thread and one set of frame buffers.
     */
    public static SpiCameraEngine getInstance() {
        return SpiCameraController.getInstance();
    }

    /**
     * The byte arrays are written in place on each frame. mixImagSrc must hold dualViewLength
     * bytes, and the sensor and temperature arrays must hold sensorAndTempTotalLength/2 bytes.
     */
    public abstract void init(DualViewOnFrameListener dualViewOnFrameListener,
                              final SynchronizedBitmap syncimage,
                              final int imageWidth,
                              final int imageHeight,
                              final int dualViewLength,
                              final byte[] mixImagSrc,
                              final byte[] sensorARGBImg,
                              final byte[] sensorImagSrc,
                              final byte[] sensorTemperatureSrc,
                              final byte[] sensorTemperatureRotate,
                              final int frameLength,
                              final int sensorAndTempTotalLength);

    public abstract void start(SpiCameraController.OnStartResultCallBack onStartResultCallBack);

    public abstract void stop(SpiCameraController.OnStopResultCallBack onStopResultCallBack);

    public abstract void resume();

    public abstract void pause();

    public abstract void release();

    public abstract boolean isInit();

    public abstract SPIDualCamera getSpiDualCamera();

    public abstract Camera2Wrapper getmCamera2Wrapper();

    public abstract void setGainSwitching(boolean isGainSwitching);

    public abstract IRCMD getIrcmd();

    public abstract void setCameraViewState(CameraViewState cameraViewState);

    public abstract void setRotate(boolean rotate);

    public abstract boolean isFirstFrame();

    /**
     * Only a new init undoes this, because the stored align callback is nulled and init is what
     * recreates it.
     */
    public abstract void clearIAlignCallback();

    public abstract void pauseOnFrameCallback();

    public abstract void resumeOnFrameCallback();
}
