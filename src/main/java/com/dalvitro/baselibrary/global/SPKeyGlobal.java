/*
 * Declares the string keys for settings and flags, covering first-install and agreement flags,
 * display, language, temperature units and alarms, capture, fusion, image-parameter and rotation
 * options. Keeping them as shared constants lets the code that writes a setting and the code that
 * reads it use the same spelling. The class only declares names and does not store, read or check
 * any value.
 */
package com.dalvitro.baselibrary.global;

/**
 * Each member is a public static final String set from a literal, so Java treats it as a
 * compile-time constant and copies it into every class that reads it. After a value changes, those
 * classes must be recompiled to see the new text. The values must stay distinct, because two
 * constants with the same text would name one entry.
 */
public class SPKeyGlobal {

    /**
     * app first start, from 1 to 0, never back to 1;
     * 1 doesn't grant read and write permission
     * 0 has grant read and write permission
     */
    public static final String IS_FIRST_INSTALL_APP = "FIRST_INSTALL_GPU_APPLICATION";

    //Save the last temperature mode: 0 room temperature mode, 1 high temperature mode
    public static final String LAST_TEMP_ZONE_SWITCH = "LAST_TEMP_ZONE_SWITCH";

    /**
     * 是否同意用户条款
     */
    public static final String IS_AGREE_STATEMENT = "IS_AGREE_STATEMENT";

    /**
     * 是否显示GS照片体温信息
     */
    public static final String LAST_PHOTO_BODY_TEMP = "LAST_PHOTO_BODY_TEMP";

    //国际化 Internationalization
    public static final String LAST_LANGUAGE = "LAST_LANGUAGE";
    /**
     * LANGUAGE_SET names a different entry from LAST_LANGUAGE because the two strings differ, so a
     * value saved under one is not seen under the other.
     */
    public static final String LANGUAGE_SET = "LANGUAGE_SET";

    //屏幕亮度 Screen brightness
    public static final String VIEW_BRIGHTNESS = "VIEW_BRIGHTNESS";
    //对比度
    public static final String VIEW_CONTRAST = "VIEW_CONTRAST";

    /**
     * 0 摄氏度 1 华氏度 2 开尔文
     */
    public static final String TEMP_UNIT = "TEMP_UNIT";

    //温区切换
    public static final String TEMP_ZONE_SWITCH = "TEMP_ZONE_SWITCH";
    //国际化设置偏好
    public static final String PREFERENCE_SETTING = "PREFERENCE_SETTING";
    //屏幕方向设置偏好
    public static final String SCREEN_ORIENTATION_SET = "SCREEN_ORIENTATION_SET";

    /**
     *是否开启防烧模式
     */
    public static final String ANTI_BURN_PROT = "ANTI_BURN_PROT";

    //上温高报警阈值开关
    public static final String ALERT_HIGH_TEMP_SWITCH = "ALERT_HIGH_TEMP_SWITCH";
    //上温高报警阈值大小
    public static final String ALERT_HIGH_TEMP_VALUE = "ALERT_HIGH_TEMP_VALUE";
    //下温低报警阈值开关
    public static final String ALERT_LOW_TEMP_SWITCH = "ALERT_LOW_TEMP_SWITCH";
    //下温低报警阈值大小
    public static final String ALERT_LOW_TEMP_VALUE = "ALERT_LOW_TEMP_VALUE";

    //亮度参数设置
    public static final String AGC_PARA_SET = "AGC_PARA_SET";
    //自动校准触发周期
    public static final String AUTO_CALIBRATION_INTERVAL_KEY = "AUTO_CALIBRATION_INTERVAL_KEY";

    //连续调焦处理方式
    public static final String BAFFLE_AUTO_ADJUST = "BAFFLE_AUTO_ADJUST";

    /**
     * As with most keys here, the stored text equals the constant name. The keys that break this
     * pattern are IS_FIRST_INSTALL_APP, ISOTHERM_BAR_MODE and the two SP_KEY_HUMAN keys.
     */
    public static final String SPI_Y8MODE_ENABLE = "SPI_Y8MODE_ENABLE";

    public static final String FUSION_DISTANCE = "FUSION_DISTANCE";

    //连续拍照开关
    public static final String CONTINUOUS_CAPTURE = "CONTINUOUS_CAPTURE";
    //连续拍照时间间隔
    public static final String CONTINUOUS_CAPTURE_INTERVAL = "CONTINUOUS_CAPTURE_INTERVAL";
    //连续拍照张数
    public static final String CONTINUOUS_CAPTURE_FRAME = "CONTINUOUS_CAPTURE_FRAME";
    //当前伪彩模式
    public static final String CURRENT_PSEUDO_COLOR_MODE = "CURRENT_PSEUDO_COLOR_MODE";
    //红外细节增强模式
    public static final String IR_DETAIL_ENHANCEMENT = "IR_DETAIL_ENHANCEMENT";

    /**
     * 是否开启图片智能画质增强
     */
    public static final String HIGH_PERFORM_IMG = "HIGH_PERFORM_IMG";

    /**
     * 超分开关
     */
    public static final String SUPER_RESO_PHOTO = "SUPER_RESO_PHOTO";

    /**
     * 资源文件版本
     */
    public static final String DEFAULT_RES_VERSION = "DEFAULT_RES_VERSION";
    /**
     * 资源文件名
     */
    public static final String RES_FILE_NAME_SET = "RES_FILE_NAME_SET";

    /**
     * pseudo color realtime update
     */
    public static final String PSEUDO_COLOR_REALTIME = "PSEUDO_COLOR_REALTIME";

    /**
     * 保存当前增益模式
     */
    public static final String CURRENT_GAIN_STATE = "CURRENT_GAIN_STATE";

    /**
     * 持续测温模式(温度列表）
     */
    public static final String TEMP_MEAS_PRO_MODE = "TEMP_MEAS_PRO_MODE";

    /**
     *混合界面MixDragSurfaceView绘制停止
     */
    public static final String MIXDRAG_SURFACEVIEW_STOP_DRAWING = "MIXDRAG_SURFACEVIEW_STOP_DRAWING";
    /**
     *PseudoColorFragment伪彩条选择时WatermarkSurfaceView绘制停止
     */
    public static final String PSEUDO_COLOR_STOP_DRAWING = "PSEUDO_COLOR_STOP_DRAWING";
    /**
     *SensorMixFragment用于分享控制更改海思端拉流格式SensorSurfaceView绘制停止
     */
    public static final String SENSOR_SURFACEVIEW_STOP_DRAWING = "SENSOR_SURFACEVIEW_STOP_DRAWING";

    /** OnFrameView 是否开启拷贝保存图像
     */
    public static final String ONFRAME_COPYING="ONFRAME_COPYING";

    /**
     * 图片边界锐化强度
     */
    public static final String STROKE_STRENGTH="STROKE_STRENGTH"; // 锐化强度

    /**
     * IJPEG测温参数
     */
    public static final String IJPEG_TA ="IJPEG_TA";
    /**
     * The keys from here through IJPEG_SHUTTER_V_TEMPERATURE belong to the IJPEG parameter group
     * introduced above IJPEG_TA, and each keeps one parameter under its own entry.
     */
    public static final String IJPEG_TU ="IJPEG_TU";
    public static final String IJPEG_TAU ="IJPEG_TAU";
    public static final String IJPEG_EMS ="IJPEG_EMS";
    public static final String IJPEG_DIST ="IJPEG_DIST";
    public static final String IJPEG_P0="IJPEG_P0";
    public static final String IJPEG_P1 ="IJPEG_P1";
    public static final String IJPEG_P2 ="IJPEG_P2";
    public static final String IJPEG_CURRENT_V_TEMPERATURE ="IJPEG_CURRENT_V_TEMPERATURE";
    public static final String IJPEG_SHUTTER_V_TEMPERATURE ="IJPEG_SHUTTER_V_TEMPERATURE";

    public static final String FUSION_STRENGTH_SPO = "FUSION_STRENGTH_SPO";//图像融合锐度spo
    public static final String FUSION_STRENGTH_MIX = "FUSION_STRENGTH_MIX";//图像融合锐度mix强度

    /**
     * The constant name and the stored text differ here, so a lookup by raw string must spell
     * ISOTHERM_BAR_VISIBLE_OR_HIDE, not ISOTHERM_BAR_MODE.
     */
    public static final String ISOTHERM_BAR_MODE ="ISOTHERM_BAR_VISIBLE_OR_HIDE";
    public static final String ISOTHERM_BAR_SELF_STATUS ="ISOTHERM_BAR_SELF_STATUS";

    /**
     * These two values are camelCase and differ from their constant names, unlike the upper-case
     * pattern used elsewhere. To reach the same entries, code must use the constants or the exact
     * camelCase text.
     */
    public static final String SP_KEY_HUMAN_TEMP_MEA_OPEN = "isHumanTempMeaOpen";
    public static final String SP_KEY_HUMAN_TEMP_PROGRESS_INDEX = "humanTempProcessIndex";


    /**
     * 箭头向上方向,0,上 1，左，2，下，3右
     */
    public static final String UP_POINT = "UP_POINT";
    /**
     * The direction codes in the comment above are written for UP_POINT, and DOWN_POINT is a
     * separate key under the same comment.
     */
    public static final String DOWN_POINT = "DOWN_POINT";

    /**
     * ROTATE FLIP SETTING
     */
    public static final String ROTATE_FLIP_IR_LEFT_RIGHT = "ROTATE_FLIP_IR_LEFT_RIGHT";
    /**
     * The rotate and flip settings are three independent keys: IR left-right, IR degree and VL
     * before-after, so setting one does not touch the others.
     */
    public static final String ROTATE_FLIP_IR_DEGREE = "ROTATE_FLIP_IR_DEGREE";
    public static final String ROTATE_FLIP_VL_BEFORE_AFTER = "ROTATE_FLIP_VL_BEFORE_AFTER";

    /**
     *精简页面引导页
     */
    public static final String IS_GUIDE_DISPLAYED ="IS_GUIDE_DISPLAYED";

    /**
     * This key is separate from ANTI_BURN_PROT, so a value stored here leaves that key unchanged.
     */
    public static final String ANTI_BURN_PROT_BEFORE_HUMAN_TEMP_OPEN ="ANTI_BURN_PROT_BEFORE_HUMAN_TEMP_OPEN";

    /**
     * app-运行时权限申请成功标志（所有权限申请完毕为true,但不代表一定同意）
     */
    public static final String APP_HAS_REQUEST_PERMISSION = "APP_HAS_REQUEST_PERMISSION";


}
