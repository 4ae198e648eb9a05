/*
 * Wraps a native image library that is reached through JNI: static initialisation puts SPI and
 * class-path settings into the process environment and then loads the library. Every wrapper
 * method forwards the current ptr handle and an integer type code to one of six generic native
 * getters or setters, choosing among object, int and byte-array forms. A separate start step sets
 * another environment flag and records an isStart flag.
 */
package com.dalvitro.spidualmodule.sdk.controller;

import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.ChannelConst;
import com.dalvitro.spi.base.camera.GlesBase;

public class GpuApi {
    private static final String TAG = "GpuApi";
    static {
        // Package path of this class, passed to the native library for JNI lookups
        String classPath = new Object(){
            public String getClassPath() {
                String clName = getClass().getName();
                // getClass() here is the anonymous subclass, so a name like
                // "com.dalvitro.spidualmodule.sdk.controller.GpuApi$1" is cut at '$' and its dots
                // become slashes, giving "com/dalvitro/spidualmodule/sdk/controller/GpuApi".
                return clName.substring(0, clName.lastIndexOf('$')).replace(".", "/");
            }
        }.getClassPath();
        try {
            // With overwrite set to false, a variable already in the process environment keeps its
            // value, and only absent ones are filled in.
            Os.setenv("JNIClassName", classPath, false);
            Os.setenv("SpiSpeed", "18000000",false);//18M
            Os.setenv("SpiDevice", ChannelConst.spiPort(),false);
            Os.setenv("SpiMode", "3",false);//0-3 mode
        } catch (ErrnoException e) {
            e.printStackTrace();
        }

        // The library is loaded only after the variables are set, so they are already in the
        // environment at load time. An ErrnoException above is only printed, and loading still
        // goes ahead.
        System.loadLibrary("image");
    }
    /**
     * Native handle passed as the first argument to every native call; it starts at 0 and in this
     * class changes only through setPtr.
     */
    public  long ptr=0;

/**
 * The type code comes from GlesBase.NativeSetArgsType, not from the enum nested below.
 */
public  void setObj(GlesBase.NativeSetArgsType type,Object obj){
    nativeSetObj(ptr,type.getValue(),obj);
}
    public  Object getObj(GlesBase.NativeGetArgsType type){
      return   nativeGetObj(ptr,type.getValue());
    }
    public  void setArgsInt(GlesBase.NativeSetArgsType type,int obj){
        nativeSetInt(ptr,type.getValue(),obj);
    }
    public  int getArgsInt(GlesBase.NativeGetArgsType type){
        return   nativeGetInt(ptr,type.getValue());
    }
    public  void setArgs(GlesBase.NativeSetArgsType type,byte[] bytes){
        nativeSetData(ptr, type.getValue(), bytes);
    }
    /**
     * Allocates a fresh array of the requested length for the native side to fill. A length of 0
     * gives an empty array, and a negative length throws NegativeArraySizeException before any
     * native call.
     */
    public  byte[] getArgs(GlesBase.NativeGetArgsType type,int length){
        byte[]  bytes = new byte[length];
         nativeGetData(ptr, type.getValue(), bytes);
        return bytes;
    }
    /**
     * Lets the caller reuse its own buffer; the native side fills the array that is passed in.
     */
    public  void getArgs(GlesBase.NativeGetArgsType type,byte[] bytes){
        nativeGetData(ptr, type.getValue(), bytes);
    }
    public  long getPtr() {
        return ptr;
    }

    public  void setPtr(long ptr) {
        this.ptr = ptr;
    }

    /**
     * Set by start() or setStart(); this class only records the flag and never reads it.
     */
    private  boolean isStart=false;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }
    public interface OnGetArgsListener {
        void onGetData(byte[] data);
    }
    public void start() {

        try{
            LogUtils.d(TAG, "createMeter");
            // isStart becomes true only if this setenv does not throw; on failure the flag keeps
            // its old value. Because overwrite is false, an existing "start" value is left
            // unchanged.
            Os.setenv("start", "1",false);
            Log.d(TAG, "powerCtrl enable");
            isStart=true;
        }catch (ErrnoException e){
            e.printStackTrace();
        }
    }
    /**
     * Maps each setting to the integer code the native setters expect, from 0x00 to 0x21 in
     * sequence, plus SET_ARGS_DEFAULT.
     */
    public enum NativeSetArgsType{
        SET_ARGS_TYPE_LOAD_PARAMETERS(0x00),
        SET_ARGS_TYPE_SET_FUSION(0x01),
        SET_ARGS_TYPE_LOAD_PSEDOCOLOR(0x02),
        SET_ARGS_TYPE_SET_PSEDOCOLOR(0x03),
        SET_ARGS_TYPE_SET_DISP(0x04),
        SET_ARGS_TYPE_SET_DISP_X(0x05),
        SET_ARGS_TYPE_SET_DISP_Y(0x06),
        SET_ARGS_TYPE_SET_TEMP_L(0x07),
        SET_ARGS_TYPE_SET_TEMP_H(0x08),
        SET_ARGS_TYPE_SET_FUSIONDATA(0x09),
        SET_ARGS_TYPE_SET_VLMIRROR(0x0a),
        SET_ARGS_TYPE_SET_ISOTHERMAL(0x0b),
        SET_ARGS_TYPE_SET_ZOOM(0x0c),
        SET_ARGS_ALIGN_START(0x0d),
        SET_ARGS_ALIGN_TRANSLATE_PARAMETER(0x0e),
        SET_ARGS_ALIGN_ROTATE_PARAMETER(0x0f),
        SET_ARGS_ALIGN_FINISH(0x10),
        SET_ARGS_DUAL_CALIBRATION_START(0x11),
        SET_ARGS_DUAL_CALIBRATION_RESET(0x12),
        SET_ARGS_DUAL_CALIBRATION_CAMERA_FIXED(0x13),
        SET_ARGS_DUAL_CALIBRATION_RECOG_ANALYSED(0x14),
        SET_ARGS_DUAL_CALIBRATION_NEXT_POS(0x15),
        SET_ARGS_STROKE_STRENGTH(0x16),
        SET_ARGS_TAKE_PHOTO(0x17),
        SET_ARGS_DISPLAY_WINDOWS(0x18),
        SET_ARGS_SUBDISPLAY_WINDOWS(0x19),
        SET_ARGS_PSEDOCOLOR_WINDOWS(0x1A),
        SET_ARGS_ENCODER_WINDOWS(0x1B),
        SET_ARGS_MAIN_WINDOWS(0x1C),
        SET_ARGS_CAPTURE_CALLBACK(0x1D),
        SET_ARGS_OSD_DATA(0x1E),
        SET_ARGS_DRAG_VIEW_SIZE(0x1F),
        SET_ARGS_DRAG_VIEW_POSITION(0x20),
        SET_ARGS_START_PREVIEW(0x21),
        SET_ARGS_DEFAULT(0x63),
        ;
        private final int value;
        NativeSetArgsType(final int newValue) {
            value = newValue;
        }
        public int getValue() {
            return value;
        }
    }
    /**
     * Returns a native handle, which this class does not store; the caller must hand it to setPtr
     * before the wrappers can use it.
     */
    public native long nativeCreate(int w, int h);

    public native void nativeDestroy(long ptr);
    // 调参数
    public native void nativeEdit(long ptr);
    // 绘制
    public native void nativeDraw(long ptr);
    public native void nativeSetData(long ptr, int type, byte[] bytes);
    public native void nativeGetData(long ptr, int type, byte[] bytes);
    public native void nativeSetInt(long ptr, int type,int value);
    public native int  nativeGetInt(long ptr, int type);
    public native  void  nativeSetObj(long ptr, int type,Object obj);
    public native  Object  nativeGetObj(long ptr, int type);
}
