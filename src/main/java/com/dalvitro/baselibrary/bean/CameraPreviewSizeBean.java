/*
 * Computes the on-screen size of the camera preview so that it keeps the sensor's aspect ratio and
 * fits the space left on screen. It also holds the dual-view and sensor dimensions. The default
 * constructor records the screen size, and calculatePreviewSize then reads the orientation stored
 * in MMKV and fills the preview width and height. The dual-view and sensor sizes are static, so
 * every instance shares them, and each instance setter changes them for all instances.
 */
package com.dalvitro.baselibrary.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.tencent.mmkv.MMKV;

public class CameraPreviewSizeBean {
    private int mCameraPreviewWidth=0;//相机预览宽
    private int mCameraPreviewHight=0;//相机预览高
    /**
     * Static, so setDualViewWidth or setDualViewHeight called on any instance changes the value
     * returned by the static getters everywhere.
     */
    private static int mDualViewWidth=1080;//融合画面实际宽
    private static int mDualViewHeight=1440;//融合画面实际高
    /**
     * These static values feed calculatePreviewSize, so changing them through setSensorWidth or
     * setSensorHeight changes the aspect ratio used by every later calculation.
     */
    private static int mSensorWidth=256;//visible实际宽
    private static int mSensorHeight=384;//visible实际高
    private int mScreenWidth;//屏幕的宽度
    private int mScreenHeight;//屏幕的高度

    /**
     * The screen size is read once here, so a later rotation is not seen unless setScreenWidth and
     * setScreenHeight are called before calculatePreviewSize.
     */
    public CameraPreviewSizeBean() {
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
    }

    /**
     * This constructor leaves mScreenWidth and mScreenHeight at 0, and calculatePreviewSize works
     * from those fields.
     */
    public CameraPreviewSizeBean(int cameraPreviewWidth, int cameraPreviewHight) {
        mCameraPreviewWidth = cameraPreviewWidth;
        mCameraPreviewHight = cameraPreviewHight;
    }

    public int getCameraPreviewWidth() {
        return mCameraPreviewWidth;
    }

    public void setCameraPreviewWidth(int cameraPreviewWidth) {
        this.mCameraPreviewWidth = cameraPreviewWidth;
    }

    public int getCameraPreviewHeight() {
        return mCameraPreviewHight;
    }

    public void setCameraPreviewHeight(int cameraPreviewHeight) {
        this.mCameraPreviewHight = cameraPreviewHeight;
    }

    public static int getDualViewWidth() {
        return mDualViewWidth;
    }

    public void setDualViewWidth(int dualViewWidth) {
        mDualViewWidth = dualViewWidth;
    }

    public static int getDualViewHeight() {
        return mDualViewHeight;
    }

    public void setDualViewHeight(int dualViewHeight) {
        mDualViewHeight = dualViewHeight;
    }

    /***
     * 计算等比后的相机预览尺寸
     */
    public void calculatePreviewSize(Context mContext) {
        //最大的相机宽高
       int maxPreviewHeight = mSensorHeight/2;
       // The target ratio is the sensor width against half the sensor height; with the defaults
       // 256 and 384 that is 256:192, which is 4:3.
       int maxPreviewWidth = mSensorWidth;
       Activity activity;
       String brandName = Build.BRAND;
     // A missing key counts as PORTRAIT. With SENSOR or any other value, no branch runs and the
     // preview fields keep their earlier values, apart from the even-rounding at the end.
     String screenOrientation= MMKV.defaultMMKV().decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());
     if (OrientationSet.PORTRAIT.toString().equals(screenOrientation)){
         // The multiplication comes before the division so integer math keeps precision; for
         // example, a 1080-wide screen gives 1080*256/192 = 1440.
         int    previewHeight=mScreenWidth*maxPreviewWidth/maxPreviewHeight;
         int   fullCameraHeight=mScreenHeight-BarUtils.getStatusBarHeight();
         LogUtils.i("getCameraPreviewSizeBean->mScreenWidth = "+mScreenWidth+" mScreenHeight = "+mScreenHeight);
         LogUtils.i("getCameraPreviewSizeBean->getStatusBarHeight = "+BarUtils.getStatusBarHeight());
         // mContext must be an Activity, or this cast throws ClassCastException.
         activity = (Activity)mContext;
         LogUtils.i("getCameraPreviewSizeBean->isNavBarVisible = "+BarUtils.isNavBarVisible(activity)+" getNavBarHeight = "+BarUtils.getNavBarHeight());
         // The navigation bar height is also taken off when the brand is "alps", even if the bar
         // reports as not visible.
         if(BarUtils.isNavBarVisible(activity) || brandName.equals("alps")){
             fullCameraHeight = fullCameraHeight - BarUtils.getNavBarHeight();
         }
         LogUtils.i("getCameraPreviewSizeBean->previewHeight = "+previewHeight+" fullCameraHeight = "+fullCameraHeight +" brandName="+brandName);
         // With a usable height of 1320, 1440 does not fit, so the width becomes 1320*192/256 =
         // 990. With a usable height of 1920, the full screen width of 1080 and height 1440 are
         // kept.
         if(previewHeight>fullCameraHeight){
             //比预览view大，按预览view尺寸计算宽
             mCameraPreviewWidth = fullCameraHeight*maxPreviewHeight/maxPreviewWidth;
             mCameraPreviewHight = fullCameraHeight;
         }else{
             //比预览view小，按预览view尺寸计算高(取Max宽)
             mCameraPreviewWidth = mScreenWidth;
             mCameraPreviewHight = previewHeight;
         }
         LogUtils.i("getCameraPreviewSizeBean->mCameraPreviewWidth = "+mCameraPreviewWidth+" mCameraPreviewHight = "+mCameraPreviewHight);
     }else if (OrientationSet.LANDSCAPE.toString().equals(screenOrientation)){
         // For a 1080-high screen this gives 1080*192/256 = 810.
         int    previewWidth=mScreenHeight*maxPreviewHeight/maxPreviewWidth;
         // 150 dp of width is held back before the fit check, and the navigation bar height is
         // subtracted as well under the same condition as in portrait.
         int   fullCameraWidth=mScreenWidth- ConvertUtils.dp2px(150);
         activity = (Activity)mContext;
         LogUtils.i("getCameraPreviewSizeBean->isNavBarVisible = "+BarUtils.isNavBarVisible(activity)+" getNavBarHeight = "+BarUtils.getNavBarHeight()+" ConvertUtils.dp2px(150) = "+ ConvertUtils.dp2px(150));
         if(BarUtils.isNavBarVisible(activity) || brandName.equals("alps")){
             fullCameraWidth = fullCameraWidth - BarUtils.getNavBarHeight();
         }
         LogUtils.i("getCameraPreviewSizeBean->previewWidth = "+previewWidth+" fullCameraWidth = "+fullCameraWidth);
         if(previewWidth>fullCameraWidth){
             //比预览view大，按预览view尺寸计算高
             mCameraPreviewWidth = fullCameraWidth;
             mCameraPreviewHight = fullCameraWidth*maxPreviewWidth/maxPreviewHeight;
         }else{
             //比预览view小，按预览view尺寸计算宽(取Max高)
             mCameraPreviewWidth = previewWidth;
             mCameraPreviewHight = mScreenHeight;
         }
     }else if (OrientationSet.SENSOR.toString().equals(screenOrientation)){

     }
        // Odd sizes are rounded up by one, for example 991 becomes 992, so the result is always
        // even, even when no orientation branch ran.
        mCameraPreviewWidth = mCameraPreviewWidth%2==0?mCameraPreviewWidth:mCameraPreviewWidth+1;
        mCameraPreviewHight = mCameraPreviewHight%2==0?mCameraPreviewHight:mCameraPreviewHight+1;
    }


    public static int getSensorWidth() {
        return mSensorWidth;
    }

    public void setSensorWidth(int sensorWidth) {
        mSensorWidth = sensorWidth;
    }

    public static int getSensorHeight() {
        return mSensorHeight;
    }

    public void setSensorHeight(int sensorHeight) {
        mSensorHeight = sensorHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

}
