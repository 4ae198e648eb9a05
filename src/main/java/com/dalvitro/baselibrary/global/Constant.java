/*
 * Gathers app-wide constants. These include intent and preference key strings, permission and
 * activity request codes, and Handler message codes. It also holds storage paths built once at
 * class load from the public Pictures directory, temperature-measurement defaults and gain
 * thresholds, display ranges and sensor product ids. Several fields are public static but not
 * final, so any code can reassign them at runtime and change them for every reader.
 */
package com.dalvitro.baselibrary.global;

import android.os.Environment;

import java.io.File;

/**
 * App 常量
 */
public class Constant {
    public static final String LOADING_VIEW_STATE = "LOADING_VIEW_STATE";
    /**
     * The three permission request codes are distinct, so results can be told apart by code alone.
     */
    public static final int PERMISSION_LOCATION_REQUEST_CODE = 1010;
    public static final int PERMISSION_LOCATION_AUDIO_REQUEST_CODE = 1001;
    public static final int PERMISSION_AUDIO_REQUEST_CODE = 1011;
    public static final String PERMISSION_LOCATION_HAS_DENIED = "PERMISSION_LOCATION_HAS_DENIED";
    public static final String PERMISSION_AUDIO_HAS_DENIED = "PERMISSION_AUDIO_HAS_DENIED";
    public static final String DALVITRO_DIR = "zalrania";  //这个是后面一连串的文件 总文件夹名字
    public static final String DEVICE_DATA_DIR = "deviceData";
    /**
     * This is evaluated once at class load. With Pictures at /storage/emulated/0/Pictures it gives
     * /storage/emulated/0/Pictures/zalrania.
     */
    public static final String DALVITRO_SAVE_DIR
            = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
            + File.separator + DALVITRO_DIR;
    /**
     * Built the same way as DALVITRO_SAVE_DIR, so deviceData is a sibling of the zalrania folder
     * inside Pictures, not nested in it.
     */
    public static final String DEVICE_DATA_SAVE_DIR
            = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
            + File.separator + DEVICE_DATA_DIR;

    /**
     * With CONFIG_FILE_PATH this would name a config.json placed directly in Pictures, if the two
     * are joined.
     */
    public static final String CONFIG_FILE_NAME = "config.json";
    /**
     * This is the Pictures directory itself, without the zalrania subfolder used by
     * DALVITRO_SAVE_DIR.
     */
    public static final String CONFIG_FILE_PATH
            = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    public static final String IMAGE_URI = "IMAGE_URI";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String PROP_DISP_TOTAL = "PROP_DISP_TOTAL";
    public static final String PROP_DISP_MAX = "PROP_DISP_MAX";
    public static final String PROP_DISP_MIN = "PROP_DISP_MIN";
    public static final String VIEW_SOURCE = "VIEW_SOURCE";

    /**
     * These keys, like most string keys here, have values that repeat their field names.
     */
    public static final String I2C_DEV = "I2cDev";
    public static final String SPI_DEV = "SpiDev";
    public static final String SPI_MODE = "SpiMode";
    public static final String SPI_SPEED = "SpiSpeed";
    public static final String DOWNLOAD_INFO = "DOWNLOAD_INFO";
    public static final String P2_SENSOR_HEIGHT = "P2_SENSOR_HEIGHT";
    public static final String P2_SENSOR_WIDTH = "P2_SENSOR_WIDTH";
    public static final String DUAL_VIEW_HEIGHT = "DUAL_VIEW_HEIGHT";
    public static final String DUAL_VIEW_WIDTH = "DUAL_VIEW_WIDTH";
    public static final String CAMERA_HEIGHT = "CAMERA_HEIGHT";
    public static final String CAMERA_WIDTH = "CAMERA_WIDTH";

    /*********************************Message handler  what start****************************************/
    public static final int MESSAGE_WHAT_ONDETTACH = 2000;
    /**
     * The Handler what codes run consecutively from 2000 to 2004, one per connection event.
     */
    public static final int MESSAGE_WHAT_ONATTACH = 2001;
    public static final int MESSAGE_WHAT_ONCONNECT = 2002;
    public static final int MESSAGE_WHAT_ONDISCONNECT = 2003;
    public static final int MESSAGE_WHAT_ONCANCEL = 2004;
    /*********************************Message handler  what  end******************************************/

    /*********************************Constant Config start***********************************************/
    public static final String LOADING_DIALOG_FRAGMENT_TITLE = "LOADING_DIALOG_FRAGMENT_TITLE";
    public static final String LOADING_DIALOG_FRAGMENT_TAG = "LOADING_DIALOG_FRAGMENT_TAG";
    /**
     * This 10010 does not collide with the 1001–1011 permission codes above or with
     * REQUEST_CODE_CHOOSE (23).
     */
    public static final int OPEN_ALBUM_REQUEST_CODE = 10010;
    public static final int MIN_CLICK_DELAY_TIME = 200;
    /*********************************Constant Config end***********************************************/
    public static final String MODEL_VIVO_V1934A = "V1934A";
    public static final String MODEL_VIVO_V2002A = "V2002A";
    public static final String MANUFACTURER_VIVO = "vivo";
    /**
     * These human-measurement defaults are floats, while the defTempMeaMode defaults below are
     * strings with different values (0.5 vs 0.75, 0.95 vs 0.98).
     */
    public static final float HUMAN_DISTANCE = (float) 0.75;
    public static final float HUMAN_RADIATION = (float) 0.98;
    public static final float HUMAN_AMBIENT_TEMPERATURE = (float) 25;
    /**
     * This default is kept as a string, so callers must parse it before doing arithmetic.
     */
    public static String defTempMeaModeTempUnitC = "25.0";
    public static String defTempMeaModeDist = "0.5";
    public static String defTempMeaModeRadi = "0.95";
    /**
     * The 130 and 110 thresholds leave a 20 °C band between the switch-to-low and switch-to-high
     * conditions.
     */
    public static int GAIN_SWITCH_ABOVE_TEMP = 130; //单位：℃ 切换高低通参考温度高于此温度，切换到低通；
    public static int GAIN_SWITCH_BELOW_TEMP = 110; //单位：℃ 切换高低通参考温度低于此温度，切换到高通；
    /**
     * The low-gain protect threshold (595) is above the low-gain display maximum (570), and the
     * high-gain threshold (195) is above the high-gain display maximum (170).
     */
    public static int OVER_PROTECT_LOW_GAIN_TEMP = 595; //单位：℃ 低通过保护的温度阈值
    public static int OVER_PROTECT_HIGH_GAIN_TEMP = 195; //单位：℃ 高通过保护的温度阈值
    public static int VIEW_BRIGHTNESS_DEF = 50;
    public static int VIEW_CONTRAST_DEF = 50;
    public static int STROKE_STRENGTH_DEF = 4; //轮廓默认值
    /**
     * DISP_MAX minus DISP_MIN is 75 − (−25) = 100, which equals DISP_TOTAL; changing one bound
     * without the other breaks that equality.
     */
    public static int DISP_TOTAL = 100;
    public static int DISP_MIN = -25;
    public static int DISP_MAX = 75;
    public static int SHOW_HIGH_GAIN_MAX_TEMP_VALUE = 170;
    public static int SHOW_HIGH_GAIN_MIN_TEMP_VALUE = -29;
    /**
     * This sits one degree below SHOW_HIGH_GAIN_MIN_TEMP_VALUE (−29); the two are separate values.
     */
    public static int SHOW_HIGH_GAIN_MIN_TEMP_VALUE_REALLY = -30;
    public static int SHOW_LOW_GAIN_MAX_TEMP_VALUE = 570;
    public static int SHOW_LOW_GAIN_MIN_TEMP_VALUE = 80;
    /**
     * This is a mutable process-wide flag that starts false and is not reset by this class.
     */
    public static boolean SPLASH_HAS_REQUEST_PERMISSION = false;
    public static final String INFRARED_PRODUCT_ID = "INFRARED_PRODUCT_ID";
    public static final String VISIBLE_LIGHT_PRODUCT_ID = "VISIBLE_LIGHT_PRODUCT_ID";
    public static final String IJPEG_SIGN = "IJPEG";
    public static final String IJPEG_ZALRANIA_TEMP_SIGN = "RAY_TEMP";
    public static final String IJPEG_ZALRANIA_SIGN = "RAY";
    /**
     * The product ids are hex literals whose digits repeat the number in each field name.
     */
    public static final int SENSOR_5830_PRODUCTID = 0x5830;
    public static final int SENSOR_5840_PRODUCTID = 0x5840;
    public static final int CAMERA_3901_PRODUCTID = 0x3901;
    public static final int CAMERA_5846_PRODUCTID = 0x5846;
    public static final int CAMERA_9730_PRODUCTID = 0x9730;
    public static int REQUEST_CODE_CHOOSE = 23;
    public static final String PHOTE_TAG_MAKE = "ZalraNia";
    public static final String PHOTE_TAG_MAKE_THERMOMETER = "ZalraNia_Thermometer";
    /**
     * High gain is flagged 1 and low gain 0, so the two flags can be stored as a single int.
     */
    public static final int HIGH_GAIN_FLAG = 1;

    public final static int LOW_GAIN_FLAG = 0;

/**
 * This interval is a plain int with no unit given in this class.
 */
public final static int AUTO_CALIBRATION_INTERVAL_VALUE = 30;

}
