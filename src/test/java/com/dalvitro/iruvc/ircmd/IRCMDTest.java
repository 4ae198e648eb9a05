/*
 * Drives an IRCMD built for the SPI 256/384 module through settings, device info, a firmware
 * write, the automatic gain switch and temperature correction, and checks what each hands back.
 * Each test builds its IRCMD through ircmd(). State such as the gain setting and the gain-switch
 * frame counts lives in one instance, so steps that depend on each other reuse it.
 */
package com.dalvitro.iruvc.ircmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.CommonParams.PropTPDParamsValue.GAINSELStatus;
import com.dalvitro.iruvc.utils.CommonUtils;
import com.dalvitro.iruvc.utils.IRCMDType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IRCMDTest {

    /**
     * Returns a new instance on each call, so firmwareUpdate's two checks run on separate ones.
     */
    private static IRCMD ircmd() {
        return new ConcreteIRCMDBuilder().setIrcmdType(IRCMDType.SPI_IR_256_384).setI2cPath("/dev/i2c-9").setSlaveAddress(0x3C).build();
    }

    /** Settings sent through IRCMD read back, and the device info is the module's. */
    @Test
    public void commandsReadBack() {
        IRCMD ircmd = ircmd();
        int[] value = new int[1];
        // A return of 0 counts as success; getters write their value into the one-element array.
        assertEquals(0, ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, GAINSELStatus.GAIN_SEL_LOW));
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, value);
        assertEquals(GAINSELStatus.GAIN_SEL_LOW.getValue(), value[0]);
        ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_BRIGHTNESS, new CommonParams.PropImageParamsValue.NumberType("128"));
        ircmd.getPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_BRIGHTNESS, value);
        assertEquals(128, value[0]);

        byte[] sn = new byte[16];
        byte[] firmware = new byte[4];
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN, sn);
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, firmware);
        // trim drops the NUL bytes that follow the 12-character serial in the 16-byte buffer,
        // since they fall below the space character.
        assertEquals("SN0000000001", new String(sn).trim());
        assertArrayEquals(new byte[]{14, 3, 0, 0}, firmware);

        // Restoring all defaults brings the gain back to high, undoing the low gain set above.
        ircmd.restoreDefaultConfig(CommonParams.DefaultConfigType.DEF_CFG_ALL);
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, value);
        assertEquals(GAINSELStatus.GAIN_SEL_HIGH.getValue(), value[0]);
    }

    /** A 256 KiB firmware image is written and verified; an image of another length is refused. */
    @Test
    public void firmwareUpdate() {
        byte[] firmware = new byte[262144];
        // i * 7 cast to a byte fills the image with a repeating pattern that is not all one value;
        // 262144 bytes is 256 KiB.
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        assertEquals(0, ircmd().updateFirmware(firmware, firmware.length));
        // The same array is passed with a stated length of 1024, which must be refused with
        // IRCMD_ERROR_PARAM's value.
        assertEquals(IrcmdResult.IRCMD_ERROR_PARAM.getValue(), ircmd().updateFirmware(firmware, 1024));
    }

    /**
     * A scene too hot for high gain switches the module to low gain after switch_frame_cnt frames
     * in a row, and detection waits waiting_frame_cnt frames after a switch.
     */
    @Test
    public void autoGainSwitchesAfterEnoughHotFrames() {
        IRCMD ircmd = ircmd();
        LibIRProcess.ImageRes_t res = new LibIRProcess.ImageRes_t();
        // A 4x4 frame has 16 pixels of two bytes each, hence the 32-byte frame arrays below.
        res.width = 4;
        res.height = 4;
        LibIRProcess.AutoGainSwitchInfo_t info = new LibIRProcess.AutoGainSwitchInfo_t();
        info.switch_frame_cnt = 3;
        info.waiting_frame_cnt = 5;
        LibIRProcess.GainSwitchParam_t param = new LibIRProcess.GainSwitchParam_t();
        param.above_pixel_prop = 0.05f;
        param.above_temp_data = (int) ((150 + 273.15) * 64);
        param.below_pixel_prop = 0.98f;
        param.below_temp_data = (int) ((130 + 273.15) * 64);
        byte[] hot = new byte[32];
        // (200 + 273.15) * 64 truncates to 30281. Only pixel 0 gets it, so 1 of 16 pixels, 6.25%,
        // lies above 150 °C, more than the 5% share. The rest stay at raw 0.
        int raw = (int) ((200 + 273.15) * 64);
        hot[0] = (byte) raw;
        hot[1] = (byte) (raw >> 8);
        List<GAINSELStatus> switched = new ArrayList<>();
        IRCMD.AutoGainSwitchCallback callback = switched::add;

        // The callback records each switch; these first two hot frames only count toward
        // switch_frame_cnt of 3, and the third triggers the switch.
        ircmd.autoGainSwitch(hot, res, info, param, callback);
        ircmd.autoGainSwitch(hot, res, info, param, callback);
        assertTrue(switched.isEmpty());
        ircmd.autoGainSwitch(hot, res, info, param, callback);
        assertEquals(List.of(GAINSELStatus.GAIN_SEL_LOW), switched);
        int[] value = new int[1];
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, value);
        assertEquals(GAINSELStatus.GAIN_SEL_LOW.getValue(), value[0]);

        // The whole frame is cold now, yet the switch back waits out the 5 frames first.
        byte[] cold = new byte[32];
        // Raw 0 puts all 16 pixels below 130 °C, more than the 98% share. The test expects no
        // switch after seven such frames and one on the eighth: 5 waiting frames, then 3 in a row.
        for (int i = 0; i < 7; i++) ircmd.autoGainSwitch(cold, res, info, param, callback);
        assertEquals(1, switched.size());
        ircmd.autoGainSwitch(cold, res, info, param, callback);
        assertEquals(List.of(GAINSELStatus.GAIN_SEL_LOW, GAINSELStatus.GAIN_SEL_HIGH), switched);
    }

    /**
     * With the tau table from the assets, an object of low emissivity warmer than its
     * surroundings is warmer than measured; a temperature outside the gain's range is left as
     * measured.
     */
    @Test
    public void temperatureCorrection() {
        IRCMD ircmd = ircmd();
        byte[] tauH = CommonUtils.getTauData(RuntimeEnvironment.getApplication(), "tau/tau_H.bin");
        byte[] tauL = CommonUtils.getTauData(RuntimeEnvironment.getApplication(), "tau/tau_L.bin");
        // The NUC table handle read from flash must be non-zero; every correction below takes it.
        long handle = ircmd.readNucTableFromFlash();
        assertTrue(handle != 0);

        // With 0.5 as the fourth argument and 25 for the next two, a measured 50 must come out
        // between 60 and 80.
        double corrected = ircmd.temperatureCorrection(50f, tauH, tauL, 0.5f, 25f, 25f, 1f, 0f, handle, CommonParams.GainStatus.HIGH_GAIN);
        assertTrue(corrected > 60 && corrected < 80);
        // With the fourth argument at 1 and the seventh at 0.25, the result stays within 0.1 of
        // the measured 50.
        assertEquals(50, ircmd.temperatureCorrection(50f, tauH, tauL, 1f, 25f, 25f, 0.25f, 0f, handle, CommonParams.GainStatus.HIGH_GAIN), 0.1);
        // 300 lies outside the high-gain range and must come back exactly as given.
        assertEquals(300, ircmd.temperatureCorrection(300f, tauH, tauL, 0.5f, 25f, 25f, 1f, 0f, handle, CommonParams.GainStatus.HIGH_GAIN), 0);
    }
}
