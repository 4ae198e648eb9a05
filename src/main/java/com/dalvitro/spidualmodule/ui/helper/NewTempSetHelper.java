/*
 * Computes display temperatures for measurement items and stamps measurement settings onto them,
 * reading all parameters from the default MMKV store. The live sensor view and the image-edit view
 * keep separate keys for emissivity, ambient temperature and distance. handleOperateTempFloat
 * sends a raw value through the IRCMD temperature correction using calibration data from
 * SpiCameraHelper, then rounds it to one decimal. handleOperateTempStr formats that value in the
 * stored unit, and handleOperateTemp chains the two steps. The singleton also keeps one
 * settings-dialog reference, and it offers id-based lookup and removal on lists owned by the
 * caller.
 */
package com.dalvitro.spidualmodule.ui.helper;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.iruvc.sdkisp.ConcreteIRCMDBuilder;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDType;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spi.base.util.HumanTempUtil;
import com.dalvitro.spi.base.util.SPIParamsUtil;
import com.dalvitro.spi.base.util.TempUtil;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.Const;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewTempSetHelper {


    /**
     * Created lazily under the class lock in getInstance, and reached only through that method.
     */
    private static NewTempSetHelper mInstance;
    private MMKV mmkv = null;
    private IRCMD ircmd;
    private TempOperateSettingDialog tempOperateSettingDialog;


    private NewTempSetHelper() {
        mmkv = MMKV.defaultMMKV();
        // Built once with a fixed type, the platform I2C path and a slave address, then reused by
        // every correction call.
        ircmd = new ConcreteIRCMDBuilder()
                .setIrcmdType(IRCMDType.SPI_IR_256_384)
                .setI2cPath(SPIParamsUtil.getI2cPathByPlatform())
                .setSlaveAddress(0x3C)
                .build();
    }

    public static synchronized NewTempSetHelper getInstance() {
        if (mInstance == null) {
            mInstance = new NewTempSetHelper();
        }
        return mInstance;
    }

    /**
     * Fills the given result in place with the mode, the parameters for its view source and both
     * alert settings. Sources other than SENSOR and IJPEG get only the mode and the alert
     * settings.
     */
    public synchronized void completionTemperatureResult(ViewSource viewSource, TempInfoMode tempInfoMode, TemperatureResult temperatureResult) {
        temperatureResult.setTempInfoMode(tempInfoMode);
        if (viewSource == ViewSource.SENSOR) {
            LogUtils.d("TempSetHelper", "addTemperatureResult ViewSource.SENSOR");
            // Live-view values use the SP_KEY_MEASURE_* keys and fall back to the Const defaults
            // when no value is stored.
            float ambientTemp = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
            float measureDistance = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
            float emissivity = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
            temperatureResult.setAmbientTemp(ambientTemp);
            temperatureResult.setMeasureDistance(measureDistance);
            temperatureResult.setEmissivity(emissivity);
        } else if (viewSource == ViewSource.IJPEG) {
            LogUtils.d("TempSetHelper", "addTemperatureResult ViewSource.IJPEG");
            // Image-edit values come from the separate SP_KEY_EDIT_* keys, so values set while
            // editing a saved image leave the live settings untouched.
            float ambientTemp = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
            float measureDistance = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
            float emissivity = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
            temperatureResult.setAmbientTemp(ambientTemp);
            temperatureResult.setMeasureDistance(measureDistance);
            temperatureResult.setEmissivity(emissivity);
        }

        // Both alerts default to off, and each threshold falls back to its TempUtil default when
        // none was saved.
        boolean isHighTempAlertSwitch = mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH", false);
        float highTempThreshold = mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", TempUtil.getDefHighTempValue());
        boolean isLowTempAlertSwitch = mmkv.decodeBool("ALERT_LOW_TEMP_SWITCH", false);
        float lowTempThreshold = mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", TempUtil.getDefLowTempValue());
        temperatureResult.setHighAlertEnable(isHighTempAlertSwitch);
        temperatureResult.setHighThreshold(highTempThreshold);
        //处理低温预警
        temperatureResult.setLowAlertEnable(isLowTempAlertSwitch);
        temperatureResult.setLowThreshold(lowTempThreshold);
    }

    public synchronized void removeTemperatureResult(List<TemperatureResult> temperatureResults, String tempId) {
        // Removes only the first item whose id equals tempId; a null or empty list is a no-op.
        // Each id it checks must be non-null, because equals is called on it.
        if (temperatureResults != null && temperatureResults.size() > 0) {
            for (int i = 0; i < temperatureResults.size(); i++) {
                if (temperatureResults.get(i).getId().equals(tempId)) {
                    temperatureResults.remove(i);
                    // Returning right after the removal stops the index loop from walking a list
                    // that has just shifted.
                    return;
                }
            }
        }
    }


    /**
     * @param viewSource 视频源
     * @param singleParam 是否为单点测温
     * @param temp 温度值
     */
    public String handleOperateTemp(ViewSource viewSource, boolean singleParam, float temp) {
        // Passes an empty id, which the float step does not use.
        String tempS = handleOperateTemp(viewSource, singleParam, "", temp);
        return tempS;
    }

    /**
     * @param viewSource 画面类型
     * @param singleParam 是否为单点测温
     * @param temp 测温参数
     */
    public String handleOperateTemp(ViewSource viewSource, boolean singleParam, String temperatureId, float temp) {
        // Passes no TemperatureResult, so when singleParam is true no correction runs and the
        // input is only rounded before it is formatted.
        float finalTemp = handleOperateTempFloat(viewSource, singleParam, temperatureId, temp, null);
        String finalTempS = handleOperateTempStr(viewSource, finalTemp);
        return finalTempS;
    }

    /**
     * 用于换算温度
     */
    public float handleOperateTempFloat(ViewSource viewSource, boolean singleParam, String temperatureId, float temp, TemperatureResult temperatureResult) {
        LogUtils.d("handleOperateTemp", "single param is " + singleParam + "-inputTemp:" + temp);
        float finalTemp = temp;

        // Correction runs only when both calibration loads in SpiCameraHelper succeeded. Otherwise
        // the raw value goes straight to the final rounding.
        if (SpiCameraHelper.getInstance().isInitTuaDataSuccess() && SpiCameraHelper.getInstance().isReadFlashDataSuccess()) {
            float emissivity = 0.0f;
            float ambientTemp = 0.0f;
            float distance = 0.0f;
            // Point items carry their own parameters. Without a result object nothing is
            // corrected.
            if (singleParam) { //是点温,获取temp中的参数
                if (temperatureResult != null) {
                    LogUtils.d("handleOperateTemp", "emissivity -->" + temperatureResult.getEmissivity() + "--- ambientTemp -->" + temperatureResult.getAmbientTemp() + "--- distance --> " + temperatureResult.getMeasureDistance());
                    // Ambient temperature fills two arguments and the next-to-last fixed argument
                    // is zero. Calibration info and gain status are read fresh from
                    // SpiCameraHelper on each call.
                    finalTemp = (float) ircmd.temperatureCorrection(temp,
                            SpiCameraHelper.getInstance().getTuaDataH(),
                            SpiCameraHelper.getInstance().getTuaDataL(),
                            getExpectEMSValue(temperatureResult.getEmissivity()),
                            temperatureResult.getAmbientTemp(),
                            temperatureResult.getAmbientTemp(),
                            temperatureResult.getMeasureDistance(),
                            0.0f,
                            SpiCameraHelper.getInstance().getTempCallInfo(),
                            SpiCameraHelper.getInstance().getGainStatus());
                }
            } else {
                // Non-point items take their parameters from stored settings by view source. Any
                // other source keeps the raw value.
                switch (viewSource) {
                    case SENSOR:
                        // Professional mode picks the parameters first, but the human flag still
                        // triggers the human post-processing after correction, even in
                        // professional mode.
                        boolean professionalMode = mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false);
                        boolean isHumanTempMeaOpen = mmkv.getBoolean("isHumanTempMeaOpen", false);
                        LogUtils.d("handleOperateTemp", "operate mode is " + (professionalMode ? "professional" : "normal"));
                        if (professionalMode) { //专业模式
                            emissivity = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
                            ambientTemp = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
                            distance = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
                        } else {
                            if (isHumanTempMeaOpen) { //人体测量模式
                                LogUtils.d("handleOperateTemp", "is human mode");
                                // Human mode uses fixed parameters whatever the stored settings
                                // are.
                                emissivity = 0.98f;
                                ambientTemp = 25;
                                distance = 0.75f;
                            } else {
                                // Mode 1 gives 0.9 and the default mode 2 gives 0.95. Any other
                                // stored value leaves emissivity at 0, which getExpectEMSValue
                                // turns into 0.01.
                                int mode = mmkv.decodeInt("SP_KEY_NORMAL_EMS_MODE", 2);
                                switch (mode) {
                                    case 1:
                                        emissivity = 0.9f;
                                        break;
                                    case 2:
                                        emissivity = 0.95f;
                                        break;
                                }
                                ambientTemp = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
                                distance = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
                            }
                        }

                        LogUtils.d("handleOperateTemp", "emissivity -->" + emissivity + "--- ambientTemp -->" + ambientTemp + "--- distance --> " + distance);
                        finalTemp = (float) ircmd.temperatureCorrection(temp,
                                SpiCameraHelper.getInstance().getTuaDataH(),
                                SpiCameraHelper.getInstance().getTuaDataL(),
                                getExpectEMSValue(emissivity),
                                ambientTemp,
                                ambientTemp,
                                distance,
                                0f,
                                SpiCameraHelper.getInstance().getTempCallInfo(),
                                SpiCameraHelper.getInstance().getGainStatus());
                        if (isHumanTempMeaOpen) //人体测温
                            finalTemp = HumanTempUtil.getHumanTempWithProcessWithUnitC(finalTemp);
                        break;
                    case IJPEG:
                        // Uses the edit keys, with the same defaults as the live view.
                        emissivity = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_EMS", Const.DEFAULT_MEASURE_PARAM_EMS);
                        ambientTemp = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_TEMP", Const.DEFAULT_MEASURE_PARAM_TEMP);
                        distance = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", Const.DEFAULT_MEASURE_PARAM_DISTANCE);
                        LogUtils.d("handleOperateTemp", "emissivity -->" + emissivity + "--- ambientTemp -->" + ambientTemp + "--- distance --> " + distance);
                        finalTemp = (float) ircmd.temperatureCorrection(temp,
                                SpiCameraHelper.getInstance().getTuaDataH(),
                                SpiCameraHelper.getInstance().getTuaDataL(),
                                getExpectEMSValue(emissivity),
                                ambientTemp,
                                ambientTemp,
                                distance,
                                0f,
                                SpiCameraHelper.getInstance().getTempCallInfo(),
                                SpiCameraHelper.getInstance().getGainStatus());
                        break;
                }
            }
        }

        // Rounds to one decimal. For example, 36.46 times 10 is 364.6, which rounds to 365 and
        // returns 36.5. Math.round rounds halves upward, so -1.25 gives -12.5, then -12, then
        // -1.2.
        return Math.round(finalTemp*10.0f)/10.0f;
    }

    /**
     * 将温度转换为字符串
     */
    public String handleOperateTempStr(ViewSource viewSource,float finalTemp){
        // The plain Celsius string is the default and is returned unchanged for sources other than
        // SENSOR and IJPEG.
        String finalTempS = String.valueOf(finalTemp);
        // The unit is stored as the enum's string form and defaults to Celsius.
        String tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String temp = String.valueOf(finalTemp);
        // The gain flag is 1 only in the high-gain state and is passed to every formatter.
        boolean isAGCMode = (SpiCameraHelper.getInstance().getGainStatus() == CommonParams.GainStatus.HIGH_GAIN);
        int gainFlag = isAGCMode ? 1 : 0;
        switch (viewSource) {
            case SENSOR:
                if (tempUnit.equals(TempUnit.UNITF.toString())){
                    // The input is Celsius. For Fahrenheit and Kelvin, TempUtil converts it as a
                    // string, the string is parsed back to a float, and the formatter takes that
                    // float.
                    finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitF(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temp, TempUnit.UNITF.toString())), gainFlag);
                }else if (tempUnit.equals(TempUnit.UNITK.toString())){
                    finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitK(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temp, TempUnit.UNITK.toString())), gainFlag);
                }
                else {
                    finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitC(finalTemp, gainFlag);
                }
                LogUtils.d("handleOperateTemp", "inputTemp = " + temp + " finalTemp = " + finalTemp + " finalTempS = " + finalTempS + " gainFlag = " + gainFlag);
                break;
            case IJPEG:
                if (tempUnit.equals(TempUnit.UNITF.toString())) {
                    // The image-edit branch calls the formatter overloads that take an extra false
                    // argument.
                    finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitF(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temp, TempUnit.UNITF.toString())), false, gainFlag);
                } else if (tempUnit.equals(TempUnit.UNITK.toString())) {
                    finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitK(Float.parseFloat(TempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), temp, TempUnit.UNITK.toString())), false, gainFlag);
                } else  {
                    finalTempS = HumanTempUtil.formatHumanTempWithProcessWithUnitC(finalTemp, false, gainFlag);
                }
                LogUtils.d("handleOperateTemp", "inputTemp = " + temp + " finalTemp = " + finalTemp + " finalTempS = " + finalTempS + " gainFlag = " + gainFlag);
                break;
        }
        return finalTempS;
    }

    /**
     * 将设置的发射率换算为修正用的发射率：0.9~1 按 1.2*ems-0.2 换算，小于0.9 减去0.02（最小0.01），其余为0
     *
     * @param orgEMS 原始发射率
     */
    private float getExpectEMSValue(float orgEMS) {
        // Worked values: 0.95 gives 1.2*0.95-0.2 = 0.94, 0.9 gives 0.88, 1 stays 1, 0.5 gives
        // 0.48, and 0.02 is clamped to 0.01. A value above 1, or NaN, fails both tests and yields
        // 0.
        float expectEMSValue = 0;
        LogUtils.d("handleOperateTemp", "originalEMSValue " + orgEMS);
        if (orgEMS >= 0.9f && orgEMS <=1) {
            expectEMSValue = 1.2f * orgEMS -0.2f;
        } else if (orgEMS < 0.9f) { // 粗实际----ems-测量修正
            // The 0.01 floor keeps the result positive even for zero or negative input.
            expectEMSValue = Math.max(orgEMS - 0.02f, 0.01f);
        }
        LogUtils.d("handleOperateTemp", "expectEMSValue " + expectEMSValue);

        return expectEMSValue;
    }

    /**
     * 获取符合条件的temperatureResult
     *
     * @param temperatureId 测温项id
     */
    public TemperatureResult getTemperatureResultById(CopyOnWriteArrayList<TemperatureResult> temperatureResults, String temperatureId) {
        // Iterates a snapshot of the copy-on-write list, so changes made during the loop do not
        // break it. Returns the first match, or null when none matches.
        for (TemperatureResult temperatureResult : temperatureResults) {
            if (temperatureResult.getId().equals(temperatureId)) {
                return temperatureResult;
            }
        }
        return null;
    }

    public void showTempOperateSettingDialog(Context context, TemperatureResult temperatureResult, TempOperateSettingDialog.OnTempOperateSetListener confirmListener, boolean showMark) {
        // A null result shows no dialog.
        if (temperatureResult == null) return;
        // Each call replaces the stored reference, so hideTempOperateSettingDialog cancels only
        // the most recent dialog.
        tempOperateSettingDialog = new TempOperateSettingDialog(context, temperatureResult, showMark);
        tempOperateSettingDialog.setOnTempOperateSetListener(new TempOperateSettingDialog.OnTempOperateSetListener() {
            @Override
            public void onTempSetConfirm(TemperatureResult temperatureResult) {
                // Confirm events are forwarded only when a listener was given, so a null
                // confirmListener is allowed.
                if (confirmListener != null) {
                    confirmListener.onTempSetConfirm(temperatureResult);
                }
            }
        });
        tempOperateSettingDialog.show();
    }

    public void hideTempOperateSettingDialog() {
        if (tempOperateSettingDialog != null) {
            tempOperateSettingDialog.cancel();
            // Clearing the reference after cancel makes a repeated hide a no-op.
            tempOperateSettingDialog = null;
        }
    }

}
