/*
 * Declares native calls that bind a Surface, push frame bytes and release it.
 */
package com.zalrania.nativewindow;

//java层代码  C++丢图像数据到surface上显示
public class SurfaceNativeWindow {

    // 清空Surface方法
    public native void onReleaseSurface();
    // 将Surface传入底层
    public native void onCreateSurface(Object surface, int width, int height);

    // 刷新图像方法
    public native void onDrawFrame(byte[] data, int cameraWidth, int cameraHeight);

    static {
        // Runs at class initialization, and a missing library throws UnsatisfiedLinkError then.
        System.loadLibrary("native-window");
    }

}
