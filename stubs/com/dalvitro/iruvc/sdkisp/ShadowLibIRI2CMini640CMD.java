// Stand-in for the mini 640 module's command library (libircmd_mini640): answers
// LibIRI2CMini640CMD's native calls from the thermal module stand-in (ThermalModule), like
// ShadowLibIRCMD. Calls it does not answer here succeed with status 0.
package com.dalvitro.iruvc.sdkisp;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.utils.PreviewStartParam_t;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each call here is passed to ThermalModule under the same "tpd", "image" and "shutter" property
 * groups that ShadowLibIRCMD uses. Unlike that stub, no call here sleeps.
 */
@Implements(LibIRI2CMini640CMD.class)
public class ShadowLibIRI2CMini640CMD {

    @Implementation
    protected static int get_device_info(int info_type, byte[] file, long id_camera) {
        ThermalModule.deviceInfo(info_type, file);
        return 0;
    }

    @Implementation
    protected static int preview_start(PreviewStartParam_t param, long id_camera) {
        ThermalModule.preview(true);
        return 0;
    }

    @Implementation
    protected static int preview_stop(int stream_type, long id_camera) {
        ThermalModule.preview(false);
        return 0;
    }

    @Implementation
    protected static int set_prop_tpd_params(int prop_id, int value, long id_camera) {
        ThermalModule.set("tpd", prop_id, value);
        return 0;
    }

    @Implementation
    protected static int get_prop_tpd_params(int prop_id, int[] values, long id_camera) {
        values[0] = ThermalModule.get("tpd", prop_id);
        return 0;
    }

    @Implementation
    protected static int set_prop_image_params(int prop_id, int value, long id_camera) {
        ThermalModule.set("image", prop_id, value);
        return 0;
    }

    @Implementation
    protected static int get_prop_image_params(int prop_id, int[] values, long id_camera) {
        values[0] = ThermalModule.get("image", prop_id);
        return 0;
    }

    @Implementation
    protected static int set_prop_auto_shutter_params(int prop_id, int value, long id_camera) {
        ThermalModule.set("shutter", prop_id, value);
        return 0;
    }

    @Implementation
    protected static int restore_default_cfg(int set, long id_camera) {
        ThermalModule.restoreDefaults();
        return 0;
    }

    /** A temperature-correction handle for the module's own tables. */
    @Implementation
    protected static long read_nuc(long id_camera) {
        return 1;
    }
}
