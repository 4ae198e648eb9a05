/*
 * Binds Java to the SpiDualCamera native library, and every method here is a static native entry
 * point. The library loads when the class is first initialised. A session starts with
 * nativeCreate, whose returned long is the first argument to every other call, and ends with
 * nativeDestroy on that value. Frames, parameters and calibration data cross the boundary as byte
 * arrays supplied by the caller, and the int results come straight from native code with no
 * Java-side checks.
 */
package com.dalvitro.iruvc.dual;

import com.dalvitro.iruvc.spi.IAlignCallback;
import com.dalvitro.iruvc.spi.IFrameCallback;

/**
 * Package-private, so only code in this package can reach these bindings.
 */
class SPIDualCamera {

    static {
        // Runs once during class initialisation, and if the library cannot be found it throws
        // UnsatisfiedLinkError and the class fails to initialise.
        System.loadLibrary("SpiDualCamera");
    }

    /**
     * Takes the frame size and an XML path up front, unlike the USB binding's nativeCreate. The
     * returned handle is the id used by the calls below.
     */
    static native long nativeCreate(int width, int height, String xmlPath);

    static native int nativeDestroy(long handle);

    static native int nativeSetFrameCallback(long id,IFrameCallback callback);

    static native int nativeUpdateFrame(long id, int index, byte[] frame, int width, int height);

    static native int nativeUpdateRGBAFrame(long id, int index, byte[] frame, int width, int height);

    static native int nativeStartPreview(long id);

    static native int nativePausePreview(long id);

    static native int nativeResumePreview(long id);

    static native int nativeStopPreview(long id);

    static native int nativeStartPreviewOrg(long id);

    static native int nativeStartPreviewNormal(long id);

    /**
     * Takes two input frames and three further arrays in one call, and no array sizes are checked
     * on the Java side.
     */
    static native int nativeDualProcFrames(long id,byte[] nv12IrData,byte[] nv12VlData,byte[] dispData,byte[] tempData,byte[] colorData);

    static native int set_fusion(long id, int mode);

    static native int get_fusion(long id, byte[] gray8Data);

    static native int set_fusiondata(long id,byte[] data);

    static native int get_fusiondata(long id, byte[] data);

    static native int set_disp(long id, int d);

    static native int get_disp(long id,byte[] gray16Data);

    static native int set_disp_x(long id,float x);

    static native int get_disp_x(long id,byte[] out1);

    static native int set_disp_y(long id,float y);

    static native int get_disp_y(long id ,byte[] out1);

    static native int set_zoom(long id, float zoom);

    static native int set_pseudocolor (long id, int index);

    static native int load_pseudocolor(long id, int size, byte[] data );

    static native int get_pseudocolor(long id, byte[] yuv);

    static native int set_vlmirror(long id, int mirror);

    static native int set_isothermal (long id, int en);

    static native int set_temp_h (long id, int h);

    static native int set_temp_l (long id, int l);

    static native int set_stroke_strength(long id, byte[] data);

    static native int get_tempdata(long id, byte[] data);

    static native int get_vldata(long id,byte[] data);

    static native int get_fusion_tempdata(long id, byte[] data);

    static native int get_manual_registration(long id, byte[] data);

    static native int set_align_start(long id, byte[] data);

    static native int set_align_finish(long id);

    static native int set_align_translate_parameter(long id, byte[] data);

    static native int set_align_rotate_parameter(long id, byte[] data);

    static native int load_parameters(long id, byte[] data, int len);

    static native int update_parameters(long id, byte[] data, int len);

    /**
     * dual_calibration_start and dual_calibration_reset both take a count, and the other
     * calibration calls take only the handle or a data array.
     */
    static native int dual_calibration_start(long id, int count);

    static native int dual_calibration_recog_analysed(long id);

    static native int dual_calibration_next_pos(long id);

    static native int dual_calibration_camera_fixed(long id);

    static native int dual_calibration_save_data(long id, byte[] data);

    static native int dual_calibration_get_data(long id, byte[] data);

    static native int dual_calibration_reset(long id, int count);

    /**
     * Takes the IR, visible and dual sizes plus a mode in one call, and the USB binding's version
     * adds rotateMirror and kd.
     */
    static native int init_preview(long id, int irWidth, int irHeight, int vlWidth, int vlHeight, int dualWidth, int dualHeight, int mode);

    static native int take_photo(long id,byte[] data);

    static native int nativeGetMinDisparity(long id);

    static native int nativeGetMaxDisparity(long id);

    /**
     * Registers an IAlignCallback, separate from the IFrameCallback set by nativeSetFrameCallback.
     */
    static native int nativeSetAlignCallback(long id,IAlignCallback callback);


}
