/*
 * Gathers shared constants for a thermal imaging module: image size, a storage path, key strings
 * for persisted settings, isotherm bar modes, emissivity modes, measurement ranges and defaults,
 * and gain slider limits. The only logic is mixDistanceFormula, a two-piece linear correction
 * applied to a distance value. Every field is static, so all values are shared across the process.
 */
package com.dalvitro.spidualmodule;

import android.os.Environment;

import java.io.File;

public class Const {

    /**
     * A 540 by 720 frame size.
     */
    public static final int TEMP_WIDTH = 540;
    public static final int TEMP_HEIGHT = 720;
    public static final String DEVICE_DATA_DIR = "deviceData";
    /**
     * Resolved once, when the class loads, to a deviceData folder inside the public Pictures
     * directory of external storage.
     */
    public static final String DEVICE_DATA_SAVE_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES) + File.separator + DEVICE_DATA_DIR;

    /**
     * Key strings, used as they stand; the two align keys use lower camel case, unlike the rest.
     */
    public static final String MMKV_DEVICE_INFO = "MMKV_DEVICE_INFO";
    public static final String MMKV_FIRM_CODE = "MMKV_FIRM_CODE";


    public static final String SP_KEY_GLOBAL_TEMP_MEASURE = "SP_KEY_GLOBAL_TEMP_MEASURE";
    public static final String SP_KEY_GLOBAL_EDIT_TEMP_MEASURE = "SP_KEY_GLOBAL_EDIT_TEMP_MEASURE";
    public static final String SP_KEY_MEASURE_PARAM_TEMP = "SP_KEY_MEASURE_PARAM_TEMP";
    public static final String SP_KEY_EDIT_MEASURE_PARAM_TEMP = "SP_KEY_EDIT_MEASURE_PARAM_TEMP";

    public static final String SP_KEY_MEASURE_PARAM_EMS = "SP_KEY_MEASURE_PARAM_EMS";
    public static final String SP_KEY_EDIT_MEASURE_PARAM_EMS = "SP_KEY_EDIT_MEASURE_PARAM_EMS";
    public static final String SP_KEY_MEASURE_PARAM_DISTANCE = "SP_KEY_MEASURE_PARAM_DISTANCE";
    public static final String SP_KEY_EDIT_MEASURE_PARAM_DISTANCE = "SP_KEY_EDIT_MEASURE_PARAM_DISTANCE";
    public static final String SP_KEY_ALIGN_INIT_DATA = "alignInitData";
    public static final String SP_KEY_ALIGN_ANGLE = "alignAngle";

    public static final String SP_KEY_NORMAL_MEASURE_PARAM_EMS_MODE = "SP_KEY_NORMAL_EMS_MODE";


    /**
     * Isotherm bar modes: -1 default, 0 analyze, 1 stretch.
     */
    public static final int ISOTHERM_BAR_DEFAULT = -1;
    public static final int ISOTHERM_BAR_ANALYZE = 0;
    public static final int ISOTHERM_BAR_STRETCH = 1;

    /**
     * Holds 150 values that fall steadily from 4.0 to 0.200.
     */
    public static final float[] DISTANCE_VALUE = {4.0F, 3.483F, 3.135F, 2.85F, 2.613F, 2.412F,
            2.239F, 2.09F, 1.959F, 1.844F, 1.742F, 1.65F, 1.568F, 1.493F, 1.425F, 1.363F, 1.306F,
            1.254F, 1.206F, 1.161F, 1.12F, 1.081F, 1.045F, 1.011F, 0.98F, 0.95F, 0.922F, 0.896F, 0.871F,
            0.847F, 0.825F, 0.804F, 0.784F, 0.765F, 0.746F, 0.729F, 0.713F, 0.697F, 0.682F, 0.667F, 0.653F,
            0.64F, 0.627F, 0.615F, 0.603F, 0.592F, 0.581F, 0.570F, 0.560F, 0.550F, 0.541F, 0.531F, 0.523F, 0.514F,
            0.506F, 0.498F, 0.490F, 0.482F, 0.475F, 0.468F, 0.461F, 0.454F, 0.448F, 0.442F, 0.435F, 0.429F, 0.424F,
            0.418F, 0.413F, 0.407F, 0.402F, 0.397F, 0.392F, 0.387F, 0.382F, 0.378F, 0.373F, 0.369F, 0.365F, 0.360F, 0.356F, 0.352F,
            0.348F, 0.345F, 0.341F, 0.337F, 0.334F, 0.330F, 0.327F, 0.323F, 0.320F, 0.317F, 0.314F, 0.310F, 0.307F,
            0.304F, 0.301F, 0.299F, 0.296F, 0.293F, 0.290F, 0.288F, 0.285F, 0.282F, 0.280F, 0.277F, 0.275F, 0.273F,
            0.270F, 0.268F, 0.266F, 0.263F, 0.261F, 0.259F, 0.257F, 0.255F, 0.253F, 0.251F, 0.249F, 0.247F, 0.245F, 0.243F, 0.241F,
            0.239F, 0.238F, 0.236F, 0.234F, 0.232F, 0.231F, 0.229F, 0.227F, 0.226F, 0.224F, 0.222F, 0.221F, 0.219F, 0.218F,
            0.216F, 0.215F, 0.213F, 0.212F, 0.210F, 0.209F, 0.208F, 0.206F, 0.205F, 0.204F, 0.202F, 0.201F, 0.200F};
    /**
     * 0x8F is 143, so distance settings span 8 to 143, with 20 as the default.
     */
    public static final int DISTANCE_MAX = 0x8F;
    public static final int DISTANCE_MIN = 8;
    public static final int DISTANCE_DEFAULT = 20;
    public static final int DISTANCE_HUMAN_TEMP = 43;


    /**
     * Emissivity modes 1, 2 and 32.
     */
    public static final int EMS_MODE_SMOOTH = 1;
    public static final int EMS_MODE_MATTE = 2;
    public static final int EMS_MODE_DISTANCE = 32;
    /**
     * The three DEFAULT_MEASURE_PARAM fields are not final, so they can be reassigned at run time;
     * each has a fixed min and max beside it (temperature 0 to 40, emissivity 0.01 to 1.0,
     * distance 0.25 to 5.0).
     */
    public static float DEFAULT_MEASURE_PARAM_TEMP = 25.0F;
    public static final float MEASURE_PARAM_TEMP_MIN = 0.0F;
    public static final float MEASURE_PARAM_TEMP_MAX = 40.0F;
    public static float DEFAULT_MEASURE_PARAM_EMS = 0.95F;
    public static final float MEASURE_PARAM_EMS_MIN = 0.01F;
    public static final float MEASURE_PARAM_EMS_MAX = 1.0F;
    public static float DEFAULT_MEASURE_PARAM_DISTANCE = 0.5F;
    public static final float MEASURE_PARAM_DISTANCE_MIN = 0.25F;
    public static final float MEASURE_PARAM_DISTANCE_MAX = 5.0F;
    /**
     * The six values match a 2x3 identity affine transform in row-major order.
     */
    public static final float[] INIT_ALIGN_DATA = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    public static final int DEFAULT_TU = 300;
    public static final int DEFAULT_TAU = 128;
    public static final int DEFAULT_TA = 300;
    public static final int DEFAULT_EMS = 128;
    public static final int MIN_SHUTTER_TIME = 8;

    //最大增益滚动条进度
    public static final int maxStrengthProgress = 100;

    //最小增益滚动条进度
    public static final int minStrengthProgress = 0;

    //最大增益
    public static final float maxStrength = 1.0f;

    //最小增益
    public static final float minStrength = 0.0f;

    public static final int DEFAULT_PROGRESS_VALUE = 44;


    /**
     * 距离补正值
     *
     * @param distance 8<=Dist<76 y=0.3433*Dist+5.2537
     *                 其他情况，y=1.6567*Dist-93.9104
     * @return 补正后的距离
     */
    public static float mixDistanceFormula(float distance) {
        // The math runs in double and is cast to float once per branch.
        float result = 0f;
        // Example: distance 20 gives 0.3433*20+5.2537 = 12.1197; at 76 this line would give
        // 31.3445.
        if (distance < 76.0f && distance >= 8.0f) {
            result = (float) (0.3433 * distance + 5.2537);
        } else {
            // Reached for 76 and above, and also for anything below 8: 100 gives 71.7596, 76 gives
            // 31.9988, and 0 gives -93.9104.
            result = (float) (1.6567 * distance - 93.9104);
        }
        return result;
    }


}
