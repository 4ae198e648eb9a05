/*
 * Holds string keys for broadcast-style events shared across screens. Publishers and subscribers
 * find each other only by equal key strings, so a key's value, not its field name, decides which
 * listeners receive an event. Every key's value repeats its own field name except AUDIO, which
 * reuses another key's value. Renaming a value splits any sender and receiver that still use the
 * old string.
 */
package com.dalvitro.baselibrary.global;

/**
 * liveBroadcastKey 常量
 */
public class LiveEventKeyGlobal {

    /**
     * 图库页面刷新
     */
    public static final String REFRESH_ALBUM_PAGE = "REFRESH_ALBUM_PAGE";

    /**
     * 相册页面单击图片 跳转编辑页面
     */
    public static final String JUMP_ALBUM = "JUMP_ALBUM";

    /**
     * 重置最高最低温抓取点
     */
    public static final String RESET_ALIGN_RANGE_SEEK_VIEW = "RESET_ALIGN_RANGE_SEEK_VIEW";

    /**
     * 退出App的通知
     */
    public static final String FINISH_APP = "FINISH_APP";

    /**
     * 状态栏快门按钮的启用状态
     */
    public static final String HEADBAR_KUAIMEN_STATE = "HEADBAR_KUAIMEN_STATE";

    /**
     * 状态栏摄像机预览按钮状态
     */
    public static final String HEADBAR_CAMERA_PREVIEW_STATE = "HEADBAR_CAMERA_PREVIEW_STATE";

    /**
     * 编辑界面退出保存通知
     */
    public static final String EDIT_ACTIVITY_EXIT_SAVE = "EDIT_ACTIVITY_EXIT_SAVE";

    /**
     * 设置检查app更新
     */
    public static final String CHECK_APP_UPDATE = "CHECK_APP_UPDATE";
    /**
     * 对齐界面点击返回键 通知
     */
    public static final String ALIGN_CLICK_BACK = "ALIGN_CLICK_BACK";

    /**
     * 防灼伤保护通知
     */
    public static final String ANTI_BURN_PROT = "ANTI_BURN_PROT";

    /**
     * 融合范围参数改变后需要刷新图像通知
     */
    public static final String MIX_RANGE_CHANGE = "MIX_RANGE_CHANGE";


    /**
     * 图像翻转左右（镜像）
     */
    public static final String ROTATE_FLIP_IR_LEFT_RIGHT = "ROTATE_FLIP_IR_LEFT_RIGHT";
    /**
     * 图像翻转前后（垂直）
     */
    public static final String ROTATE_FLIP_VL_BEFORE_AFTER = "ROTATE_FLIP_VL_BEFORE_AFTER";
    /**
     * 图像翻转角度
     */
    public static final String ROTATE_FLIP_IR_DEGREE = "ROTATE_FLIP_IR_DEGREE";
    /**
     * 测温模式 测温成像 通知
     */
    public static final String TEMPERATURE_MODE = "TEMPERATURE_MODE";
    /**
     * 仅仅是暂停预览 然后 不做其他事
     */
    public static final String SET_JUST_PAUSE_PREVIEW = "SET_JUST_PAUSE_PREVIEW";
    /**
     * 双光校对模式进入、关闭的通知
     */
    public static final String TEMPERATURE_ALIGN_ENABLED = "TEMPERATURE_ALIGN_ENABLED";
    /**
     * 电源按键状态
     */
    public static final String CLICK_POWER_KEY = "CLICK_POWER_KEY";
    /**
     * Home键点击通知
     */
    public static final String CLICK_HOME_KEY = "CLICK_HOME_KEY";

    /**
     * AUDIO holds the same string as CLICK_HOME_KEY, "CLICK_HOME_KEY", so an event posted under
     * either constant reaches observers of both. Giving either field its own value would separate
     * audio events from home-key clicks.
     */
    public static final String AUDIO = CLICK_HOME_KEY;

    /**
     * 返回键点击通知
     */
    public static final String CLICK_BACK_KEY = "CLICK_BACK_KEY";


    /**
     * 最近任务键点击通知
     */
    public static final String CLICK_RECENT_KEY = "CLICK_RECENT_KEY";
    /**
     * IR设备重启
     */
    public static final String DEVICE_RESTART = "DEVICE_RESTART";
    /**
     * USB设备插拔事件的通知
     */
    public static final String USB_DEVICE_STATE = "USB_DEVICE_STATE";
    /**
     * 加载视图显示状态
     */
    public static final String LOADING_VIEW_SHOWING = "LOADING_VIEW_SHOWING";
    /**
     * 用于本地jpeg和jpg等文件编辑时mixImgSrc的更新
     */
    public static final String UPDATE_IJPEG_EDIT_MIXIMGSRC = "UPDATE_IJPEG_EDIT_MIXIMGSRC";
    /**
     * 权限获取成功或失败
     */
    public static final String PERMISSION_GRANTED = "PERMISSION_GRANTED";
    /**
     * 是否关闭或开启home按键的通知
     */
    public static final String HOME_BUTTON_ENABLE_STATUE_CHANGE = "HOME_BUTTON_ENABLE_STATUE_CHANGE";
    /**
     * 模式切换导致设置界面改变的通知
     */
    public static final String SETTING_UI_CHANGE_BY_MODE_CHANGE = "SETTING_UI_CHANGE_BY_MODE_CHANGE";
    /**
     * UI界面的侧边栏 操作状态
     */
    public static final String SIDE_MENU_OPERATION_STATUS = "SIDE_MENU_OPERATION_STATUS";
    /**
     * UI界面侧边栏 是否显示隐藏 false为隐藏
     */
    public static final String SIDE_MENU_STATE = "SIDE_MENU_STATE";
    /**
     * 返回键按下通知
     */
    public static final String ON_BACK_PRESSED = "ON_BACK_PRESSED";
    /**
     * 闪光灯状态
     */
    public static final String FLASH_LIGHT_STATE = "FLASH_LIGHT_STATE";
    /**
     * 自动平场校正 信息开关
     */
    public static final String SETTING_AUTO_ADJUST = "SETTING_AUTO_ADJUST";
    /**
     * 高低通设置点击通知
     */
    public static final String HUMAN_GAIN_STATE = "HUMAN_GAIN_STATE";
    /**
     * 自动平场设置点击通知
     */
    public static final String SETTING_AUTO_ADJUST_UI_STATE = "SETTING_AUTO_ADJUST_UI_STATE";
    /**
     * TPD参数设置改变通知
     */
    public static final String TPD_PARAS_CHANGE = "TPD_PARAS_CHANGE";
    /**
     * 通知 开始对齐界面
     */
    public static final String START_ALIGN_ACTIVITY = "START_ALIGN_ACTIVITY";
    /**
     * 所有参数恢复默认设置通知
     */
    public static final String RESTORE_ALL_SETTING = "RESTORE_ALL_SETTING";
    /**
     * 传感器信息
     */
    public static final String SENSOR_INFO = "SENSOR_INFO";

    /**
     * This value differs from FLASH_LIGHT_STATE, so observers of one key never receive events
     * posted under the other.
     */
    public static final String FLASH_LIGHT_UI_STATE = "FLASH_LIGHT_UI_STATE";

    /**
     * 亮度改变通知 并刷新亮度图像(本地或实时)
     */
    public static final String VIEW_BRIGHTNESS = "VIEW_BRIGHTNESS";
    /**
     * 对比度改变通知 并刷新对比度图像(本地或实时)
     */
    public static final String VIEW_CONTRAST = "VIEW_CONTRAST";
    /**
     * 高低通 选择通知
     */
    public static final String GAIN_STATE = "GAIN_STATE";
    /**
     * 高低通 设置菜单开关通知
     */
    public static final String SETTING_GAIN_UI_STATE = "SETTING_GAIN_UI_STATE";
    /**
     * 高低通 切换成功通知
     */
    public static final String HUMAN_GAIN_SWITCH_SUCCESS = "HUMAN_GAIN_SWITCH_SUCCESS";
    /**
     * 画中画菜单显示状态
     */
    public static final String MIX_MENU_STATE = "MIX_MENU_STATE";
    /**
     * 改变轮廓强度并修改轮廓强度参数通知
     */
    public static final String STROKE_STRENGTH = "STROKE_STRENGTH";
    /**
     * 改变轮廓强度通知
     */
    public static final String STROKE_STRENGTH_CHANGE = "STROKE_STRENGTH_CHANGE";
}
