/*
 * The two data-source modes: normal source and manual alignment.
 */
package com.dalvitro.spidualmodule.sdk.bean;

public enum DataSource {
    NORMAL_SOURCE,
    MANUAL_ALIGN
}
