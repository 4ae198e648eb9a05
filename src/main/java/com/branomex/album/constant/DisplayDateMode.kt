/*
 * Three date-display options, each carrying a fixed integer code from 0 to 2.
 */
package com.branomex.album.constant

/**
 *历史记录相册 顶部显示日期的选项
 */
enum class DisplayDateMode(val value: Int) {
    DISPLAY_NONE(0),
    DISPLAY_DATE_ANY_SELECTOR(1),
    DISPLAY_DATE_ONLY_ALL_SELECTOR(2);

}
