package com.dalvitro.spi.base.util;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseApplication;
import com.dalvitro.baselibrary.bean.IRSensorInfo;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spi.base.TempSetHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Temperature unit conversion and camera parameter helpers.
 * Unit symbols: C:℃ F:℉ K:K
 */

public class TempUtil {

    public static String getCurrentTempUnitStr() {
        String temUnitStr;
        // Falls back to Celsius when no unit is stored. An unrecognised stored value yields an
        // empty symbol.
        String mmkvTempUnit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (TempUnit.UNITC.toString().equals(mmkvTempUnit)) {
            temUnitStr = "\u2103";
        } else if (TempUnit.UNITF.toString().equals(mmkvTempUnit)) {
            temUnitStr = "\u2109";
        } else if (TempUnit.UNITK.toString().equals(mmkvTempUnit)) {
            temUnitStr = "K";
        } else {
            temUnitStr = "";
        }
        LogUtils.i("getCurrentTempUnitStr = " + temUnitStr);
        return temUnitStr;
    }


    /**
     * default temperature of the temperature measure mode
     *
     * @return default temperature in Celsius
     */
    public static String getDefTempMeaModeTemp() {
        return Constant.defTempMeaModeTempUnitC;
    }

    /**
     * Transform input temp with input temp unit to output temp with output temp unit
     *
     * @param inputTempUnit  input temp originally unit
     * @param inputTempValue input temp value
     * @param outputTempUnit output temp unit display
     * @return temp with output temp unit
     */
    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue, String outputTempUnit) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue + " outputTempUnit = " + outputTempUnit);
        String outputTempValue = "";
        // Unknown unit pairs fall through and return an empty string. A null outputTempUnit or
        // inputTempUnit throws, and a non-numeric value throws NumberFormatException.
        if (outputTempUnit.equals(TempUnit.UNITC.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                float temp = Float.parseFloat(inputTempValue);
                outputTempValue = DecimalFormatUtils.getInstance().decimalFormat000.format(temp);
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                // For example, 77 F gives (77 - 32) / 1.8 = 25.00 C.
                outputTempValue = BigDecimalUtil.divide(new BigDecimal(Double.parseDouble(inputTempValue) - 32), new BigDecimal(1.8), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                outputTempValue = BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2).toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITF.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                // For example, 25 C gives 25 * 1.8 + 32 = 77 F. Each step is rounded to 2 places.
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.multiply(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                // Unlike C to C and K to K, this returns the input string unchanged, without
                // reformatting.
                outputTempValue = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                // This rounds the Celsius intermediate to 2 places before scaling, so the result
                // can differ slightly from a single-step conversion.
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.multiply(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2), new BigDecimal(1.8), 2), new BigDecimal(32), 2).toString();
            }
        } else if (outputTempUnit.equals(TempUnit.UNITK.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {
                // For example, 25 C gives 298.15 K.
                outputTempValue = BigDecimalUtil.add(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) {
                outputTempValue = BigDecimalUtil.add(BigDecimalUtil.divide(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(32), 2), new BigDecimal(1.8), 2), new BigDecimal(273.15), 2).toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                float temp = Float.parseFloat(inputTempValue);
                outputTempValue = DecimalFormatUtils.getInstance().decimalFormat000.format(temp);
            }
        }
        return outputTempValue;
    }

    /**
     * Transform input temp with input temp unit to output temp with current temp unit
     *
     * @param inputTempUnit  input temp originally unit
     * @param inputTempValue input temp value
     * @return temp with current temp unit
     */
    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue);
        String mmkvTempUnit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        return dealTempWithUnit(inputTempUnit, inputTempValue, mmkvTempUnit);
    }

    /**
     * judge whether the string is a number (decimal, scientific or hexadecimal notation)
     *
     * @param str input string
     * @return true if the string is a number
     */
    public static boolean isNumeric(String str) {
        char[] chars = str.toCharArray();
        int sz = chars.length;
        // An empty string throws here, and a null one throws on the line above.
        int i = (chars[0] == '-' || chars[0] == '+') ? 1 : 0;
        // hexadecimal number, like 0x1F
        if (sz > i + 1 && chars[i] == '0' && chars[i + 1] == 'x') {
            i += 2;
            if (i == sz) {
                return false;
            }
            for (; i < chars.length; i++) {
                if (!((chars[i] >= '0' && chars[i] <= '9')
                        || (chars[i] >= 'a' && chars[i] <= 'f')
                        || (chars[i] >= 'A' && chars[i] <= 'F'))) {
                    return false;
                }
            }
            return true;
        }
        // The last character is left out of the loop and checked afterwards, so it can be a type
        // suffix.
        sz--;
        // result2: a sign may follow (just after an exponent), result3: a digit was found,
        // result4: a decimal point was found, result5: an exponent was found
        boolean result2 = false;
        boolean result3 = false;
        boolean result4 = false;
        boolean result5 = false;
        // The second clause lets the last character be consumed when a sign after an exponent
        // still needs its digit.
        while (i < sz || (i < sz + 1 && result2 && !result3)) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                result3 = true;
                result2 = false;
            } else if (chars[i] == '.') {
                // two decimal points or a decimal point inside the exponent
                if (result4 || result5) {
                    return false;
                }
                result4 = true;
            } else if (chars[i] == 'e' || chars[i] == 'E') {
                // two exponents
                if (result5) {
                    return false;
                }
                // an exponent needs a digit before it
                if (!result3) {
                    return false;
                }
                result2 = true;
                result5 = true;
            } else if (chars[i] == '+' || chars[i] == '-') {
                // a sign is only allowed right after the exponent
                if (!result2) {
                    return false;
                }
                result2 = false;
                result3 = false;
            } else {
                return false;
            }

            i++;
        }
        // A trailing '.' reaches this point and is rejected, so "1." is not numeric while "1.5"
        // is.
        if (i < chars.length) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                return true;
            }
            if (chars[i] == 'e' || chars[i] == 'E') {
                // cannot end with an exponent
                return false;
            }
            // type suffixes for double and float
            if (!result2 && (chars[i] == 'd' || chars[i] == 'D' || chars[i] == 'f' || chars[i] == 'F')) {
                // For example, "1.5f" is accepted, but a suffix straight after an exponent sign is
                // not.
                return result3;
            }
            // long suffix is only allowed without exponent
            if (chars[i] == 'l' || chars[i] == 'L') {
                // For example, "12L" is accepted, but "1e5L" is rejected.
                return result3 && !result5;
            }
            return false;
        }
        // A lone sign or a lone "." returns false because no digit was seen.
        return !result2 && result3;
    }

    /**
     * judge whether the input has no more than two digits after the decimal point
     */
    public static boolean digitalLength(String input) {
        LogUtils.i("digitalLength->input = " + input);
        boolean result = true;
        if (input.contains(".")) {
            // split drops a trailing empty part, so "1." counts as valid. Only the text between
            // the first and second point is checked, so "1.2.345" also passes.
            String[] digitalStr = input.split("\\.");
            if (digitalStr.length > 1) {//存在小数点
                LogUtils.i("digitalLength->digitalStr[1] = " + digitalStr[1]);
                if (digitalStr[1].length() > 2) {//小数点后位数超过2位
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * get stored ambient temperature in Kelvin
     *
     * @return ambient temperature in Kelvin
     */
    public static char setAmbientTemperature() {
        String temp = MMKV.defaultMMKV().decodeString("AmbientTemperature", Constant.defTempMeaModeTempUnitC);
        LogUtils.i("AmbientTemperature = " + temp);
        float temp2 = Float.parseFloat(
                dealTempWithUnit(TempUnit.UNITC.toString(), temp, TempUnit.UNITK.toString()));
        // The stored value is Celsius and is converted to Kelvin, then cut to a whole number
        // toward zero. For example, "25" becomes 298.15 and is returned as 298.
        return (char) temp2;
    }

    /**
     * get ambient temperature show
     *
     * @param temp ambient temperature in Kelvin
     * @return temperature show
     */
    public static String getAmbientTemperature(int temp) {
        String tempStr = dealTempWithUnit(TempUnit.UNITK.toString(), "" + temp);
        return tempStr + getCurrentTempUnitStr();
    }


    /**
     * get stored distance
     *
     * @return distance multiplied by 128
     */
    public static char setDistance() {
        String distance = MMKV.defaultMMKV().decodeString("distance", Constant.defTempMeaModeDist);
        LogUtils.i("distance = " + distance);
        // The distance is sent as a fixed-point value in 1/128 m steps. For example, "0.25" gives
        // 32 and "1" gives 128. A float cast to char goes through int, so 512 m or more, or a
        // negative distance, wraps around.
        return (char) (Float.valueOf(distance) * 0x80);
    }

    /**
     * @param distance distance multiplied by 128
     * @return distance in meters
     */
    public static String getDistance(int distance) {
        // This reverses the setDistance scale. For example, 32 gives 0.25 m.
        String transDistance = BigDecimalUtil.div(distance, 128.0, 2) + "m";
        return transDistance;
    }

    /**
     * get stored radiation index value
     *
     * @return radiation index value multiplied by 128
     */
    public static char setRadiationIndexValue() {
        String radiationIndexValue = MMKV.defaultMMKV().decodeString("radiationIndexValue",
                Constant.defTempMeaModeRadi);
        LogUtils.i("radiationIndexValue = " + radiationIndexValue);
        // Same 1/128 fixed-point scale as the distance. For example, 0.95 gives 121.6, which is
        // truncated to 121, so a round trip through getRadiationIndexValue can lose up to 1/128.
        return (char) (Float.valueOf(radiationIndexValue) * 0x80);
    }

    /**
     * @param radiationIndexValue radiation index value multiplied by 128
     * @return radiation index value
     */
    public static String getRadiationIndexValue(short radiationIndexValue) {
        // This reverses the setRadiationIndexValue scale, rounded to 2 places. A negative short
        // gives a negative index.
        String radiationIndex = BigDecimalUtil.div(radiationIndexValue, 128.0, 2) + "";
        return radiationIndex;
    }

    /**
     * get sensor info for parse and show
     *
     * @param ircmd
     */
    public static void getSensorInfo(IRCMD ircmd, LoadViewState loadViewState) {
        byte[] projectInfo = new byte[4];
        byte[] pnInfo = new byte[48];
        byte[] proVerInfo = new byte[16];
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, projectInfo);
        // The serial number goes into the 16-byte buffer, and the part number into the 48-byte
        // one.
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_SN, proVerInfo);
        ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_GET_PN, pnInfo);

        IRSensorInfo irSensorInfo = new IRSensorInfo();
        irSensorInfo.setLoadViewState(loadViewState);
        // The version bytes are read as swapped pairs (1, 0, 3, 2), and each is masked to 0-255 so
        // high bytes do not print as negative.
        irSensorInfo.setFirmwareVersion(String.format(Locale.US, "%1d.%02d.%02d.%02d",
                (projectInfo[1] & 0xff),
                (projectInfo[0] & 0xff),
                (projectInfo[3] & 0xff),
                (projectInfo[2] & 0xff)));

        String SnCodeStr = "";
        StringBuilder proVer = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Each byte becomes one char, and trim then drops padding at or below the space
            // character.
            proVer.append((char) proVerInfo[i]);
        }
        SnCodeStr = proVer.toString().trim();
        irSensorInfo.setSnCode(SnCodeStr);

        String PnCodeStr = "";
        StringBuilder proVer1 = new StringBuilder();
        for (int i = 0; i < 48; i++) {
            proVer1.append((char) pnInfo[i]);
        }
        PnCodeStr = proVer1.toString().trim();
        irSensorInfo.setPnCode(PnCodeStr);

        LogUtils.i("getSensorInfo->FirmwareVersion = " + irSensorInfo.getFirmwareVersion() + " SnCode = " + irSensorInfo.getSnCode() + " PnCode = " + irSensorInfo.getPnCode());
        // This is stored on the application before posting, so subscribers can also read it from
        // there.
        RXBaseApplication.getInstance().setSensorInfo(irSensorInfo);

        LiveEventBus.get("SENSOR_INFO").post(irSensorInfo);
    }

    /**
     * set image brightness, value scaled by 2.55 to 0-255
     */
    public static void setViewBrightness(float leftValue, IRCMD ircmd) {
        // The device command runs on a new thread so the caller is not blocked. The order between
        // separate calls is not guaranteed.
        new Thread(() -> {
            // This maps 0-100 onto 0-255. For example, 50 gives 127.5, which rounds to 128, and
            // 100 gives 255.
            long leftIntValue = Math.round(leftValue * 2.55);
            String max255value = "" + leftIntValue;
            LogUtils.i("setViewBrightness->leftValue = " + leftValue + " leftIntValue = " + leftIntValue
                    + " max255value = " + max255value);
            ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_BRIGHTNESS,
                    new CommonParams.PropImageParamsValue.NumberType(max255value));
        }).start();
    }

    /**
     * set image contrast, value scaled by 2.55 to 0-255
     */
    public static void setViewContrast(float leftValue, IRCMD ircmd) {
        new Thread(() -> {
            long leftIntValue = Math.round(leftValue * 2.55);
            String max255value = "" + leftIntValue;
            LogUtils.i("setViewContrast->leftValue = " + leftValue + " leftIntValue = " + leftIntValue
                    + " max255value = " + max255value);
            ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_CONTRAST,
                    new CommonParams.PropImageParamsValue.NumberType(max255value));
        }).start();
    }


    /**
     * This runs on the caller's thread, and contrast is always sent before brightness.
     */
    public static void setViewBrightnessAndContrast(float leftBrightnessValue, float leftContrastValue, IRCMD ircmd) {
        long leftContrastIntValue = Math.round(leftContrastValue * 2.55);
        String maxContrast255value = "" + leftContrastIntValue;
        LogUtils.i("setViewContrast->leftContrastValue = " + leftContrastValue + " leftContrastIntValue = " + leftContrastIntValue
                + " maxContrast255value = " + maxContrast255value);
        ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_CONTRAST,
                new CommonParams.PropImageParamsValue.NumberType(maxContrast255value));

        long leftBrightnessIntValue = Math.round(leftBrightnessValue * 2.55);
        String maxBrightness255value = "" + leftBrightnessIntValue;
        LogUtils.i("setViewBrightness->leftBrightnessValue = " + leftBrightnessValue + " leftBrightnessIntValue = " + leftBrightnessIntValue
                + " maxBrightness255value = " + maxBrightness255value);
        ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_BRIGHTNESS,
                new CommonParams.PropImageParamsValue.NumberType(maxBrightness255value));
    }

    /**
     * get the gain selection (normal or high temperature zone)
     *
     * @param ircmd
     * @return gain selection value
     */
    public static int getTempZoneNormalHigh(IRCMD ircmd) {
        int[] tempZoneNormalHigh = new int[1];
        // The device writes the gain selection into element 0.
        ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, tempZoneNormalHigh);
        return tempZoneNormalHigh[0];
    }

    /**
     * The caller's array receives the value, and the command's return code is passed back.
     */
    public static int getTempZoneNormalHigh(IRCMD ircmd, int[] tempZoneNormalHigh) {
        return ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, tempZoneNormalHigh);
    }

    /**
     * Sends the stored measuring parameters (emissivity, distance, ambient temperature as both the
     * atmospheric and the reflected one) to the module, then lets the temperature correction take
     * them up.
     */
    public static void dealTempMeaMode(IRCMD ircmd) {
        ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_EMS, new CommonParams.PropTPDParamsValue.NumberType("" + (int) setRadiationIndexValue()));
        ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_DISTANCE, new CommonParams.PropTPDParamsValue.NumberType("" + (int) setDistance()));
        ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TA, new CommonParams.PropTPDParamsValue.NumberType("" + (int) setAmbientTemperature()));
        ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_TU, new CommonParams.PropTPDParamsValue.NumberType("" + (int) setAmbientTemperature()));
        TempSetHelper.getInstance().updateOrgEnvParam();
    }

    /**
     * Once a module's first frame has come: its device info is read and posted, and the
     * temperature correction reads its NUC table and loads the tau table of the current gain.
     */
    public static void dealFirstFrameLoaded(IRCMD ircmd, LoadViewState loadViewState) {
        getSensorInfo(ircmd, loadViewState);
        TempSetHelper.getInstance().readNucTableFromFlash();
        TempSetHelper.getInstance().initTuaData();
    }

    /**
     * On every start: the stored temperature zone (unless it switches by itself), automatic
     * shutter, brightness and contrast and measuring parameters go to the module.
     */
    public static void setInitSetting(IRCMD ircmd) {
        MMKV mmkv = MMKV.defaultMMKV();
        String zone = mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString());
        if (!TempZoneSwitchState.AUTOSWITCH.toString().equals(zone)) {
            setTempZoneNormalHigh(zone, ircmd);
        }
        ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, mmkv.decodeBool("BAFFLE_AUTO_ADJUST", true)
                ? CommonParams.PropAutoShutterParameterValue.StatusSwith.ON : CommonParams.PropAutoShutterParameterValue.StatusSwith.OFF);
        setViewBrightnessAndContrast(mmkv.decodeFloat("VIEW_BRIGHTNESS", Constant.VIEW_BRIGHTNESS_DEF), mmkv.decodeFloat("VIEW_CONTRAST", Constant.VIEW_CONTRAST_DEF), ircmd);
        dealTempMeaMode(ircmd);
    }

    /**
     * Selects the room-temperature zone (high gain) or the high-temperature one (low gain) and
     * switches the temperature correction with it. Returns the module's status, -1 for another
     * zone.
     */
    public static int setTempZoneNormalHigh(String propValue, IRCMD ircmd) {
        int ret = -1;
        if (TempZoneSwitchState.ROOMTEMP.toString().equals(propValue)) {
            ret = ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH);
            TempSetHelper.getInstance().switchGainFlag(1);
        } else if (TempZoneSwitchState.HIGHTEMP.toString().equals(propValue)) {
            ret = ircmd.setPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW);
            TempSetHelper.getInstance().switchGainFlag(0);
        }
        return ret;
    }

    /**
     * get default max temp value
     *
     * @return 150
     */
    public static float getDefHighTempValue() {
        return 150.0f;
    }

    /**
     * get default min temp value
     *
     * @return 0
     */
    public static float getDefLowTempValue() {
        return 0;
    }

}
