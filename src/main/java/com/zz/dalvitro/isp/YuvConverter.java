/*
 * Converts between Android Bitmaps, packed ARGB int arrays and several YUV byte layouts (I420,
 * YUY2, I422, I444, NV12). Every YUV method only passes its array and dimensions to a native
 * function from the libraries loaded when the class initializes, while bitmapToArgb and
 * argbToBitmap handle the Bitmap side in Java. VideoRecorder chains bitmapToArgb and argbToNv12 to
 * fill encoder input buffers.
 */
package com.zz.dalvitro.isp;

import android.graphics.Bitmap;

public class YuvConverter {

  /**
   * Guards the loading so each library is loaded once; the static block itself runs once per class
   * initialization.
   */
  private static boolean isLoaded;

  static {
    if (!isLoaded) {
      // Both libraries must load before any native method is called; otherwise those calls throw
      // UnsatisfiedLinkError.
      System.loadLibrary("yuv");
      System.loadLibrary("yuvConverter");
      isLoaded = true;
    }
  }

  // 从Bitmap中获取argb数组
  public static int[] bitmapToArgb(Bitmap bitmap) {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    // One int per pixel, row by row with stride w; a 480x640 bitmap gives 307200 entries.
    int[] argb = new int[h * w];
    bitmap.getPixels(argb, 0, w, 0, 0, w, h);
    return argb;
  }

  public static byte[] argbToI420(int[] argb, int width, int height) {
    return nativeArgbToI420(argb, width, height);
  }

  public static int[] i420ToArgb(byte[] i420, int width, int height) {
    return nativeI420ToArgb(i420, width, height);
  }

  public static byte[] argbToYuy2(int[] argb, int width, int height) {
    return nativeArgbToYuy2(argb, width, height);
  }

  public static int[] yuy2ToArgb(byte[] yuy2, int width, int height) {
    return nativeYuy2ToArgb(yuy2, width, height);
  }

  public static byte[] argbToI422(int[] argb, int width, int height) {
    return nativeArgbToI422(argb, width, height);
  }

  public static int[] i422ToArgb(byte[] i422, int width, int height) {
    return nativeI422ToArgb(i422, width, height);
  }

  public static int[] i444ToArgb(byte[] i444, int width, int height) {
    return nativeI444ToArgb(i444, width, height);
  }

  /**
   * width and height must match the argb array; VideoRecorder passes 480 and 640 with a
   * 307200-entry array.
   */
  public static byte[] argbToNv12(int[] argb, int width, int height) {
    return nativeArgbToNv12(argb, width, height);
  }

  public static int[] nv12ToArgb(byte[] nv12, int width, int height) {
    return nativeNv12ToArgb(nv12, width, height);
  }

  // 从argb数组中创建Bitmap
  public static Bitmap argbToBitmap(int[] argb, int width, int height) {
    // argb must hold at least width*height colors, which are read row by row with stride width
    // into a new ARGB_8888 bitmap.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(argb, 0, width, 0, 0, width, height);
    return bitmap;
  }

  /**
   * The native functions live in the libraries loaded above; the public wrappers add no checks on
   * array lengths or dimensions.
   */
  private static final native int[] nativeI420ToArgb(byte[] i420, int width, int height);

  private static final native byte[] nativeArgbToI420(int[] argb, int width, int height);

  private static final native int[] nativeYuy2ToArgb(byte[] yuy2, int width, int height);

  private static final native byte[] nativeArgbToYuy2(int[] argb, int width, int height);

  private static final native int[] nativeI422ToArgb(byte[] i422, int width, int height);

  private static final native byte[] nativeArgbToI422(int[] argb, int width, int height);

  private static final native int[] nativeI444ToArgb(byte[] i444, int width, int height);

  private static final native int[] nativeNv12ToArgb(byte[] nv12, int width, int height);

  private static final native byte[] nativeArgbToNv12(int[] argb, int width, int height);

}
