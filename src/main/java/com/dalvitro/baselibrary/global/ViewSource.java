package com.dalvitro.baselibrary.global;

/**
 * There are only two sources here, so any code choosing a view must handle both.
 */
public enum ViewSource {
    SENSOR,  //海思播放
    IJPEG    //融合显示
}
