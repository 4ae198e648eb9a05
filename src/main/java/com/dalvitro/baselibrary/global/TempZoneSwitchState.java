package com.dalvitro.baselibrary.global;

/**
 * ROOMTEMP and HIGHTEMP follow the 0 and 1 codes documented on LAST_TEMP_ZONE_SWITCH.
 */
public enum TempZoneSwitchState {
    ROOMTEMP,//常温
    HIGHTEMP, //高温
    AUTOSWITCH //自动切换
}
