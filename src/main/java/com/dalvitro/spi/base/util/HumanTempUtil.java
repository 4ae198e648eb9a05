/*
 * Turns temperatures into display strings in Celsius, Fahrenheit or Kelvin, and remaps Celsius
 * readings through a table of body-temperature curves. Every method reads the default MMKV store
 * on each call. The boolean "isHumanTempMeaOpen" chooses between two modes. Body mode replaces
 * values outside 36 to 40 °C, converted to the caller's unit, with the temp_high or temp_low
 * strings. Gain mode clamps against the high-gain or low-gain bounds in Constant. Callers pass
 * temp already in the unit of the method they call, since only the thresholds are converted, and
 * getHumanTempWithProcessWithUnitC uses the stored "humanTempProcessIndex" to choose a table row.
 */
package com.dalvitro.spi.base.util;

import com.blankj.utilcode.util.StringUtils;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.spi.base.R;
import com.tencent.mmkv.MMKV;

public class HumanTempUtil {

    /**
     * 人体温度映射表, 每行对应一种处理方式, 从 25.0 到 40.0 每 0.1 度一项
     */
    public final static float[][] humanTempMap  = {
            {25.0f, 25.34372F, 25.68708F, 26.029728F, 26.3713F, 26.71144F, 27.049791F, 27.385994F, 27.719692F, 28.05053F, 28.378143F, 28.702179F, 29.022278F, 29.338083F, 29.649235F, 29.955378F, 30.25615F, 30.551197F, 30.84016F, 31.122683F, 31.398403F, 31.666967F, 31.928017F, 32.18119F, 32.426136F, 32.66249F, 32.889896F, 33.108F, 33.31654F, 33.51565F, 33.70557F, 33.88653F, 34.058773F, 34.22253F, 34.378036F, 34.525528F, 34.66524F, 34.797413F, 34.92227F, 35.040062F, 35.151012F, 35.255363F, 35.353344F, 35.445198F, 35.531155F, 35.611454F, 35.686325F, 35.75601F, 35.82074F, 35.880753F, 35.937443F, 35.982952F, 36.02445F, 36.062172F, 36.09635F, 36.127228F, 36.155037F, 36.180008F, 36.202385F, 36.222393F, 36.240276F, 36.256268F, 36.272167F, 36.287167F, 36.30098F, 36.313843F, 36.325993F, 36.33766F, 36.3494F, 36.360817F, 36.372772F, 36.378227F, 36.378994F, 36.380478F, 36.39034F, 36.404472F, 36.418858F, 36.434547F, 36.450527F, 36.46785F, 36.485493F, 36.502743F, 36.51764F, 36.52237F, 36.533543F, 36.54012F, 36.558704F, 36.579853F, 36.60989F, 36.644897F, 36.67696F, 36.710064F, 36.744225F, 36.779465F, 36.819763F, 36.85721F, 36.895027F, 36.931725F, 36.96959F, 37.008636F, 37.04889F, 37.09036F, 37.133068F, 37.17703F, 37.222218F, 37.268612F, 37.31618F, 37.364906F, 37.412094F, 37.459496F, 37.50797F, 37.55749F, 37.608032F, 37.65957F, 37.712074F, 37.765522F, 37.819885F, 37.875137F, 37.931255F, 37.989567F, 38.05276F, 38.116737F, 38.181473F, 38.246944F, 38.31312F, 38.37998F, 38.44749F, 38.515633F, 38.584373F, 38.653694F, 38.72356F, 38.792934F, 38.862465F, 38.93393F, 39.00438F, 39.075245F, 39.146507F, 39.218132F, 39.29156F, 39.363842F, 39.436043F, 39.44869F, 39.518627F, 39.588776F, 39.659107F, 39.7296F, 39.800217F, 39.87094F, 39.941742F, 40.0126F, 40.0f},
            {25.0f, 25.33972F, 25.679081F, 26.017727F, 26.355299F, 26.691439F, 27.025791F, 27.357994F, 27.687693F, 28.014528F, 28.338142F, 28.658178F, 28.974277F, 29.286083F, 29.593235F, 29.895376F, 30.19215F, 30.483198F, 30.768162F, 31.046682F, 31.318403F, 31.582968F, 31.840017F, 32.08919F, 32.330135F, 32.56249F, 32.785896F, 33.0f, 33.20454F, 33.39965F, 33.585567F, 33.76253F, 33.930775F, 34.09053F, 34.24204F, 34.38553F, 34.52124F, 34.64941F, 34.77027F, 34.88406F, 34.991013F, 35.091362F, 35.185345F, 35.273197F, 35.355156F, 35.431454F, 35.502327F, 35.56801F, 35.628742F, 35.684753F, 35.736286F, 35.78357F, 35.82684F, 35.866337F, 35.90229F, 35.93494F, 35.964523F, 35.99127F, 36.01542F, 36.0372F, 36.056858F, 36.074623F, 36.090733F, 36.10542F, 36.11892F, 36.13147F, 36.143307F, 36.15466F, 36.16577F, 36.176876F, 36.188206F, 36.2F, 36.212456F, 36.225624F, 36.23953F, 36.254185F, 36.26961F, 36.285828F, 36.30285F, 36.320694F, 36.33938F, 36.358925F, 36.379353F, 36.400673F, 36.42291F, 36.446075F, 36.470192F, 36.495277F, 36.52135F, 36.548428F, 36.576523F, 36.605663F, 36.63586F, 36.667133F, 36.6995F, 36.732983F, 36.76759F, 36.80335F, 36.840275F, 36.878384F, 36.917698F, 36.95823F, 37.0f, 37.04302F, 37.08727F, 37.132725F, 37.179356F, 37.227142F, 37.27605F, 37.32606F, 37.377144F, 37.42927F, 37.48242F, 37.536568F, 37.591682F, 37.64774F, 37.704712F, 37.762573F, 37.8213F, 37.880863F, 37.94124F, 38.0024F, 38.06432F, 38.126972F, 38.19033F, 38.25437F, 38.319065F, 38.384388F, 38.450314F, 38.516815F, 38.583862F, 38.65144F, 38.71951F, 38.78805F, 38.85704F, 38.926445F, 38.996246F, 39.06641F, 39.136917F, 39.207737F, 39.278843F, 39.350212F, 39.421818F, 39.493633F, 39.56563F, 39.637787F, 39.71007F, 39.782463F, 39.85493F, 39.927452F, 40.0f},
            {30.0f, 31.9f, 31.0f, 32.1f, 32.2f, 32.3f, 32.4f, 32.5f, 32.6f, 32.6f, 32.7f, 32.7f, 32.8f, 32.8f, 32.9f, 33.0f, 33.1f, 33.2f, 33.3f, 33.3f, 33.4f, 33.5f, 33.6f, 33.6f, 33.7f, 33.8f, 33.9f, 34.0f, 34.1f, 34.2f, 34.3f, 34.3f, 34.4f, 34.4f, 34.5f, 34.5f, 34.6f, 34.6f, 34.7f, 34.8f, 34.9f, 35.0f, 35.1f, 35.1f, 35.2f, 35.2f, 35.3f, 35.4f, 35.4f, 35.5f, 36.0f, 36.0f, 36.0f, 36.0f, 36.1f, 36.1f, 36.1f, 36.1f, 36.1f, 36.1f, 36.1f, 36.2f, 36.2f, 36.2f, 36.2f, 36.2f, 36.2f, 36.2f, 36.3f, 36.3f, 36.3f, 36.3f, 36.3f, 36.3f, 36.3f, 36.4f, 36.4f, 36.4f, 36.4f, 36.4f, 36.4f, 36.4f, 36.5f, 36.5f, 36.5f, 36.5f, 36.5f, 36.5f, 36.5f, 36.6f, 36.6f, 36.6f, 36.6f, 36.6f, 36.6f, 36.6f, 36.7f, 36.7f, 36.7f, 36.7f, 36.7f, 36.7f, 36.7f, 36.8f, 36.8f, 36.8f, 36.8f, 36.8f, 36.8f, 36.8f, 36.9f, 36.9f, 36.9f, 36.9f, 36.9f, 36.9f, 36.9f, 37.0f, 37.0f, 37.0f, 37.0f, 37.1f, 37.2f, 37.3f, 37.4f, 37.5f, 37.6f, 37.7f, 37.8f, 37.9f, 38.0f, 38.1f, 38.2f, 38.3f, 38.4f, 38.5f, 38.6f, 38.7f, 38.8f, 38.9f, 39.0f, 39.1f, 39.2f, 39.3f, 39.4f, 39.5f, 39.6f, 39.7f, 39.8f, 39.9f, 40.0f}
    };

    /**
     * The two-argument form passes true, so the body-range check applies whenever the MMKV switch
     * is on.
     */
    public static String formatHumanTempWithProcessWithUnitC(float temp, int gain) {
        return formatHumanTempWithProcessWithUnitC(temp, true, gain);
    }
    /**
     * When needHumanParse is false the switch is ignored and the gain bounds apply, so callers can
     * show clamped values even while body mode is on.
     */
    public static String formatHumanTempWithProcessWithUnitC(float temp, boolean needHumanParse, int gain) {
        // This is the same default store that AppUtils.resetAppAndMovement clears, after which the
        // switch reads as false again.
        MMKV mmkv = MMKV.defaultMMKV();
        // The switch defaults to false, so a missing key always leads to the gain branch.
        if (mmkv.getBoolean("isHumanTempMeaOpen", false) && needHumanParse) {
            // Both bounds are strict, so exactly 40.0 or 36.0 falls through to the formatted
            // number; for example, 35.99 gives temp_low while 36.0 prints as a value.
            if (temp > 40.0f) {
                return StringUtils.getString(R.string.temp_high);
            } else if (temp < 36.0f) {
                return StringUtils.getString(R.string.temp_low);
            } else {
                return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
            }
        } else {
            // 1: 高增益, 0: 低增益
            if (gain == 1) {
                // Gain 1 reads the high-gain bounds, and the below-range text prints
                // SHOW_HIGH_GAIN_MIN_TEMP_VALUE_REALLY, so the threshold tested and the number
                // shown can differ.
                float showMaxTemp = Constant.SHOW_HIGH_GAIN_MAX_TEMP_VALUE;
                float showMinTemp = Constant.SHOW_HIGH_GAIN_MIN_TEMP_VALUE;
                float showMinTempReally = Constant.SHOW_HIGH_GAIN_MIN_TEMP_VALUE_REALLY;
                if (temp > showMaxTemp) {
                    // The bound is joined by string concatenation rather than through
                    // decimalFormat00, so a whole number keeps a trailing .0; for example, a bound
                    // of 120 gives ">120.0" plus the unit.
                    return ">" + showMaxTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
                } else if (temp < showMinTemp) {
                    return "<" + showMinTempReally + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
                } else {
                    return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
                }
            } else if (gain == 0) {
                // Gain 0 uses the low-gain bounds and prints the same minimum it tests against.
                float showMaxTemp = Constant.SHOW_LOW_GAIN_MAX_TEMP_VALUE;
                float showMinTemp = Constant.SHOW_LOW_GAIN_MIN_TEMP_VALUE;
                if (temp > showMaxTemp) {
                    return ">" + showMaxTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
                } else if (temp < showMinTemp) {
                    return "<" + showMinTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
                } else {
                    return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
                }
            } else {
                // Any gain other than 0 or 1 is formatted as is, with no clamping.
                return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Celsius);
            }
        }
    }

    /**
     * This is the Fahrenheit counterpart of the two-argument Celsius call, and passing true
     * enables the body-range check.
     */
    public static String formatHumanTempWithProcessWithUnitF(float temp, int gain) {
        return formatHumanTempWithProcessWithUnitF(temp, true, gain);
    }
    /**
     * Same flow as the Celsius version, where needHandelMinMax plays the role of needHumanParse
     * and temp must already be in Fahrenheit.
     */
    public static String formatHumanTempWithProcessWithUnitF(float temp, boolean needHandelMinMax, int gain) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.getBoolean("isHumanTempMeaOpen", false) && needHandelMinMax) {
            // 104 and 96.799995 are the 40 °C and 36 °C limits under F = C × 1.8 + 32 (104 and
            // about 96.8), and both stay strict as in the Celsius check.
            if (temp > 104f) {
                return StringUtils.getString(R.string.temp_high);
            } else if (temp < 96.799995f) {
                return StringUtils.getString(R.string.temp_low);
            } else {
                return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
            }
        } else {
            if (gain == 1) {
                // The Celsius gain bounds are converted at call time, so float rounding can leave
                // long fractions in the ">" and "<" texts, which print the raw float.
                float showMaxTemp = Constant.SHOW_HIGH_GAIN_MAX_TEMP_VALUE * 1.8f + 32;
                float showMinTemp = Constant.SHOW_HIGH_GAIN_MIN_TEMP_VALUE * 1.8f + 32;
                float showMinTempReally = Constant.SHOW_HIGH_GAIN_MIN_TEMP_VALUE_REALLY * 1.8f + 32;
                if (temp > showMaxTemp) {
                    return ">" + showMaxTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
                } else if (temp < showMinTemp) {
                    // As in Celsius, the text shows the converted _REALLY value while the test
                    // uses the converted minimum.
                    return "<" + showMinTempReally + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
                } else {
                    return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
                }
            } else if (gain == 0) {
                float showMaxTemp = Constant.SHOW_LOW_GAIN_MAX_TEMP_VALUE * 1.8f + 32;
                float showMinTemp = Constant.SHOW_LOW_GAIN_MIN_TEMP_VALUE * 1.8f + 32;
                if (temp > showMaxTemp) {
                    return ">" + showMaxTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
                } else if (temp < showMinTemp) {
                    return "<" + showMinTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
                } else {
                    return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
                }
            } else {
                return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Felsius);
            }
        }
    }


    /**
     * This is the Kelvin counterpart of the two-argument Celsius call, and passing true enables
     * the body-range check.
     */
    public static String formatHumanTempWithProcessWithUnitK(float temp, int gain) {
        return formatHumanTempWithProcessWithUnitK(temp, true, gain);
    }
    /**
     * Kelvin form with the same branches, where every Celsius limit is shifted by 273.15; for
     * example, the body range becomes 309.15 to 313.15 K.
     */
    public static String formatHumanTempWithProcessWithUnitK(float temp, boolean needHumanParse, int gain) {

        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv.getBoolean("isHumanTempMeaOpen", false) && needHumanParse) {
            if (temp > 40f + 273.15f) {
                return StringUtils.getString(R.string.temp_high);
            } else if (temp < 36f + 273.15f) {
                return StringUtils.getString(R.string.temp_low);
            } else {
                return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
            }
        } else {
            if (gain == 1) {
                // Adding 273.15f in float arithmetic can leave long fractions in the printed ">"
                // and "<" bounds.
                float showMaxTemp = Constant.SHOW_HIGH_GAIN_MAX_TEMP_VALUE + 273.15f;
                float showMinTemp = Constant.SHOW_HIGH_GAIN_MIN_TEMP_VALUE + 273.15f;
                float showMinTempReally = Constant.SHOW_HIGH_GAIN_MIN_TEMP_VALUE_REALLY + 273.15f;
                if (temp > showMaxTemp) {
                    return ">" + showMaxTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
                } else if (temp < showMinTemp) {
                    return "<" + showMinTempReally + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
                } else {
                    return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
                }
            } else if (gain == 0) {
                float showMaxTemp = Constant.SHOW_LOW_GAIN_MAX_TEMP_VALUE + 273.15f;
                float showMinTemp = Constant.SHOW_LOW_GAIN_MIN_TEMP_VALUE + 273.15f;
                if (temp > showMaxTemp) {
                    return ">" + showMaxTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
                } else if (temp < showMinTemp) {
                    return "<" + showMinTemp + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
                } else {
                    return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
                }
            } else {
                return DecimalFormatUtils.getInstance().decimalFormat00.format(temp) + StringUtils.getString(com.dalvitro.baselibrary.R.string.Kelsius);
            }
        }
    }

    /**
     * Remaps a Celsius reading through one row of humanTempMap when body mode is on; otherwise, or
     * outside 25.0 to 40.0, the input comes back unchanged rather than rounded.
     */
    public static float getHumanTempWithProcessWithUnitC(float temp) {
        // Rounds the value through decimalFormat00 and parses it back, so the range test and the
        // index both use the rounded value, and the formatted text must be something
        // Float.parseFloat accepts or this throws NumberFormatException.
        float parsedTemp = Float.parseFloat(DecimalFormatUtils.getInstance().decimalFormat00.format(temp));
        MMKV mmkv = MMKV.defaultMMKV();
        // Inclusive bounds keep the index between 0 (25.0) and 150 (40.0); for example, parsedTemp
        // 36.5 gives Math.round(365.0) - 250 = 115.
        if (mmkv.getBoolean("isHumanTempMeaOpen", false) && parsedTemp >= 25.0f && parsedTemp <= 40.0f) {
            // The stored row defaults to 1 and must be 0, 1 or 2, one per row of humanTempMap,
            // since any other stored value makes the lookup throw ArrayIndexOutOfBoundsException.
            int result = mmkv.getInt("humanTempProcessIndex", 1);
            // 以 0.1 度为步长, 25.0 度对应下标 0
            temp = humanTempMap[result][Math.round(parsedTemp * 10) - 250];
        }
        // Holds the table value if the lookup ran, and otherwise the caller's original temp; for
        // example, 41.26 with body mode on comes back as 41.26.
        return temp;
    }
}
