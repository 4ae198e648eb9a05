/*
 * Declares static JNI entry points into the native library ircmd_mini640, which the static
 * initializer loads when the class is first initialized. Every device call takes an id_camera
 * handle, and most return an int status. Values read back from the device are written into
 * caller-supplied arrays, while setters take plain values. Only the public methods are reachable
 * from outside the package.
 */
package com.dalvitro.iruvc.sdkisp;

import com.dalvitro.iruvc.utils.PreviewStartParam_t;

public class LibIRI2CMini640CMD {
    static {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and class
        // initialization fails, so no method here can be called.
        System.loadLibrary("ircmd_mini640");
    }

    static native String iri2cmini640cmd_version();

    /**
     * Thin wrapper that forwards to the native version query and returns its string unchanged.
     */
    static String getIRI2CMini640CMDVersion() {
        return iri2cmini640cmd_version();
    }


    public static native int update_fw(byte[] file, int file_len, long id_camera);

    public static native int get_device_info(int info_type, byte[] file, long id_camera);

    /**
     * start_capture, get_capture_data and exit_capture are marked deprecated and are not public.
     */
    @Deprecated
    static native int start_capture(long id_camera);

    @Deprecated
    static native int get_capture_data(long id_camera);

    @Deprecated
    static native int exit_capture(long id_camera);

    /**
     * The stream settings arrive as one PreviewStartParam_t object, while preview_stop needs only
     * the stream type.
     */
    public static native int preview_start(PreviewStartParam_t param, long id_camera);

    public static native int preview_stop(int stream_type, long id_camera);

    static native int y16_preview_start(int stream_type, int stream_format, long id_camera);

    static native int y16_preview_stop(int stream_type, long id_camera);

    static native int spi_config_save(int stream_type, long id_camera);

    static native int pseudo_color_set(int pseudo_index, int log, long id_camera);

    static native int pseudo_color_get(int pseudo_index, byte[] data, long id_camera);

    static native int preview_fps_set(int fps, long id_camera);

    static native int preview_fps_get(int[] fps, long id_camera);

    public static native int get_prop_image_params(int prop_id, int[] values, long id_camera);

    public static native int set_prop_image_params(int prop_id, int value, long id_camera);

    public static native int get_prop_tpd_params(int prop_id, int[] values, long id_camera);

    public static native int set_prop_tpd_params(int prop_id, int value, long id_camera);

    /**
     * Unlike the other property getters, this one fills a long[] rather than an int[].
     */
    static native int get_prop_overexposure_params(int prop_id, long[] values, long id_camera);

    static native int set_prop_overexposure_params(int prop_id, int value, long id_camera);

    static native int get_prop_auto_shutter_params(int prop_id, int[] values, long id_camera);

    public static native int set_prop_auto_shutter_params(int prop_id, int value, long id_camera);

    static native int get_prop_self_adaption_en(byte[] values, long id_camera);

    static native int set_prop_self_adaption_en(byte values, long id_camera);

    static native int set_prop_isothermal_param(int level_num, int mode, long id_camera);

    static native int get_prop_isothermal_param(int[] level_num, int[] mode, long id_camera);

    static native int set_prop_isothermal_switch(int level_num, byte mode, long id_camera);

    static native int get_prop_isothermal_switch(int level_num, byte[] mode, long id_camera);

    public static native int shutter_sta_set(int state, long id_camera);

    /**
     * Two byte arrays receive the results, so the caller must allocate both.
     */
    static native int shutter_sta_get(byte[] state, byte[] param_one, long id_camera);

    static native int rmcover_sts_switch(int state, long id_camera);

    static native int rmcover_auto_calc(byte state, long id_camera);

    public static native int shutter_update(long id_camera);

    static native int tpd_show_frame_temp(int show, byte[] showClick, long id_camera);

    static native int tpd_hide_frame_temp(int showClick, long id_camera);

    static native int zoom_center_up(int inName, int value, long id_camera);

    static native int zoom_center_down(int inName, int value, long id_camera);

    static native int zoom_position_up(int cmd, int inName, int[] value, long id_camera);

    static native int zoom_position_down(int cmd, int inName, int[] value, long id_camera);

    static native int load_prop_default_params(int set, long id_camera);

    public static native int restore_default_cfg(int set, long id_camera);

    static native int dpc_add_point(int[] value, long id_camera);

    static native int dpc_remove_point(int[] value, long id_camera);

    static native int tpd_ktbt_recal_1point(int inName, long id_camera);

    static native int set_tpd_ktbt_recal_2point(int inName, int value, long id_camera);

    /**
     * The max, min and combined temperature getters fill the given int[] rather than returning a
     * value.
     */
    static native int tpd_get_max_temp(int[] inName, long id_camera);

    static native int tpd_get_min_temp(int[] inName, long id_camera);

    static native int tpd_get_max_min_temp_info(int[] inName, long id_camera);

    /**
     * Point, line and rectangle queries take their region in one int array and return readings in
     * a separate one.
     */
    static native int tpd_get_point_temp_info(int[] in, int[] out, long id_camera);

    static native int tpd_get_line_temp_info(int[] in, int[] out, long id_camera);

    static native int tpd_get_rect_temp_info(int[] in, int[] out, long id_camera);

    public static native int shutter_manual_switch(int state, long id_camera);

    /**
     * The isothermal title is passed as raw bytes, together with the high and low temperatures,
     * high_temp_r, _g and _b as doubles, and two digital gear values.
     */
    static native int set_isothermal_temp_fixed(byte[] title, double temp_high,
                                                double temp_low, double high_temp_r, double high_temp_g, double high_temp_b, int low_temp_digital_gear,
                                                int high_temp_digital_gear, long id_camera);


    static native int set_isothermal_temp_without_fix(int digital_gear_low,
                                                      int digital_gear_high, long id_camera);


    /**
     * Unlike most calls, this one returns a float result rather than an int status code.
     */
    static native float temp_correction(float introom_temp, byte[] time,
                                        float shutterTemperature, float coverTemperature,
                                        float temp_r, float temp_b, float temp_im, long id_camera);

    public static native void temp_correction_release(long id_camera);

    public static native long read_nuc(long id_camera);

    /**
     * Both vtemp getters write into the supplied int[] and return a status.
     */
    public static native int cur_vtemp_get(int[] vtemp, long id_camera);

    public static native int shutter_vtemp_get(int[] vtemp, long id_camera);


}
