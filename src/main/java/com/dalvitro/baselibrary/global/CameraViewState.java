/*
 * Lists three camera view states: normal and two drag-view states.
 */
package com.dalvitro.baselibrary.global;

/**
 * 相机界面状态
 */
public enum CameraViewState {
    NORMAL,
    DRAGVIEW_STATE1,
    DRAGVIEW_STATE2
}
