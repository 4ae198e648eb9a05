/*
 * Eleven enum states: the side menu, settings, eight settings sub-states, and about.
 */
package com.dalvitro.baselibrary.global;

public enum SideMenuState {
    SIDEMENU,
    SETTING,
    SETTING_TEMPZONE_SWITCH,
    SETTING_TEMP_UNIT,
    SETTING_LANGUAGE_SET,
    SETTING_VIEW_SET,
    SETTING_ROTATE_FLIP,
    SETTING_TEMPMEA_MODE,
    SETTING_ALERT_SET,
    SETTING_MANUAL_ALIGN_SET,
    ABOUT
}
