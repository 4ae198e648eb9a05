package com.dalvitro.iruvc.uvc;

/**
 * How the infrared camera is attached.
 */
public enum UVCType {
    SPI_UVC
}
