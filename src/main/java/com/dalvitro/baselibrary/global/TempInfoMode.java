package com.dalvitro.baselibrary.global;

/**
 * Each constant is a separate measurement shape, and switches over it must cover all four.
 */
public enum TempInfoMode {
    POINT,//单点测温模式
    LINE,  //线段测温模式
    RECTANGLE,    //框选测温模式
    CIRCLE //圆选测温模式
}
