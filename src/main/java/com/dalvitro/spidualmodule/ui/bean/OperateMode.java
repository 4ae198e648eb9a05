/*
 * Two operating modes, normal and professional; the enum holds no data.
 */
package com.dalvitro.spidualmodule.ui.bean;

/**
 * @Description 操作模式
 */

public enum OperateMode {
    NORMAL,
    PROFESSIONAL
}
