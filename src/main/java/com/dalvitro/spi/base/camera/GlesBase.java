package com.dalvitro.spi.base.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalvitro.iruvc.spi.IFrameCallback;

import java.util.EnumMap;
import java.util.Map;

/**
 * Base of the GL preview views. It holds the type codes that the views and GpuApi pass to the
 * native renderer (libimage) with each argument they set or read. The codes GpuApi's own table
 * gives keep their values; the others follow from 0x22 on. As a view it keeps the arguments set
 * on it for its renderer, and powers its sensor through the PowerCtrl while its surface lives.
 */
public class GlesBase extends SurfaceView implements SurfaceHolder.Callback {

    /** Takes each preview buffer of the visible camera (CameraGpuController). */
    public interface VLPreviewFrame {
        void onPreviewFrame(byte[] data);
    }

    /**
     * enable powers the sensor and starts its preview (true once it runs), startcallback and
     * stopcallback frame the frames' delivery, disable ends it.
     */
    public interface PowerCtrl {
        boolean enable();

        void disable();

        void startcallback();

        void stopcallback();
    }

    protected boolean fwVersionGot;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private PowerCtrl mPowerCtrl;
    private final Map<NativeSetArgsType, byte[]> args = new EnumMap<>(NativeSetArgsType.class);
    private Surface encoderSurface;
    private IFrameCallback captureCallback;

    public GlesBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setMpowerCtrl(PowerCtrl powerCtrl) {
        mPowerCtrl = powerCtrl;
    }

    public void setArgs(NativeSetArgsType type, byte[] data) {
        args.put(type, data);
    }

    public void setRectifyData(byte[] data) {
        setArgs(NativeSetArgsType.SET_ARGS_TYPE_LOAD_PARAMETERS, data);
    }

    public void setEncoderSurface(Surface surface) {
        encoderSurface = surface;
    }

    public void setCaptureCallback(IFrameCallback callback) {
        captureCallback = callback;
    }

    /** Renders one frame; the renderer draws nothing that the view does not hold. */
    public void draw() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPowerCtrl != null && mPowerCtrl.enable()) {
            mPowerCtrl.startcallback();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPowerCtrl != null) {
            mPowerCtrl.stopcallback();
            mPowerCtrl.disable();
        }
    }

    public enum NativeSetArgsType {
        SET_ARGS_TYPE_LOAD_PARAMETERS(0x00),
        SET_ARGS_TYPE_SET_FUSION(0x01),
        SET_ARGS_TYPE_LOAD_PSEDOCOLOR(0x02),
        SET_ARGS_TYPE_SET_PSEDOCOLOR(0x03),
        SET_ARGS_TYPE_SET_DISP(0x04),
        SET_ARGS_TYPE_SET_TEMP_L(0x07),
        SET_ARGS_TYPE_SET_TEMP_H(0x08),
        SET_ARGS_TYPE_SET_FUSIONDATA(0x09),
        SET_ARGS_TYPE_SET_ISOTHERMAL(0x0b),
        SET_ARGS_ALIGN_START(0x0d),
        SET_ARGS_ALIGN_TRANSLATE_PARAMETER(0x0e),
        SET_ARGS_ALIGN_ROTATE_PARAMETER(0x0f),
        SET_ARGS_ALIGN_FINISH(0x10),
        SET_ARGS_STROKE_STRENGTH(0x16),
        SET_ARGS_TAKE_PHOTO(0x17),
        SET_ARGS_DISPLAY_WINDOWS(0x18),
        SET_ARGS_SUBDISPLAY_WINDOWS(0x19),
        SET_ARGS_PSEDOCOLOR_WINDOWS(0x1A),
        SET_ARGS_ENCODER_WINDOWS(0x1B),
        SET_ARGS_MAIN_WINDOWS(0x1C),
        SET_ARGS_CAPTURE_CALLBACK(0x1D),
        SET_ARGS_OSD_DATA(0x1E),
        SET_ARGS_DRAG_VIEW_SIZE(0x1F),
        SET_ARGS_DRAG_VIEW_POSITION(0x20),
        SET_ARGS_START_PREVIEW(0x21),
        SET_ARGS_RESET_LOAD_PARAMETERS(0x22),
        SET_ARGS_SPO_STRENGTH(0x23),
        SET_ARGS_SUBDISPLAY_OFFSET(0x24),
        SET_ARGS_SWATCH_CALLBACK(0x25),
        SET_ARGS_SWATCH_ENABLE(0x26),
        SET_ARGS_TEMP_CALLBACK(0x27),
        SET_ARGS_ISOTHERMAL_MODE(0x28),
        SET_ARGS_TYPE_SET_EDITDATA(0x29),
        SET_ATGS_UPDATE_CALLBACK(0x2A);

        private final int value;

        NativeSetArgsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum NativeGetArgsType {
        GET_ARGS_TYPE_FUSIONDATA(0x00),
        GET_ARGS_TYPE_VLDATA(0x01),
        GET_ARGS_TYPE_TEMPDATA(0x02),
        GET_ARGS_TYPE_FUSION(0x03),
        GET_ARGS_TYPE_PSEDOCOLOR(0x04),
        GET_ARGS_TYPE_MANUAL_REGISTRATION(0x05),
        GET_ARGS_DISP_DISTANCE(0x06),
        GET_ARGS_VLCAMERA_TEXTURE_ID(0x07);

        private final int value;

        NativeGetArgsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
