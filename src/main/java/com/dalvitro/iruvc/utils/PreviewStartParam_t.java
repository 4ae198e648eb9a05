package com.dalvitro.iruvc.utils;

/**
 * Structure handed to the native preview_start; the native side reads the fields by name.
 */
public class PreviewStartParam_t {
    public int path;
    public int source;
    public int fps;
    public int mode;
    public int data_flow;
    /** 1 asks for the 8-bit image stream beside the temperatures, 0 for the normal one. */
    public int y8_mode;
}
