package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.util.Pair;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.global.GestureDectorMode;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.bean.AutoGainParam;
import com.dalvitro.spidualmodule.sdk.bean.AvoidOverexposureParam;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.dalvitro.spidualmodule.ui.bean.PreferencesBean;
import com.dalvitro.spidualmodule.ui.helper.NewTempSetHelper;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {
    private MMKV mmkv = MMKV.defaultMMKV();
    private final int TEXT_POINT_MARGIN;
    private float xscale;
    private float yscale;
    private int viewWidth;
    private int viewHeight;
    private final Object regionLock;
    private int actionMode;
    private ArrayList<PointView> mPontsList;
    private ArrayList<LineView> mLinesList;
    private ArrayList<RectView> mRectangleList;
    private ArrayList<CircleView> mCircleList;
    private int imageWidth;
    private int imageHeight;
    private int screenDegree;
    private int pointSize;
    private int tempRectHeight;
    private int tempRectWidth;
    private Bitmap humanoid;
    private Bitmap pointBitmap;
    private Bitmap pointBlueBitmap;
    private Bitmap pointRedBitmap;
    private Bitmap humanoidRegionBitmap;
    private Canvas humanoidRegionCanvas;
    private Canvas regionAndValueCanvas;
    private int tempBgStrokeColor;
    private int tempBgColor;
    private boolean isTempMode;
    private String bodyTemp;
    private StringBuffer bodyTempSb;
    private Paint tempBgPaint;
    private Paint.FontMetrics tempFontMetrics;
    private ViewSource viewSource;
    private boolean isEdit;
    private LibIRTemp irtemp;
    public CloseBodyTempListener closeBodyTempListener;
    private AutoGainParam mAutoGainParam;
    private LibIRProcess.ImageRes_t mImageRes;
    private byte[] tempRawData;
    private AvoidOverexposureParam mAvoidOverexposureParam;
    private byte[] tempSensorRaw;
    private byte[] tempSensorTemperatureRotate;
    private byte[] sensorTemperatureRotate;
    private boolean autoGainEnable;
    private boolean gainSwitching;
    private boolean avoidOverexposureEnable;
    private GpuDeviceProxy mGpuDeviceProxy;
    private Context mContext;
    private Paint whitePait;
    private Paint whiteTextPaint;

    /**
     * Widens tempRect, which arrives with left == right at the anchor x, by half the label width
     * on each side. It then pulls the box back inside the view and fills, outlines and labels it.
     * The same rect is modified in place and returned, and tempRectWidth is overwritten as a side
     * effect.
     */
    private RectF drawCustomTextBg(Canvas canvas, String text, RectF tempRect) {

        tempRectWidth = (int) whiteTextPaint.measureText(text) + TEXT_POINT_MARGIN * 2;

        float left = tempRect.left - tempRectWidth / 2;
        float right = tempRect.right + tempRectWidth / 2;
        float top = tempRect.top;
        float bottom = tempRect.bottom;
        // The left edge is clamped first and the right edge after. A label wider than the view
        // therefore ends flush right, with a negative left.
        if(left < 0) {
            left = 0;
            right = tempRectWidth;
        }
        if (right > viewWidth) {
            left = viewWidth - tempRectWidth;
            right = viewWidth;
        }
        // When pushed to the top, the box height becomes tempRectHeight whatever height it came
        // with.
        if(top < 0) {
            top = 0;
            bottom = tempRectHeight;
        }
        tempRect.left = left;
        tempRect.right = right;
        tempRect.top = top;
        tempRect.bottom = bottom;
        // Fill first and outline second, so the outline is drawn over the fill.
        tempBgPaint.setStyle(Paint.Style.FILL);
        tempBgPaint.setColor(tempBgStrokeColor);
        canvas.drawRect(tempRect,  tempBgPaint);

        tempBgPaint.setStyle(Paint.Style.STROKE);
        tempBgPaint.setColor(tempBgColor);
        canvas.drawRect(tempRect,  tempBgPaint);

        tempFontMetrics = whiteTextPaint.getFontMetrics();
        float top1 = tempFontMetrics.top;
        float bottom1 = tempFontMetrics.bottom;
        // FontMetrics.top is negative and bottom positive, so this centres the glyph box
        // vertically. With top -30 and bottom 8, the baseline is centerY + 11.
        int baseLineY = (int) (tempRect.centerY() - top1 / 2 - bottom1 / 2);//基线中间点的y轴计算公式
        canvas.drawText(text, tempRect.centerX(), baseLineY, whiteTextPaint);
        return tempRect;
    }
    // 1: blue point, 2: normal point, 3: red point
    private void drawBitmapPoint(Canvas canvas, int action, float pointX, float pointY) {
        switch (action) {
            case 1:
                // Offsets by half pointSize so the bitmap is centred on the point. Action values
                // other than 1 to 3 draw nothing.
                canvas.drawBitmap(pointBlueBitmap, pointX - pointSize / 2, pointY - pointSize / 2, null);
                break;
            case 2:
                canvas.drawBitmap(pointBitmap, pointX - pointSize / 2, pointY - pointSize / 2, null);
                break;
            case 3:
                canvas.drawBitmap(pointRedBitmap, pointX - pointSize / 2, pointY - pointSize / 2, null);
                break;
            default:
                break;
        }
    }
    /**
     * Stores every shape as a label, a TempInfoMode ordinal and a flat float array. Points use
     * x,y; lines use x1,y1,x2,y2; rectangles use left,top,right,bottom; circles use x,y,radius.
     * Because types are stored by ordinal, reordering TempInfoMode changes the meaning of saved
     * data.
     */
    public boolean savePreferences() {
        LogUtils.d("GpuGlesBase NewTemperatureView", "savePreferences start");
        // With no shapes at all, the saved setting is overwritten with an empty string and false
        // is returned.
        if (mPontsList.size() == 0 && mLinesList.size() == 0 && mRectangleList.size() == 0 && mCircleList.size() == 0) {
            //清空缓存
            mmkv.encode("PREFERENCE_SETTING", "");
            return false;
        }
        LogUtils.d("GpuGlesBase NewTemperatureView", "savePreferences has data");
        ArrayList<PreferencesBean> list = new ArrayList<>();
        for (PointView pointView : mPontsList) {
            list.add(new PreferencesBean(pointView.getmLabel(), TempInfoMode.POINT.ordinal(), new float[]{pointView.getmPoint().x, pointView.getmPoint().y}));
        }
        for (LineView lineView : mLinesList) {
            list.add(new PreferencesBean(lineView.getmLabel(), TempInfoMode.LINE.ordinal(), new float[]{lineView.getmLine().start.x, lineView.getmLine().start.y
                    , lineView.getmLine().end.x, lineView.getmLine().end.y}));
        }
        for (RectView rectView : mRectangleList) {
            list.add(new PreferencesBean(rectView.getmLabel(), TempInfoMode.RECTANGLE.ordinal(), new float[]{rectView.getmRect().left, rectView.getmRect().top, rectView.getmRect().right, rectView.getmRect().bottom}));
        }
        for (CircleView circleView : mCircleList) {
            list.add(new PreferencesBean(circleView.getmLabel(), TempInfoMode.CIRCLE.ordinal(), new float[]{circleView.getOrigin().first, circleView.getOrigin().second, circleView.getRadius()}));
        }
        mmkv.encode("PREFERENCE_SETTING", GsonUtils.toJson(list));
        return true;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Returns false without touching the lists while in edit mode, or when nothing is saved.
     */
    public boolean recoverPreferences() {
        if (isEdit) {
            return false;
        }
        String preference = mmkv.decodeString("PREFERENCE_SETTING", "");
        if (TextUtils.isEmpty(preference)) {
            return false;
        }
        // The lists are cleared before parsing, so a JSON result of null leaves all of them empty.
        mPontsList.clear();
        mLinesList.clear();
        mRectangleList.clear();
        mCircleList.clear();
        ArrayList<PreferencesBean> preferencesList = GsonUtils.fromJson(preference, new TypeToken<List<PreferencesBean>>() {
        }.getType());
        if(preferencesList == null){
            return false;
        }
        for (PreferencesBean preferencesBean : preferencesList) {
            float[] points = preferencesBean.getPoints();
            if (preferencesBean.getType() == TempInfoMode.POINT.ordinal()) {
                // Point, line and rectangle coordinates are truncated to int; circle values stay
                // float.
                mPontsList.add(new PointView(preferencesBean.getLabel(), new Point((int) points[0], (int) points[1])));
            }else if(preferencesBean.getType() == TempInfoMode.LINE.ordinal()){
                mLinesList.add(new LineView(preferencesBean.getLabel(), new Line(new Point((int) points[0], (int) points[1]),
                        new Point((int) points[2], (int) points[3]))));
            }else if(preferencesBean.getType() == TempInfoMode.RECTANGLE.ordinal()){
                mRectangleList.add(new RectView(preferencesBean.getLabel(), new Rect((int) points[0], (int) points[1],
                        (int) points[2], (int) points[3])));
            }else {
                mCircleList.add(new CircleView(preferencesBean.getLabel(), new Pair<>(points[0], points[1]),( points[2])));
            }
        }
        setBitmap();
        return true;
    }

    public boolean isTempMode() {
        return isTempMode;
    }

    public void setTempMode(boolean tempMode) {
        isTempMode = tempMode;
        // Clears the current action and resets the region mode whenever temperature mode is
        // toggled.
        actionMode = -1;
        setTemperatureRegionMode(0);
    }
    public void drawHumanoidRegion() {
        // The bitmap is created once at the view size current on the first call, and later size
        // changes do not resize it.
        if (humanoidRegionBitmap == null) {
            humanoidRegionBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            humanoidRegionCanvas = new Canvas(humanoidRegionBitmap);
        }
        Rect destRect = new Rect();
        destRect.left = 0;
        // Draws the silhouette into a fixed band of view pixels spanning the full width.
        destRect.top = 275;
        destRect.right = viewWidth;
        destRect.bottom = 1265;
        humanoidRegionCanvas.drawBitmap(humanoid, null, destRect, null);
    }

    /**
     * 向屏幕中间画人体温
     */
    private void drawHumanoidTemp(LibIRTemp.TemperatureSampleResult result) {
        // View coordinates (540, 440) are divided by the scale to get image coordinates. The label
        // is then placed at the hottest pixel of that sample, scaled back to view space.
        LibIRTemp.TemperatureSampleResult chestSample = irtemp.getTemperatureOfPoint(new Point((int)(540.0F / xscale), (int)(440.0F / yscale)));

        float pointX = chestSample.maxTemperaturePixel.x * xscale;
        float pointY = chestSample.maxTemperaturePixel.y * yscale;

        // Both the label and the last-photo text are drawn inside this rotation about the label
        // anchor; restore() below undoes it.
        regionAndValueCanvas.save();
        regionAndValueCanvas.rotate(screenDegree, pointX + TEXT_POINT_MARGIN, pointY - TEXT_POINT_MARGIN);

        RectF tempRect = new RectF();
        tempRect.top = pointY - TEXT_POINT_MARGIN - tempRectHeight - pointSize / 2;
        tempRect.bottom = pointY - TEXT_POINT_MARGIN  - pointSize / 2;
        tempRect.left = pointX;
        tempRect.right = pointX;

        bodyTemp = NewTempSetHelper.getInstance().handleOperateTemp(viewSource, false, chestSample.maxTemperature);
        // crosshair at the sample point
        float[] pts = new float[]{508.0F, 440.0F, 572.0F, 440.0F, 540.0F, 408.0F, 540.0F, 472.0F};
        regionAndValueCanvas.drawLines(pts, whitePait);
        drawCustomTextBg(regionAndValueCanvas, bodyTemp, tempRect);

        drawLastPhotoBodyTemp();
        regionAndValueCanvas.restore();
    }

    /**
     * Draws nothing when no last-photo body temperature is stored. Otherwise it puts the text in
     * the top-right corner, inset by twice TEXT_POINT_MARGIN.
     */
    private void drawLastPhotoBodyTemp() {
        String lastPhotoBodyTemp = mmkv.getString("LAST_PHOTO_BODY_TEMP", "");
        if (TextUtils.isEmpty(lastPhotoBodyTemp)) {
            return;
        }

        // One buffer is reused across frames and emptied before each use.
        if (bodyTempSb == null) {
            bodyTempSb = new StringBuffer();
        }else {
            bodyTempSb.setLength(0);
        }
        bodyTempSb.append(mContext.getString(R.string.last_body_temp)).append(lastPhotoBodyTemp);

        float right = viewWidth - TEXT_POINT_MARGIN * 2;
        float left = right - (int) whiteTextPaint.measureText(bodyTempSb.toString());
        float y = TEXT_POINT_MARGIN * 2;
        RectF tempRect = new RectF(left, y, right, tempRectHeight + y);

        tempFontMetrics = whiteTextPaint.getFontMetrics();
        float top1 = tempFontMetrics.top;
        float bottom1 = tempFontMetrics.bottom;
        int baseLineY = (int) (tempRect.centerY() - top1 / 2 - bottom1 / 2);//基线中间点的y轴计算公式
        regionAndValueCanvas.drawText(bodyTempSb.toString(), tempRect.centerX(), baseLineY, whiteTextPaint);
    }

    public String getBodyTemp() {
        // Read under regionLock.
        synchronized (regionLock) {
            return bodyTemp;
        }
    }

    public void setBodyTempListener(CloseBodyTempListener closeBodyTempListener) {
        this.closeBodyTempListener = closeBodyTempListener;
    }

    public boolean getAutoGainEnable() {
        return autoGainEnable;
    }

    public void setAutoGainEnable(String autoGain) {
        // Only the exact AUTOSWITCH string enables auto gain; null or any other value disables it.
        autoGainEnable = TempZoneSwitchState.AUTOSWITCH.toString().equals(autoGain);
        LogUtils.d("GpuGlesBase NewTemperatureView", "setAutoGainEnable: " + autoGainEnable);
    }

    public boolean getGainSwitching() {
        return gainSwitching;
    }

    public void setGainSwitching(boolean switching) {
        LogUtils.d("GpuGlesBase NewTemperatureView", "setGainSwitching: " + switching);
        gainSwitching = switching;
    }

    @Override
    public void antiBurnStatusChange(boolean enable) {
        avoidOverexposureEnable = enable;
    }

    /**
     * Copies the remapped temperature frame into sensorTemperatureRotate, then feeds the raw frame
     * to auto gain and overexposure control. Returns 0 when either frame is not available,
     * otherwise the byte length of sensorTemperatureRotate.
     */
    public int temperatureProcess() {
        int viewWidth = CameraPreviewSizeBean.getDualViewWidth();
        int viewHeight = CameraPreviewSizeBean.getDualViewHeight();
        // Integer division, so the scale is a whole number of view pixels per image pixel and any
        // remainder is dropped.
        int xScale = viewWidth / imageWidth;
        int yScale = viewHeight / imageHeight;
        tempSensorTemperatureRotate = mGpuDeviceProxy.getRemapTempData();
        if (tempSensorTemperatureRotate == null) {
            return 0;
        }
        // Down-samples by taking one source pixel per image pixel. The source is read with 4 bytes
        // per pixel and a row stride of xScale * imageWidth pixels. Only its first two bytes are
        // kept, so the destination holds 2 bytes per pixel. With imageWidth 256 and both scales 2,
        // destination pixel (i=1, j=1) reads source bytes (1*2*2*256 + 2)*4 = 4104 and 4105.
        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {
                sensorTemperatureRotate[(j * imageWidth + i) * 2] = tempSensorTemperatureRotate[(j * yScale * xScale * imageWidth + i * xScale) * 4];
                sensorTemperatureRotate[(j * imageWidth + i) * 2 + 1] = tempSensorTemperatureRotate[((j * yScale * xScale * imageWidth + i * xScale) * 4) + 1];
            }
        }

        // tempRawData is only read by the two steps below, so the raw frame is fetched and copied
        // only when one of them is enabled.
        if (getAutoGainEnable() || avoidOverexposureEnable) {
            tempSensorRaw = mGpuDeviceProxy.getRawTempData();
            if (tempSensorRaw == null) {
                return 0;
            }
            System.arraycopy(tempSensorRaw, 0, tempRawData, 0, tempRawData.length);
        }
        // No new auto gain switch is requested while a switch is still in progress.
        if (getAutoGainEnable() && !getGainSwitching()) {
            mGpuDeviceProxy.getIrCmd().autoGainSwitch(tempRawData,
                    mImageRes, mAutoGainParam.getAuto_gain_switch_info(), mAutoGainParam.getGain_switch_param(),
                    new IRCMD.AutoGainSwitchCallback() {
                        @Override
                        public void onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus) {
                            LogUtils.i("AutoGain onAutoGainSwitchState gainselStatus : " + gainselStatus);
                            mGpuDeviceProxy.autoGainSwitchCallback(gainselStatus);
                        }

                        @Override
                        public void onAutoGainSwitchResult(CommonParams.PropTPDParamsValue.GAINSELStatus gainselStatus, int result) {
                            mGpuDeviceProxy.autoGainSwitchCallback(gainselStatus, result);
                        }
                    });
        }
        if (avoidOverexposureEnable) {
            mGpuDeviceProxy.getIrCmd().avoidOverexposure(SpiCameraHelper.getInstance().getGainStatus(), tempRawData,
                    mImageRes, mAvoidOverexposureParam.getLow_gain_over_temp_data(), mAvoidOverexposureParam.getHigh_gain_over_temp_data(),
                    mAvoidOverexposureParam.getPixel_above_prop(), mAvoidOverexposureParam.getSwitch_frame_cnt(), mAvoidOverexposureParam.getClose_frame_cnt(),
                    new IRCMD.AvoidOverexposureCallback() {
                        @Override
                        public void onAvoidOverexposureState(boolean b) {
                            mGpuDeviceProxy.avoidOverexposureCallback(b);
                        }
                    });
        }
        return sensorTemperatureRotate.length;
    }
    /**
     * 温度监听事件回调
     * 测温功能的回调
     */
    public interface OnTempInfoChangeListener {
        void onTempChange(float maxT, float minT);
        void allTempData(ArrayList<String> allTempData);
        void hideAllTempData();
    }

    /**
     * 关闭人体温度显示
     */
    public interface CloseBodyTempListener {
        void closeBodyTemp();
    }

    /**
     * 滑动手势监听事件回调
     */
    public interface GestureDectorListener {
        void onGestureMode(GestureDectorMode gestureDectorMode);
    }
}
