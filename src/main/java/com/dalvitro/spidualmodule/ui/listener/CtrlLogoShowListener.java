/*
 * Single-method callback for toggling the startup logo's visibility from elsewhere.
 */
package com.dalvitro.spidualmodule.ui.listener;

public interface CtrlLogoShowListener {
    /**
     * 控制开机logo是否显示
     * @param isShow
     */
    void setShowOrHide(boolean isShow);
}
