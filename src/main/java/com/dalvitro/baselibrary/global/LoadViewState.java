/*
 * Enumerates load-view states: loading, no data, error, and several hardware-named variants.
 */
package com.dalvitro.baselibrary.global;

/**
 * 加载中、无数据、出错状态
 */
public enum LoadViewState {

    LOADING,

    NO_DATA,

    ERROR,

    P2_5840,

    P2_384_288,

    P2_640_512,

    P2Div_1280_720,

    P2_5830,

    SPI_5840,

    SPI_GPU,
}
