package com.dalvitro.iruvc.ircmd;

import com.dalvitro.iruvc.sdkisp.LibIRI2CMini640CMD;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.utils.PreviewStartParam_t;

/**
 * Commands to the infrared module, built by ConcreteIRCMDBuilder. Each call goes to the native
 * command library of the module type (LibIRCMD, or LibIRI2CMini640CMD for the mini 640 and 384
 * modules) with id_camera as the device handle, and returns its status, 0 for success. The
 * temperature-correction calls return a handle (0 when there is none) that later calls pass
 * back.
 */
public class IRCMD {
    private IRCMDType ircmdType;
    private long id_camera = -1;
    private String i2c_path;
    private int slave_address = -1;
    /** The NUC tables that the current temperature-correction handle was made from. */
    private short[] nucHigh = new short[8192];
    private short[] nucLow = new short[8192];
    /** avoidOverexposure's state between frames. */
    private boolean overexposed;
    private int overexposureFrames;

    public IRCMD() {
    }

    public IRCMDType getIrcmdType() {
        return ircmdType;
    }

    public void setIrcmdType(IRCMDType ircmdType) {
        this.ircmdType = ircmdType;
    }

    public long getId_camera() {
        return id_camera;
    }

    public void setId_camera(long id_camera) {
        this.id_camera = id_camera;
    }

    public String getI2c_path() {
        return i2c_path;
    }

    public void setI2c_path(String i2c_path) {
        this.i2c_path = i2c_path;
    }

    public int getSlave_address() {
        return slave_address;
    }

    public void setSlave_address(int slave_address) {
        this.slave_address = slave_address;
    }

    /**
     * The gain the module has selected (GAIN_SEL).
     */
    private CommonParams.GainStatus selectedGain() {
        int[] gainSel = new int[1];
        getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, gainSel);
        return gainSel[0] == CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW.getValue()
                ? CommonParams.GainStatus.LOW_GAIN : CommonParams.GainStatus.HIGH_GAIN;
    }

    private boolean isMini640() {
        return ircmdType == IRCMDType.USB_MINI_640_512 || ircmdType == IRCMDType.USB_MINI_384_288;
    }

    public int getDeviceInfo(CommonParams.DeviceInfoType type, byte[] data) {
        return isMini640() ? LibIRI2CMini640CMD.get_device_info(type.getValue(), data, id_camera)
                : LibIRCMD.get_device_info(type.getValue(), data, id_camera);
    }

    public int getPropTPDParams(CommonParams.PropTPDParams param, int[] value) {
        return isMini640() ? LibIRI2CMini640CMD.get_prop_tpd_params(param.getValue(), value, id_camera)
                : LibIRCMD.get_prop_tpd_params(param.getValue(), value, id_camera);
    }

    public int setPropTPDParams(CommonParams.PropTPDParams param, CommonParams.PropTPDParamsValue value) {
        return isMini640() ? LibIRI2CMini640CMD.set_prop_tpd_params(param.getValue(), value.getValue(), id_camera)
                : LibIRCMD.set_prop_tpd_params(param.getValue(), value.getValue(), id_camera);
    }

    public int getPropImageParams(CommonParams.PropImageParams param, int[] value) {
        return isMini640() ? LibIRI2CMini640CMD.get_prop_image_params(param.getValue(), value, id_camera)
                : LibIRCMD.get_prop_image_params(param.getValue(), value, id_camera);
    }

    public int setPropImageParams(CommonParams.PropImageParams param, CommonParams.PropImageParamsValue value) {
        return isMini640() ? LibIRI2CMini640CMD.set_prop_image_params(param.getValue(), value.getValue(), id_camera)
                : LibIRCMD.set_prop_image_params(param.getValue(), value.getValue(), id_camera);
    }

    public int setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter param, CommonParams.PropAutoShutterParameterValue value) {
        return isMini640() ? LibIRI2CMini640CMD.set_prop_auto_shutter_params(param.getValue(), value.getValue(), id_camera)
                : LibIRCMD.set_prop_auto_shutter_params(param.getValue(), value.getValue(), id_camera);
    }

    /**
     * One shutter (flat field) correction: the shutter closes and the offsets are measured anew.
     */
    public int shutterUpdate() {
        return isMini640() ? LibIRI2CMini640CMD.shutter_update(id_camera) : LibIRCMD.ooc_b_update(1, id_camera);
    }

    public int setShutterStatus(CommonParams.ShutterStatus status) {
        return isMini640() ? LibIRI2CMini640CMD.shutter_sta_set(status.getValue(), id_camera)
                : LibIRCMD.shutter_sta_set(status.getValue(), id_camera);
    }

    public int setShutterManualSwitch(CommonParams.ShutterManualSwitchType type) {
        return isMini640() ? LibIRI2CMini640CMD.shutter_manual_switch(type.getValue(), id_camera)
                : LibIRCMD.shutter_manual_switch(type.getValue(), id_camera);
    }

    public int restoreDefaultConfig(CommonParams.DefaultConfigType type) {
        return isMini640() ? LibIRI2CMini640CMD.restore_default_cfg(type.getValue(), id_camera)
                : LibIRCMD.restore_default_cfg(type.getValue(), id_camera);
    }

    public int startPreview(CommonParams.PreviewPathChannel path, CommonParams.StartPreviewSource source, int fps,
                            CommonParams.StartPreviewMode mode) {
        return startPreview(path, source, fps, mode, CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT);
    }

    public int startPreview(CommonParams.PreviewPathChannel path, CommonParams.StartPreviewSource source, int fps,
                            CommonParams.StartPreviewMode mode, CommonParams.DataFlowMode dataFlowMode) {
        return startPreview(path, source, fps, mode, dataFlowMode, 0);
    }

    public int startY8ModePreview(CommonParams.PreviewPathChannel path, CommonParams.StartPreviewSource source, int fps,
                                  CommonParams.StartPreviewMode mode, CommonParams.DataFlowMode dataFlowMode) {
        return startPreview(path, source, fps, mode, dataFlowMode, 1);
    }

    private int startPreview(CommonParams.PreviewPathChannel path, CommonParams.StartPreviewSource source, int fps,
                             CommonParams.StartPreviewMode mode, CommonParams.DataFlowMode dataFlowMode, int y8Mode) {
        PreviewStartParam_t param = new PreviewStartParam_t();
        param.path = path.getValue();
        param.source = source.getValue();
        param.fps = fps;
        param.mode = mode.getValue();
        param.data_flow = dataFlowMode.getValue();
        param.y8_mode = y8Mode;
        return isMini640() ? LibIRI2CMini640CMD.preview_start(param, id_camera) : LibIRCMD.preview_start(param, id_camera);
    }

    public int stopPreview(CommonParams.PreviewPathChannel path) {
        return isMini640() ? LibIRI2CMini640CMD.preview_stop(path.getValue(), id_camera)
                : LibIRCMD.preview_stop(path.getValue(), id_camera);
    }

    public int getShutterVTemperature(int[] value) {
        return isMini640() ? LibIRI2CMini640CMD.shutter_vtemp_get(value, id_camera) : LibIRCMD.shutter_vtemp_get(value, id_camera);
    }

    public int getCurrentVTemperature(int[] value) {
        return isMini640() ? LibIRI2CMini640CMD.cur_vtemp_get(value, id_camera) : LibIRCMD.cur_vtemp_get(value, id_camera);
    }

    /**
     * Writes a firmware image of len bytes into the module; 0 when it was written and verified.
     */
    public int updateFirmware(byte[] firmware, int len) {
        return isMini640() ? LibIRI2CMini640CMD.update_fw(firmware, len, id_camera) : LibIRCMD.updateFirmware(firmware, len, id_camera);
    }

    /**
     * Reads both NUC tables from the module and makes a temperature-correction handle for the
     * gain that the module has selected.
     */
    public long readNucTableFromFlash() {
        return readNucTableFromFlash(CommonParams.GainMode.GAIN_MODE_HIGH_LOW, selectedGain(), nucHigh, nucLow, true);
    }

    /**
     * Makes a temperature-correction handle from the two NUC tables for the given gain. With
     * fromModule the tables are first filled from the module's flash, else they are used as
     * given.
     */
    public long readNucTableFromFlash(CommonParams.GainMode gainMode, CommonParams.GainStatus gainStatus,
                                      short[] nucTableHigh, short[] nucTableLow, boolean fromModule) {
        if (isMini640()) {
            return LibIRI2CMini640CMD.read_nuc(id_camera);
        }
        nucHigh = nucTableHigh;
        nucLow = nucTableLow;
        return LibIRCMD.read_nuc(gainMode.getValue(), gainStatus.getValue(), nucTableHigh, nucTableLow, fromModule, id_camera);
    }

    /**
     * Makes a temperature-correction handle from saved tables and environment parameters (those
     * of a photo), without reading the module.
     */
    public long loadOrgTemperatureParams(CommonParams.GainStatus gainStatus, short[] nucTableHigh, short[] nucTableLow,
                                         int ems, int tau, int ta, int tu) {
        long handle = readNucTableFromFlash(CommonParams.GainMode.GAIN_MODE_HIGH_LOW, gainStatus, nucTableHigh, nucTableLow, false);
        return LibIRCMD.update_org_env_param(handle, ems, tu);
    }

    /**
     * Reads the module's original environment parameters: emissivity, transmittance, reflected
     * and atmospheric temperature.
     */
    public int getDevOrgEnvParam(long handle, int[] ems, int[] tau, int[] ta, int[] tu) {
        int result = getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_EMS, ems);
        result |= getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TAU, tau);
        result |= getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TA, ta);
        result |= getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TU, tu);
        return result;
    }

    /**
     * Brings the handle up to the module's current emissivity and atmospheric temperature.
     */
    public long updateOrgEnvParam(long handle) {
        int[] ems = new int[1];
        int[] tu = new int[1];
        getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_EMS, ems);
        getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TU, tu);
        return LibIRCMD.update_org_env_param(handle, ems[0], tu[0]);
    }

    /**
     * Moves the handle to the other gain's table, without sending a command to the module.
     */
    public long updateOrgEnvParamWithNoSendCommand(CommonParams.GainStatus gainStatus, long handle) {
        releaseTemperatureCorrection(handle, false);
        return readNucTableFromFlash(CommonParams.GainMode.GAIN_MODE_HIGH_LOW, gainStatus, nucHigh, nucLow, false);
    }

    /**
     * flag 1 selects high gain, any other value low gain.
     */
    public long switchGainFlag(long handle, int flag) {
        return updateOrgEnvParamWithNoSendCommand(flag == CommonParams.GainStatus.HIGH_GAIN.getValue()
                ? CommonParams.GainStatus.HIGH_GAIN : CommonParams.GainStatus.LOW_GAIN, handle);
    }

    public void releaseTemperatureCorrection(long handle) {
        releaseTemperatureCorrection(handle, false);
    }

    public void releaseTemperatureCorrection(long handle, boolean flag) {
        if (isMini640()) {
            LibIRI2CMini640CMD.temp_correction_release(id_camera);
        } else {
            LibIRCMD.temp_correction_release(handle, flag);
        }
    }

    /**
     * Corrects a measured temperature with one transmittance table for both gains; the gain is
     * the one the module has selected.
     */
    public double temperatureCorrection(float temp, byte[] tauData, float ems, float ta, float tu, float dist,
                                        float hum, long handle) {
        return temperatureCorrection(temp, tauData, tauData, ems, ta, tu, dist, hum, handle, selectedGain());
    }

    /**
     * Corrects a measured temperature (Celsius) for the object's emissivity, the reflected
     * temperature ta and the air between object and lens (transmittance from the gain's table at
     * dist metres). A temperature or parameter outside the range the correction holds for is
     * returned unchanged.
     */
    public double temperatureCorrection(float temp, byte[] tauDataHigh, byte[] tauDataLow, float ems, float ta, float tu,
                                        float dist, float hum, long handle, CommonParams.GainStatus gainStatus) {
        int[] tau = new int[1];
        float[] corrected = new float[1];
        try {
            if (LibIRTemp.readTau(gainStatus, tauDataLow, tauDataHigh, hum, tu, dist, tau) != 0
                    || LibIRTemp.tempCorrect(gainStatus, ems, tau[0], ta, temp, corrected) != 0) {
                return temp;
            }
        } catch (IllegalArgumentException e) {
            return temp;
        }
        return corrected[0];
    }

    /**
     * Watches the temperature frame (kelvin x 64, two bytes a pixel) and switches the module's
     * gain when the scene leaves the current gain's range for switch_frame_cnt frames in a row.
     */
    public int autoGainSwitch(byte[] tempData, LibIRProcess.ImageRes_t res, LibIRProcess.AutoGainSwitchInfo_t info,
                              LibIRProcess.GainSwitchParam_t param, AutoGainSwitchCallback callback) {
        if (info.switched_flag == 1) {
            if (info.cur_switched_cnt++ < info.waiting_frame_cnt) {
                return 0;
            }
            info.switched_flag = 0;
            info.cur_switched_cnt = 0;
        }
        int[] gainSel = new int[1];
        int result = getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, gainSel);
        if (result != 0) {
            return result;
        }
        CommonParams.PropTPDParamsValue.GAINSELStatus target = null;
        if (gainSel[0] == CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH.getValue()) {
            boolean tooHot = share(tempData, res, param.above_temp_data, true) > param.above_pixel_prop;
            info.cur_detected_high_cnt = tooHot ? info.cur_detected_high_cnt + 1 : 0;
            if (info.cur_detected_high_cnt >= info.switch_frame_cnt) {
                target = CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW;
            }
        } else {
            boolean cool = share(tempData, res, param.below_temp_data, false) > param.below_pixel_prop;
            info.cur_detected_low_cnt = cool ? info.cur_detected_low_cnt + 1 : 0;
            if (info.cur_detected_low_cnt >= info.switch_frame_cnt) {
                target = CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH;
            }
        }
        if (target == null) {
            return 0;
        }
        info.cur_detected_high_cnt = 0;
        info.cur_detected_low_cnt = 0;
        info.switched_flag = 1;
        callback.onAutoGainSwitchState(target);
        result = setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, target);
        callback.onAutoGainSwitchResult(target, result);
        return result;
    }

    /**
     * Reports overexposure of the module (1) once more than pixelAboveProp of the pixels are above
     * the gain's limit for switchFrameCnt frames in a row, and its end (0) after closeFrameCnt
     * frames without. The gain is the one the module has selected.
     */
    public int avoidOverexposure(byte[] tempData, LibIRProcess.ImageRes_t res, int lowGainOverTemp, int highGainOverTemp,
                                 float pixelAboveProp, int switchFrameCnt, int closeFrameCnt, AvoidOverexposureCallback callback) {
        return avoidOverexposure(selectedGain(), tempData, res, lowGainOverTemp, highGainOverTemp, pixelAboveProp,
                switchFrameCnt, closeFrameCnt, callback);
    }

    public int avoidOverexposure(CommonParams.GainStatus gainStatus, byte[] tempData, LibIRProcess.ImageRes_t res,
                                 int lowGainOverTemp, int highGainOverTemp, float pixelAboveProp, int switchFrameCnt,
                                 int closeFrameCnt, AvoidOverexposureCallback callback) {
        int limit = gainStatus == CommonParams.GainStatus.LOW_GAIN ? lowGainOverTemp : highGainOverTemp;
        boolean over = share(tempData, res, limit, true) > pixelAboveProp;
        // Counts frames that point the other way than the state reported last.
        overexposureFrames = over != overexposed ? overexposureFrames + 1 : 0;
        if (overexposureFrames >= (overexposed ? closeFrameCnt : switchFrameCnt)) {
            overexposed = !overexposed;
            overexposureFrames = 0;
            if (callback != null) {
                callback.onAvoidOverexposureState(overexposed);
            }
        }
        return overexposed ? 1 : 0;
    }

    /**
     * Share of the frame's pixels above (or, with above false, below) the raw temperature limit.
     */
    private static float share(byte[] tempData, LibIRProcess.ImageRes_t res, int limit, boolean above) {
        int pixels = res.width * res.height;
        int count = 0;
        for (int i = 0; i < pixels; i++) {
            int raw = (tempData[i * 2] & 0xFF) | (tempData[i * 2 + 1] & 0xFF) << 8;
            if (above ? raw > limit : raw < limit) {
                count++;
            }
        }
        return pixels == 0 ? 0 : (float) count / pixels;
    }

    /**
     * Told the gain chosen by autoGainSwitch before it is sent, then the result of sending it.
     * The older form of the result takes only the status code.
     */
    public interface AutoGainSwitchCallback {
        void onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus);

        default void onAutoGainSwitchResult(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus, int result) {
            onAutoGainSwitchResult(result);
        }

        default void onAutoGainSwitchResult(int result) {
        }
    }

    public interface AvoidOverexposureCallback {
        void onAvoidOverexposureState(boolean overexposed);
    }
}
