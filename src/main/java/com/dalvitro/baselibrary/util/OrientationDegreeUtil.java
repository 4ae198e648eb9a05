/*
 * Turns the screen-orientation preference stored in MMKV under "SCREEN_ORIENTATION_SET" into
 * Activity orientation requests, corrected rotation angles and camera preview sizes. The
 * preference is portrait, landscape or sensor, and portrait when unset; the system auto-rotate
 * setting is also taken into account. Each public method rereads the preference on every call, so
 * a change applies on the next call. Degree inputs are expected to be 0, 90, 180 or 270, the
 * values OrientationDetector.normalize produces; other degrees request nothing or yield 0.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.tencent.mmkv.MMKV;

/**
 * @desc 根据横竖屏获取角度
 */
public class OrientationDegreeUtil {


    /**
     * Determines if the user has auto-rotate enabled
     */
    private static boolean isScreenAutoRotate(Context context) {
        int result = 0;
        try {
            // ACCELEROMETER_ROTATION is 1 when auto-rotate is on. If the setting is missing, the
            // exception is only printed and result stays 0, so auto-rotate counts as off.
            result = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return (result == 1);
    }


    /**
     * @desc 初始化屏幕方向
     */
    public static void initScreenOrientation(Context context) {
        // Degree 0 requests plain portrait under the portrait preference and plain landscape under
        // landscape; under sensor it requests nothing.
        dealScreenOrientationWithDegree(context, 0);
    }

    /**
     * @desc 根据角度判断屏幕方向
     */
    public static void dealScreenOrientationWithDegree(Context ctx, int degree) {

        if (ctx == null)
            return;

        // ctx must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) ctx;
        if (activity.isFinishing())
            return;

        String type = MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        boolean screenAutoRotate = isScreenAutoRotate(ctx);
        // The values passed to setRequestedOrientation are ActivityInfo constants: 1 is portrait,
        // 9 reverse portrait, 0 landscape and 8 reverse landscape. The sensor preference, and any
        // degree outside the four quarter turns, request nothing.
        if (OrientationSet.PORTRAIT.toString().equals(type)) {
            switch (degree) {
                case 0:
                case 90:
                    activity.setRequestedOrientation(1);
                    break;
                case 270:
                case 180:
                    // Upside-down portrait is requested only when auto-rotate is on; with it off,
                    // 180 and 270 stay in normal portrait.
                    if (screenAutoRotate) {
                        activity.setRequestedOrientation(9);
                    } else {
                        activity.setRequestedOrientation(1);
                    }
                    break;
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(type)) {
            switch (degree) {
                case 0:
                case 90:
                    activity.setRequestedOrientation(0);
                    break;
                case 270:
                case 180:
                    activity.setRequestedOrientation(8);
                    break;
            }
        }
    }


    /**
     * By surfaceRotation to degree
     * 根据不同的屏幕的切换模式（竖屏或横屏）和自动旋转是否开启决定旋转角度
     */
    public static int getDegreeByOrientation(Context context, int degree) {
        // Example: in portrait with auto-rotate on, 270 becomes -90 and 180 becomes 0. With
        // auto-rotate off, the degree is returned unchanged.
        boolean screenAutoRotate = isScreenAutoRotate(context);

        String type = MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        int result = 0;
        if (OrientationSet.PORTRAIT.toString().equals(type)) {
            if (!screenAutoRotate) {
                result = degree;
            } else {
                switch (degree) {
                    case 0:
                    case 180:
                        result = 0;
                        break;
                    case 90:
                        result = 90;
                        break;
                    case 270:
                        result = -90;
                        break;
                }
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(type)) {
            // Both auto-rotate branches map the same way: 0 and 180 become 270, and 90 and 270
            // become 0.
            if (screenAutoRotate) {
                switch (degree) {
                    case 0:
                    case 180:
                        result = 270;
                        break;
                    case 90:
                        result = 0;
                        break;
                    case 270:
                        result = 0;
                        break;
                }
            } else {
                switch (degree) {
                    case 0:
                    case 180:
                        result = 270;
                        break;
                    case 90:
                        result = 0;
                        break;
                    case 270:
                        result = 0;
                        break;
                }

            }
        } else if (OrientationSet.SENSOR.toString().equals(type)) {
            // Sensor passes the degree through; an unrecognised preference leaves 0.
            result = degree;
        }
        return result;
    }


    /**
     * @desc 计算包装宽高
     */
    public static CameraPreviewSizeBean getCameraPreviewSizeBean(Context context, int screenWidth, int screenHeight, int imageWidth, int imageHeight) {
        // Fits the image aspect ratio on screen while keeping 150 dp free along the long side,
        // plus the nav bar height when the bar is visible or Build.BRAND is "alps". imageWidth and
        // imageHeight must be non-zero, and context must be an Activity.
        LogUtils.i("getCameraPreviewSizeBean->" + "screenWidth = " + screenWidth + " screenHeight = " + screenHeight + "\n" + "imageWidth = " + imageWidth + " imageHeight = " + imageHeight);
        int previewWidth = 0;
        int previewHeight = 0;
        String brandName = Build.BRAND;
        String type = MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
        if (OrientationSet.PORTRAIT.toString().equals(type)) {
            previewWidth = screenWidth;
            // Multiplying before dividing keeps integer precision. Example: screenWidth 1080 and a
            // 640x480 image give 1080*480/640 = 810.
            previewHeight = previewWidth * imageHeight / imageWidth;//根据屏幕宽度算出预览图实际宽高
            int fullCameraHeight = screenHeight - ConvertUtils.dp2px(150);//预览图区域最大高度
            LogUtils.i("getCameraPreviewSizeBean->" + "isNavBarVisible = " + BarUtils.isNavBarVisible((Activity) context)
                    + " getNavBarHeight = " + BarUtils.getNavBarHeight());
            if (BarUtils.isNavBarVisible((Activity) context) || brandName.equals("alps")) {
                fullCameraHeight = fullCameraHeight - BarUtils.getNavBarHeight();
            }
            LogUtils.i("getCameraPreviewSizeBean->" + "previewHeight = " + previewHeight + " fullCameraHeight = " + fullCameraHeight + " brandName=" + brandName);
            // Over the limit, the height is pinned to it and the width keeps the ratio. For
            // example, a limit of 700 with a 640x480 image gives a width of 700*640/480 = 933.
            if (previewHeight > fullCameraHeight) {
                previewHeight = fullCameraHeight;
                previewWidth = previewHeight * imageWidth / imageHeight;
            }
        } else if (OrientationSet.LANDSCAPE.toString().equals(type)) {
            // Mirrors the portrait case. The height fills the screen, and the width follows the
            // ratio, capped by screenWidth minus 150 dp and the nav bar.
            previewHeight = screenHeight;
            previewWidth = imageWidth * previewHeight / imageHeight;
            int fullCameraWidth = screenWidth - ConvertUtils.dp2px(150);
            LogUtils.i("getCameraPreviewSizeBean->" + "isNavBarVisible = " + BarUtils.isNavBarVisible((Activity) context) + " getNavBarHeight = " + BarUtils.getNavBarHeight() + " ConvertUtils.dp2px(150) = " + ConvertUtils.dp2px(150));
            if (BarUtils.isNavBarVisible((Activity) context) || brandName.equals("alps")) {
                fullCameraWidth = fullCameraWidth - BarUtils.getNavBarHeight();
            }
            LogUtils.i("getCameraPreviewSizeBean->" + "previewWidth = " + previewWidth + " fullCameraWidth = " + fullCameraWidth);
            if (previewWidth > fullCameraWidth) {
                previewWidth = fullCameraWidth;
                previewHeight = previewWidth * imageHeight / imageWidth;
            }
        } else if (OrientationSet.SENSOR.toString().equals(type)) {
            // Sensor mode, like an unknown preference, yields 0x0.
            previewWidth = 0;
            previewHeight = 0;
        }
        // Odd sizes are rounded up to even, for example 933 to 934, so the result can exceed the
        // cap by one pixel.
        previewWidth = previewWidth % 2 == 0 ? previewWidth : previewWidth + 1;
        previewHeight = previewHeight % 2 == 0 ? previewHeight : previewHeight + 1;
        return new CameraPreviewSizeBean(previewWidth, previewHeight);
    }


}
