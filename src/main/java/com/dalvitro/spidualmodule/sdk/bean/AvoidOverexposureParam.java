/*
 * Holds the overexposure-protection settings: the two temperature limits in a scaled raw form, the
 * pixel-proportion threshold, and the frame counts for switching to low gain and back.
 */
package com.dalvitro.spidualmodule.sdk.bean;

import com.dalvitro.baselibrary.global.Constant;

public class AvoidOverexposureParam {
    private int low_gain_over_temp_data;
    private int high_gain_over_temp_data;

    public int getLow_gain_over_temp_data() {
        return low_gain_over_temp_data;
    }

    public void setLow_gain_over_temp_data(int low_gain_over_temp_data) {
        this.low_gain_over_temp_data = low_gain_over_temp_data;
    }

    public int getHigh_gain_over_temp_data() {
        return high_gain_over_temp_data;
    }

    public void setHigh_gain_over_temp_data(int high_gain_over_temp_data) {
        this.high_gain_over_temp_data = high_gain_over_temp_data;
    }

    public float getPixel_above_prop() {
        return pixel_above_prop;
    }

    public void setPixel_above_prop(float pixel_above_prop) {
        this.pixel_above_prop = pixel_above_prop;
    }

    public int getSwitch_frame_cnt() {
        return switch_frame_cnt;
    }

    public void setSwitch_frame_cnt(int switch_frame_cnt) {
        this.switch_frame_cnt = switch_frame_cnt;
    }

    public int getClose_frame_cnt() {
        return close_frame_cnt;
    }

    public void setClose_frame_cnt(int close_frame_cnt) {
        this.close_frame_cnt = close_frame_cnt;
    }

    private float pixel_above_prop;
    private int switch_frame_cnt;
    private int close_frame_cnt;

    public AvoidOverexposureParam(){
        // The limit is offset by 273.15 (Celsius to Kelvin) and scaled by 16*4 = 64, then
        // truncated by the int cast. For example, a limit of 100 gives (100+273.15)*64 = 23881.6,
        // stored as 23881. The source constant is Constant from baselibrary, not the Const class.
        low_gain_over_temp_data = (int)((Constant.OVER_PROTECT_LOW_GAIN_TEMP + 273.15) * 16 * 4);
        high_gain_over_temp_data = (int)((Constant.OVER_PROTECT_HIGH_GAIN_TEMP + 273.15) * 16 * 4);
        // A value of 0.001 means one pixel in a thousand.
        pixel_above_prop = 0.001f;
        // 防过曝场景下，连续switchFrameCnt帧检测到过曝时切换到低增益
        switch_frame_cnt = 16;
        //closeFrameCnt帧未检测到过曝将切回高增益
        close_frame_cnt = 28;
    }
}
