// Stand-in for the module's command library (libircmd): answers LibIRCMD's native calls from the
// thermal module stand-in (ThermalModule), which keeps what is set and answers it back. The
// module's firmware flash is a 256 KiB Winbond part (erased bytes read 0xFF, writing clears bits)
// and its state register (xdata 0x0C) reads 2 while the firmware runs and 1 after a reset into the
// updater. Once an update has written the flash and tagged it, the module runs that firmware: its
// project info (the version) is the image's first four bytes.
// Calls it does not answer here succeed with status 0.
package com.dalvitro.iruvc.ircmd;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.utils.PreviewStartParam_t;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Arrays;

@Implements(className = "com.dalvitro.iruvc.ircmd.LibIRCMD")
public class ShadowLibIRCMD {
    private static final byte[] flash = new byte[262144];
    private static final byte[] flashStatus = new byte[3];
    private static byte state = 2;
    private static boolean updated;
    /** The temperature property that selects the gain (0 low, 1 high), and how long a switch takes. */
    private static final int GAIN_SEL = 5;
    private static final long GAIN_SWITCH_MS = 1000;
    /** How long the sensor takes from the preview command to its stream (power-up, first shutter). */
    private static final long STREAM_START_MS = 1000;

    /** Each test starts with the module as it leaves the factory. */
    @Resetter
    public static void reset() {
        ThermalModule.reset();
        state = 2;
        updated = false;
    }

    @Implementation
    protected static int spi_write_tag(long handle) {
        updated = true;
        return 0;
    }

    @Implementation
    protected static int xdata_read(char addr, byte len, byte[] buffer, long handle) {
        if (addr == 0x0C) buffer[0] = state;
        return 0;
    }

    @Implementation
    protected static int sys_reset_to_update_fw(long handle) {
        state = 1;
        return 0;
    }

    @Implementation
    protected static int sys_reset_to_rom(long handle) {
        state = 2;
        return 0;
    }

    @Implementation
    protected static int spi_read_id(byte[] id, long handle) {
        id[2] = (byte) 0xEF;
        return 0;
    }

    @Implementation
    protected static int spi_write_status(byte index, byte status, long handle) {
        flashStatus[index] = status;
        return 0;
    }

    @Implementation
    protected static int spi_read_status(byte index, byte[] status, long handle) {
        status[0] = flashStatus[index];
        return 0;
    }

    @Implementation
    protected static int spi_erase_sector(int addr, char count, long handle) {
        if (addr < 0 || addr % 4096 != 0 || addr + count * 4096 > flash.length) return -1;
        Arrays.fill(flash, addr, addr + count * 4096, (byte) 0xFF);
        return 0;
    }

    @Implementation
    protected static int spi_write(int addr, int len, byte[] data, long handle) {
        if (addr < 0 || addr + len > flash.length) return -1;
        // Programming flash only clears bits, so only erased bytes take the data as it is.
        for (int i = 0; i < len; i++) flash[addr + i] &= data[i];
        return 0;
    }

    @Implementation
    protected static int spi_read(int addr, int len, byte[] data, long handle) {
        if (addr < 0 || addr + len > flash.length) return -1;
        System.arraycopy(flash, addr, data, 0, len);
        return 0;
    }

    @Implementation
    protected static int get_device_info(int infoType, byte[] data, long id) {
        ThermalModule.deviceInfo(infoType, data);
        if (infoType == 0 && updated) System.arraycopy(flash, 0, data, 0, Math.min(4, data.length));
        return 0;
    }

    /** The module's work takes this long of the caller's time. */
    private static void takes(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Implementation
    protected static int preview_start(PreviewStartParam_t param, long id) {
        takes(STREAM_START_MS);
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
        if (propId == GAIN_SEL && ThermalModule.get("tpd", propId) != value) {
            // A change of gain takes the module a moment: it loads the other gain's calibration.
            takes(GAIN_SWITCH_MS);
        }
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
