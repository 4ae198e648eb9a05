/*
 * Binds Java to the USBDualCamera native library through static native methods only, loaded when
 * the class first initialises. nativeCreate takes no arguments and returns the handle that the
 * other calls take first. nativeAddUVCCamera and nativeAddIrUVCCamera pass further long handles to
 * that session. Compared with the SPI binding it adds separate flip and mirror calls, zoom about a
 * point, pseudocolour loaded from files and per-stream image settings, and it has no alignment
 * calls.
 */
package com.dalvitro.iruvc.dual;

import com.dalvitro.iruvc.spi.IFrameCallback;

class USBDualCamera {

    static {
        // A missing library makes this throw UnsatisfiedLinkError during class initialisation.
        System.loadLibrary("USBDualCamera");
    }

    static native long nativeCreate();

    static native int nativeDestroy(long handle);

    static native int nativeSetFrameCallback(long handle,IFrameCallback callback);

    static native int nativeUpdateFrame(long handle, int index, byte[] frame, int width, int height);

    static native int nativeAddUVCCamera(long handle, long uvcHandle, long isPlus);

    static native int nativeAddIrUVCCamera(long handle, long iruvcHandle);

    static native int nativeStartPreview(long handle);

    static native int nativeStopPreview(long handle);

    static native int nativeStartPreviewOrg(long id);

    /**
     * Besides the three sizes and a type, takes rotateMirror and kd, which the SPI init_preview
     * lacks.
     */
    static native int init_preview(long handle, int irWidth, int irHeight, int vlWidth, int vlHeight, int dualWidth, int dualHeight, int type, int rotateMirror, int kd);

    static native int nativeStartPreviewNormal(long handle);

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

    /**
     * Unlike set_zoom, also passes cx and cy as the centre of the zoom.
     */
    static native int set_zoom_with_point(long id, float zoom,float cx,float cy);

    static native int set_pseudocolor (long id, int index);

    static native int load_pseudocolor(long id, int size, byte[] data );

    static native int get_pseudocolor(long id, byte[] yuv);

    /**
     * set_vlmirror takes a mirror value, while set_vlMirror below takes none; the two names differ
     * only by letter case.
     */
    static native int set_vlmirror(long id, int mirror);

    static native int set_vlFlip(long id);

    static native int set_vlMirror(long id);

    static native int set_irFlip(long id);

    static native int set_irMirror(long id);

    static native int set_isothermal (long id, int en);

    static native int set_temp_h (long id, int h);

    static native int set_temp_l (long id, int l);

    static native int get_tempdata(long id, byte[] data);

    static native int get_vldata(long id,byte[] data);

    static native int get_fusion_tempdata(long id, byte[] data);

    static native int get_max_disparity(long id);

    static native int get_min_disparity(long id);

    static native int set_exception_catch(long id,int value);

    static native int load_parameters(long id, byte[] data, int len);

    static native int dual_calibration_start(long id, int count);

    static native int dual_calibration_recog_analysed(long id);

    static native int dual_calibration_next_pos(long id);

    static native int dual_calibration_camera_fixed(long id);

    static native int dual_calibration_save_data(long id, byte[] data);

    static native int dual_calibration_get_data(long id, byte[] data);

    static native int dual_calibration_reset(long id, int count);

    /**
     * These custom pseudocolour calls take a file path String, which none of the SPI binding's
     * pseudocolour calls do.
     */
    static native int set_custom_pseudocolor (long id, String filePath);

    static native int load_custom_pseudocolor (long id, String filePath, byte[] data);

    /**
     * The vl and ir image parameter calls share one signature of width, height, format and a
     * pixel_swap int for each stream.
     */
    static native int set_vl_image_params(long id, int width, int height, int format, int pixel_swap);

    static native int set_ir_image_params(long id, int width, int height, int format, int pixel_swap);

}
