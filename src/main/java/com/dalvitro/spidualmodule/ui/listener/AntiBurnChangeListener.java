/*
 * Callback through which a change to the anti-burn setting is reported.
 */
package com.dalvitro.spidualmodule.ui.listener;

public interface AntiBurnChangeListener {
    /**
     * 防烧屏状态发生改变，true为开启，false为关闭
     * @param status
     */
    void antiBurnStatusChange(boolean status);
}
