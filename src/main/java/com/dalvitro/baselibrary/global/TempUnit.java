package com.dalvitro.baselibrary.global;

/**
 * The declaration order follows the 0, 1, 2 codes documented on TEMP_UNIT; reordering breaks that
 * match.
 */
public enum TempUnit {
    UNITC,//摄氏度
    UNITF, //华氏度
    UNITK //开尔文
}
