/*
 * Converts and formats temperature, distance and radiation values between the unit the user
 * selected and the raw forms used elsewhere. The current unit is read from the default MMKV store
 * under TEMP_UNIT, falling back to Celsius. Conversions go through BigDecimalUtil at two decimal
 * places, and they return "0" for input they cannot handle. Distance and radiation settings are
 * stored as plain numbers and scaled by 128 on the way out and divided by 128 on the way back.
 * isNumeric and the two digitalLength checks validate text before such values are used.
 */
package com.dalvitro.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.TempUnit;
import com.tencent.mmkv.MMKV;
import com.zzk.rxmvvmbase.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.Locale;

public class BaseTempUtil {

    /**
     * Callback for reporting a global maximum and minimum temperature as floats.
     */
    public interface GlobalMaxAndMinTempListener {
        void onGlobalMaxAndMinTemp(float max, float min);
    }


    /**
     * Maps the stored unit to its symbol, and returns an empty string when the stored value
     * matches none of the three units.
     */
    public static String getCurrentTempUnitStr() {
        String strProStr = "";
        String currentTempUnit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (TempUnit.UNITC.toString().equals(currentTempUnit)) {
            strProStr = "℃";
        } else if (TempUnit.UNITF.toString().equals(currentTempUnit)) {
            strProStr = "℉";
        } else if (TempUnit.UNITK.toString().equals(currentTempUnit)) {
            strProStr = "K";
        }
        LogUtils.i("getCurrentTempUnitStr = " + strProStr);
        return strProStr;
    }

    /**
     * 获取默认测温模式温度
     *
     * @return
     */
    public static String getDefTempMeaModeTemp() {
        return Constant.defTempMeaModeTempUnitC;
    }

    /**
     * 不同单位转换
     *
     * @param inputTempUnit  传过来的温度单位
     * @param inputTempValue 需要转换的值
     * @param outputTempUnit 转换过去的温度单位
     * @return
     */
    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue, String outputTempUnit) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue + " outputTempUnit = " + outputTempUnit);
        try {
            // The value is only parsed to validate it; non-numeric text, or a null value, yields
            // "0" before any unit is looked at. A null output unit is not caught and throws at the
            // first equals.
            Double.parseDouble(inputTempValue);
        } catch (Exception e) {
            return "0";
        }

        String finalTempStr = "";
        // When the units match, the input string is returned as given, without rounding, while
        // every real conversion comes back at two decimal places; an unknown unit on either side
        // gives "0".
        if (outputTempUnit.equals(TempUnit.UNITC.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {//当前是C
                finalTempStr = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) { //当前是F
                // Fahrenheit to Celsius subtracts 32 and divides by 1.8, so 98.6 becomes 66.6 /
                // 1.8, about 37 at two decimals.
                BigDecimal bigDecimalTemp = BigDecimalUtil.divide(new BigDecimal(Double.parseDouble(inputTempValue) - 32), new BigDecimal(1.8), 2);
                finalTempStr = bigDecimalTemp.toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) { //当前是K
                // Kelvin to Celsius subtracts 273.15, so 300 gives 26.85.
                BigDecimal bigDecimalTemp = BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2);
                finalTempStr = bigDecimalTemp.toString();
            } else {
                finalTempStr = "0";
            }

        } else if (outputTempUnit.equals(TempUnit.UNITF.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) {//当前是C
                // Celsius to Fahrenheit multiplies by 1.8 and adds 32, so 37 becomes 66.6 + 32 =
                // 98.6.
                BigDecimal bigDecimalTemp = BigDecimalUtil.add(BigDecimalUtil.multiply(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(1.8), 2), new BigDecimal(32), 2);
                finalTempStr = bigDecimalTemp.toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) { //当前是F
                finalTempStr = inputTempValue;
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                // Kelvin to Fahrenheit goes through Celsius first, so 300 gives 26.85 * 1.8 + 32,
                // about 80.33, with each step held to two decimals.
                BigDecimal bigDecimalTemp = BigDecimalUtil.add(BigDecimalUtil.multiply(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2), new BigDecimal(1.8), 2), new BigDecimal(32), 2);
                finalTempStr = bigDecimalTemp.toString();
            } else {
                finalTempStr = "0";
            }
        } else if (outputTempUnit.equals(TempUnit.UNITK.toString())) {
            if (inputTempUnit.equals(TempUnit.UNITC.toString())) { //当前是C
                // Celsius to Kelvin adds 273.15, so 0 gives 273.15.
                BigDecimal bigDecimalTemp = BigDecimalUtil.add(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(273.15), 2);
                finalTempStr = bigDecimalTemp.toString();
            } else if (inputTempUnit.equals(TempUnit.UNITF.toString())) { //当前是F
                // Fahrenheit to Kelvin subtracts 32, divides by 1.8 and adds 273.15, so 32 gives
                // 273.15.
                BigDecimal bigDecimalTemp = BigDecimalUtil.add(BigDecimalUtil.divide(BigDecimalUtil.sub(new BigDecimal(Double.parseDouble(inputTempValue)), new BigDecimal(32), 2), new BigDecimal(1.8), 2), new BigDecimal(273.15), 2);
                finalTempStr = bigDecimalTemp.toString();
            } else if (inputTempUnit.equals(TempUnit.UNITK.toString())) {
                finalTempStr = inputTempValue;
            } else {
                finalTempStr = "0";
            }
        } else {
            finalTempStr = "0";
        }
        return finalTempStr;
    }

    /**
     * 不同温度单位转换（输出为当前设置的温度单位，默认是摄氏度）
     *
     * @param inputTempUnit  传过来的温度单位
     * @param inputTempValue 需要转换的值
     * @return
     */
    public static String dealTempWithUnit(String inputTempUnit, String inputTempValue) {
        LogUtils.i("dealTempWithUnit->inputTempUnit = " + inputTempUnit + " inputTempValue = " + inputTempValue);
        // The target unit is whatever the user last stored, defaulting to Celsius, so the same
        // call can return different results after the setting changes.
        String currentTempUnit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String finalTempStr = dealTempWithUnit(inputTempUnit, inputTempValue, currentTempUnit);
        return finalTempStr;
    }

    /**
     * Accepts an optional leading sign, a lowercase 0x hex form, one decimal point, one exponent
     * with its own sign, and a single trailing type letter d, D, f, F, l or L. For example
     * "1.5e3", "-0x1F" and "10L" pass, while "1E", "1E-", "1e5L" and "." fail. An empty string
     * returns false, and a null one throws.
     */
    public static boolean isNumeric(String str) {
        if (str.isEmpty()) {
            return false;
        }
        int sz = str.length();

        boolean hasExp = false;
        boolean hasDecPoint = false;
        boolean allowSigns = false;
        boolean foundDigit = false;

        // deal with any possible sign up front
        int start = (str.charAt(0) == '-' || str.charAt(0) == '+') ? 1 : 0;
        // The hex branch needs at least two characters after the sign, and once "0x" is seen every
        // remaining character must be a hex digit, so "0x" alone fails and "0xG" fails.
        if (sz > start + 1) {
            if (str.charAt(start) == '0' && str.charAt(start + 1) == 'x') {
                int i = start + 2;

                if (i == sz) {
                    return false; // str == "0x"
                }

                // checking hex (it can't be anything else)
                for (; i < str.toCharArray().length; i++) {
                    if ((str.toCharArray()[i] < '0' || str.toCharArray()[i] > '9')
                            && (str.toCharArray()[i] < 'a' || str.toCharArray()[i] > 'f')
                            && (str.toCharArray()[i] < 'A' || str.toCharArray()[i] > 'F')) {
                        return false;
                    }
                }
                return true;
            }
        }
        // The main loop stops before the last character so that the last character can be judged
        // separately as either a digit or a type suffix.
        sz--; // don't want to loop to the last char, check it afterwords
        // for type qualifiers
        int i = start;
        // loop to the next to last char or to the last char if we need another digit to
        // make a valid number (e.g. chars[0..5] = "1234E")
        while (i < sz || (i < sz + 1 && allowSigns && !foundDigit)) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                foundDigit = true;
                allowSigns = false;

            } else if (str.charAt(i) == '.') {
                if (hasDecPoint || hasExp) {
                    // two decimal points or dec in exponent
                    return false;
                }
                hasDecPoint = true;
            } else if (str.charAt(i) == 'e' || str.charAt(i) == 'E') {
                // we've already taken care of hex.
                if (hasExp) {
                    // two E's
                    return false;
                }
                if (!foundDigit) {
                    return false;
                }
                hasExp = true;
                allowSigns = true;
            } else if (str.charAt(i) == '+' || str.charAt(i) == '-') {
                if (!allowSigns) {
                    return false;
                }
                allowSigns = false;
                foundDigit = false; // we need a digit after the E
            } else {
                return false;
            }
            i++;
        }
        // A trailing d or f needs a digit before it and no pending exponent sign, and a trailing L
        // is also refused after an exponent, so "2f" passes and "1e5L" does not.
        if (i < str.toCharArray().length) {
            if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
                // no type qualifier, OK
                return true;
            }
            if (str.charAt(i) == 'e' || str.charAt(i) == 'E') {
                // can't have an E at the last byte
                return false;
            }
            if (!allowSigns
                    && (str.charAt(i) == 'd'
                    || str.charAt(i) == 'D'
                    || str.charAt(i) == 'f'
                    || str.charAt(i) == 'F')) {
                return foundDigit;
            }
            if (str.charAt(i) == 'l' || str.charAt(i) == 'L') {
                // not allowing L with an exponent
                return foundDigit && !hasExp;
            }
            // last character is illegal
            return false;
        }
        // allowSigns is true iff the val ends in 'E'
        // found digit it to make sure weird stuff like '.' and '1E-' doesn't pass
        return !allowSigns && foundDigit;
    }

    /**
     * Returns false only when the text after the first dot has more than two characters, so "1.23"
     * and "12" pass and "1.234" fails. A trailing dot such as "1." passes because split drops the
     * empty part, and only the first fractional part is checked.
     */
    public static boolean digitalLength(String str) {
        LogUtils.i("digitalLength->input = " + str);
        boolean isFlag = true;
        if (str.contains(".")) {
            String digitalStr[] = str.split("\\.");
            if (digitalStr.length > 1) {
                LogUtils.i("digitalLength->digitalStr[1] = " + digitalStr[1]);
            }
            if (digitalStr.length > 1 && digitalStr[1].length() > 2) {
                isFlag = false;
            }
        }
        return isFlag;
    }

    /**
     * Same rule allowing at most one digit after the dot, so "1.2" passes and "1.23" fails.
     */
    public static boolean digitalLengthWithOne(String str) {
        LogUtils.i("digitalLength->input = " + str);
        boolean isFlag = true;
        if (str.contains(".")) {
            String digitalStr[] = str.split("\\.");
            if (digitalStr.length > 1) {
                LogUtils.i("digitalLength->digitalStr[1] = " + digitalStr[1]);
            }
            if (digitalStr.length > 1 && digitalStr[1].length() > 1) {
                isFlag = false;
            }
        }
        return isFlag;
    }

    /**
     * 设置环境温度
     *
     * @return
     */
    public static String setAmbientTemperature() {
        // The stored ambient value is taken as Celsius and returned in Kelvin, so a stored "25"
        // becomes 298.15.
        String ambientTemperature = MMKV.defaultMMKV().decodeString("AmbientTemperature", Constant.defTempMeaModeTempUnitC);
        LogUtils.i("AmbientTemperature = " + ambientTemperature);
        String value = dealTempWithUnit(TempUnit.UNITC.toString(), ambientTemperature, TempUnit.UNITK.toString());
        return value;
    }

    /**
     * 获取环境温度（带当前温度单位）
     *
     * @return
     */
    public static String getAmbientTemperature(int value) {
        // Treats value as Kelvin, converts it to the current unit, and formats one decimal plus
        // the unit symbol, so 300 in Celsius mode gives about "26.9℃".
        return String.format(Locale.US, "%.1f", Float.parseFloat(dealTempWithUnit(TempUnit.UNITK.toString(), "" + value))) + getCurrentTempUnitStr();
    }

    /**
     * The default high and low bounds are fixed numbers, and no unit conversion is applied to
     * them.
     */
    public static float getDefHighTempValue(){
        return 25f;
    }

    public static float getDefLowTempValue(){
        return 15f;
    }

    /**
     * 设置距离
     *
     * @return
     */
    public static String setDistance() {
        String distance = MMKV.defaultMMKV().decodeString("distance", Constant.defTempMeaModeDist);
        LogUtils.i("distance = " + distance);
        // The stored distance is multiplied by 128 and returned as float text, so "1.5" gives
        // "192.0"; a non-numeric stored value throws NumberFormatException.
        String value = "" + (Float.valueOf(distance) * 128);
        return value;
    }

    /**
     * Reverses the scaling, so 192 gives about 1.5 at two decimals, followed by "m".
     */
    public static String getDistance(int value) {
        return BigDecimalUtil.div(value, 128.0, 2) + "m";
    }

    /**
     * 设置辐射指数
     *
     * @return
     */
    public static String setRadiationIndexValue() {
        String radiation = MMKV.defaultMMKV().decodeString("radiationIndexValue", Constant.defTempMeaModeRadi);
        LogUtils.i("radiationIndexValue = " + radiation);
        // Scaled the same way as distance, so a stored "0.5" gives "64.0".
        String value = "" + (Float.valueOf(radiation) * 128);
        return value;
    }

    public static String getRadiationIndexValue(short value) {
        // Divides the raw short by 128 to two decimals, so 64 gives about 0.5.
        return "" + BigDecimalUtil.div(value, 128.0, 2);
    }
}
