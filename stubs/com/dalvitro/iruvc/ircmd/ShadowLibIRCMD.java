// Stand-in for the module's command library (libircmd): answers LibIRCMD's native calls from the
// thermal module stand-in (ThermalModule), which keeps what is set and answers it back. Calls it
// does not answer here succeed with status 0.
package com.dalvitro.iruvc.ircmd;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.utils.PreviewStartParam_t;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "com.dalvitro.iruvc.ircmd.LibIRCMD")
public class ShadowLibIRCMD {
    /** Each test starts with the module as it leaves the factory. */
    @Resetter
    public static void reset() {
        ThermalModule.reset();
    }

    @Implementation
    protected static int get_device_info(int infoType, byte[] data, long id) {
        ThermalModule.deviceInfo(infoType, data);
        return 0;
    }

    @Implementation
    protected static int preview_start(PreviewStartParam_t param, long id) {
        ThermalModule.preview(true);
        return 0;
    }

    @Implementation
    protected static int preview_stop(int sensorId, long id) {
        ThermalModule.preview(false);
        return 0;
    }

    @Implementation
    protected static int set_prop_tpd_params(int propId, int value, long id) {
        ThermalModule.set("tpd", propId, value);
        return 0;
    }

    @Implementation
    protected static int get_prop_tpd_params(int propId, int[] out, long id) {
        out[0] = ThermalModule.get("tpd", propId);
        return 0;
    }

    @Implementation
    protected static int set_prop_image_params(int propId, int value, long id) {
        ThermalModule.set("image", propId, value);
        return 0;
    }

    @Implementation
    protected static int get_prop_image_params(int propId, int[] out, long id) {
        out[0] = ThermalModule.get("image", propId);
        return 0;
    }

    @Implementation
    protected static int set_prop_auto_shutter_params(int propId, int value, long id) {
        ThermalModule.set("shutter", propId, value);
        return 0;
    }

    @Implementation
    protected static int get_prop_auto_shutter_params(int propId, int[] out, long id) {
        out[0] = ThermalModule.get("shutter", propId);
        return 0;
    }

    @Implementation
    protected static int restore_default_cfg(int dpc, long id) {
        ThermalModule.restoreDefaults();
        return 0;
    }

    /**
     * Fills both NUC tables from the module's flash when isRomNuc, and gives a new
     * temperature-correction handle.
     */
    @Implementation
    protected static long read_nuc(int dis, int index, short[] nucBuffer, short[] nucVbuffer, boolean isRomNuc, long id) {
        if (isRomNuc) {
            ThermalModule.nucTable(1, nucBuffer);
            ThermalModule.nucTable(0, nucVbuffer);
        }
        return ThermalModule.newHandle();
    }

    @Implementation
    protected static long update_org_env_param(long id, int emissivity1024, long tu1024) {
        return id;
    }
}
