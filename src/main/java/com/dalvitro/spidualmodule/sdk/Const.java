/*
 * Holds string keys and mutable, non-final threshold values shared as static fields.
 */
package com.dalvitro.spidualmodule.sdk;

public class Const {

    public static final String IRCMD_TYPE = "ircmd_type";

    public static final String SLAVE_ADDRESS = "slave_address";

    public static final String I2C_PATH = "i2c_path";
    // 高增益过曝保护温度
    public static int OVER_PROTECT_HIGH_GAIN_TEMP = 195;
    // 低增益过曝保护温度
    public static int OVER_PROTECT_LOW_GAIN_TEMP = 595;

    /**
     * The switch-above value (130) is 20 higher than the switch-below value (110), leaving a gap
     * between the two switching points.
     */
    public static int GAIN_SWITCH_ABOVE_TEMP = 130;
    public static int GAIN_SWITCH_BELOW_TEMP = 110;
}
