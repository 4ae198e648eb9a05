package com.dalvitro.spidualmodule.ui.weight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.util.Pair;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.ui.helper.NewTempSetHelper;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener,
        TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {
    private LibIRTemp.TemperatureSampleResult ijpegGlobalTempResult;
    private ViewSource viewSource;
    private Canvas regionAndValueCanvas;
    private MMKV mmkv = MMKV.defaultMMKV();
    private final int TEXT_POINT_MARGIN;
    private ArrayList<PointView> mPontsList;
    private ArrayList<LineView> mLinesList;
    private ArrayList<RectView> mRectangleList;
    private ArrayList<CircleView> mCircleList;
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResult;
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResultTemporary;
    private final CopyOnWriteArrayList<Pair<Rect, String>> tempDataShowRectList;
    private boolean runflag;
    private int pointSize;
    private int tempRectHeight;
    private boolean isEdit;
    private int imageWidth;
    private int imageHeight;
    private float ijpegAvgTemperature;
    private boolean isOpenGlobalTempMeasure;

    /**
     * 生成当前测温数据列表（含全局测温）
     */
    public ArrayList<TempMeasure0210> getTemp_measure_list() {
        ArrayList<TempMeasure0210> tempMeasureList = new ArrayList<>();
        // This only logs; the list is still built, and it may then hold only the global entry or
        // nothing at all.
        if (mTemperatureResult.size() == 0 && tempDataShowRectList.size() != 0) {
            LogUtils.e("GpuGlesBase NewTemperatureView", "mTemperatureResult size=0 ");
        }
        for (TemperatureResult temperatureResult : mTemperatureResult) {
            TempMeasure0210 tempMeasure0210 = new TempMeasure0210();
            // 根据标签判断测温类型
            if (temperatureResult.getLabel().contains("P")) {
                tempMeasure0210.setType(com.dalvitro.ijpeglibrary.util.CommonParams.TempMeasureType.POINT);
            } else if (temperatureResult.getLabel().contains("L")) {
                tempMeasure0210.setType(com.dalvitro.ijpeglibrary.util.CommonParams.TempMeasureType.LINE);
            } else if (temperatureResult.getLabel().contains("R")) {
                tempMeasure0210.setType(com.dalvitro.ijpeglibrary.util.CommonParams.TempMeasureType.RECT);
            } else if (temperatureResult.getLabel().contains("C")) {
                tempMeasure0210.setType(com.dalvitro.ijpeglibrary.util.CommonParams.TempMeasureType.CIRCLE);
            }
            tempMeasure0210.setLabel(temperatureResult.getLabel());
            // Coordinates are narrowed to short, so values outside -32768..32767 wrap around
            // instead of clamping.
            tempMeasure0210.setX1((short) temperatureResult.getX1());
            tempMeasure0210.setY1((short) temperatureResult.getY1());
            tempMeasure0210.setX2_or_r1((short) temperatureResult.getX2_or_r1());
            tempMeasure0210.setY2_or_r2((short) temperatureResult.getY2_or_r2());
            tempMeasure0210.setEms(temperatureResult.getEmissivity());
            tempMeasure0210.setDist(temperatureResult.getMeasureDistance());
            tempMeasure0210.setRef_temp(temperatureResult.getAmbientTemp());
            tempMeasure0210.setMax_temp(temperatureResult.getMaxTemperature());
            tempMeasure0210.setMin_temp(temperatureResult.getMinTemperature());
            tempMeasure0210.setAvg_temp(temperatureResult.getAverageTemperature());

            tempMeasure0210.setMax_temp_x((short) temperatureResult.getMax_temp_x());
            tempMeasure0210.setMax_temp_y((short) temperatureResult.getMax_temp_y());
            tempMeasure0210.setMin_temp_x((short) temperatureResult.getMin_temp_x());
            tempMeasure0210.setMin_temp_y((short) temperatureResult.getMin_temp_y());
            tempMeasureList.add(tempMeasure0210);
        }
        //全局测温数据
        if (isOpenGlobalTempMeasure) {
            TempMeasure0210 tempMeasure0210 = new TempMeasure0210();
            tempMeasure0210.setType(com.dalvitro.ijpeglibrary.util.CommonParams.TempMeasureType.RECT);
            tempMeasure0210.setLabel("G");
            tempMeasure0210.setMax_temp(ijpegMaxTemperature);
            tempMeasure0210.setMin_temp(ijpegMinTemperature);
            tempMeasure0210.setAvg_temp(ijpegAvgTemperature);
            tempMeasure0210.setX1((short) 0);
            tempMeasure0210.setY1((short) 0);
            tempMeasure0210.setX2_or_r1((short) (imageWidth - 1));
            tempMeasure0210.setY2_or_r2((short) (imageHeight - 1));
            // 发射率
            float ems = 0f;
            // 环境温度
            float temp = 0f;
            // 目标距离
            float dist = 0f;
            // Parameter precedence is: edit mode, then pro mode keys, then fixed skin values, then
            // the normal emissivity mode.
            if (isEdit) {
                ems = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_EMS", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_EMS);
                temp = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_TEMP", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_TEMP);
                dist = mmkv.decodeFloat("SP_KEY_EDIT_MEASURE_PARAM_DISTANCE", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_DISTANCE);
            } else {
                boolean isSkinPatternOpen = mmkv.getBoolean("isHumanTempMeaOpen", false);
                if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false)) {
                    ems = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_EMS", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_EMS);
                    temp = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_TEMP);
                    dist = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_DISTANCE);
                } else {
                    if (isSkinPatternOpen) {
                        ems = 0.98f;
                        dist = 0.75f;
                        temp = 25f;
                    } else {
                        // Mode 1 gives 0.90 and mode 2 (the default) gives 0.95. Any other stored
                        // value leaves ems at 0.
                        int normal_ems_model = mmkv.decodeInt("SP_KEY_NORMAL_EMS_MODE", 2);
                        switch (normal_ems_model) {
                            case 1:
                                ems = 0.90f;
                                break;
                            case 2:
                                ems = 0.95f;
                                break;
                        }
                        temp = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_TEMP", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_TEMP);
                        dist = mmkv.decodeFloat("SP_KEY_MEASURE_PARAM_DISTANCE", com.dalvitro.spidualmodule.Const.DEFAULT_MEASURE_PARAM_DISTANCE);
                    }
                }
            }
            tempMeasure0210.setEms(ems);
            tempMeasure0210.setDist(dist);
            tempMeasure0210.setRef_temp(temp);
            // This is null whenever global measurement was off on the last draw, and then both
            // extreme positions are written as (0,0).
            if (ijpegGlobalTempResult != null) {
                tempMeasure0210.setMax_temp_x((short) ijpegGlobalTempResult.maxTemperaturePixel.x);
                tempMeasure0210.setMax_temp_y((short) ijpegGlobalTempResult.maxTemperaturePixel.y);
                tempMeasure0210.setMin_temp_x((short) ijpegGlobalTempResult.minTemperaturePixel.x);
                tempMeasure0210.setMin_temp_y((short) ijpegGlobalTempResult.minTemperaturePixel.y);
            } else {
                tempMeasure0210.setMax_temp_x((short) 0);
                tempMeasure0210.setMax_temp_y((short) 0);
                tempMeasure0210.setMin_temp_x((short) 0);
                tempMeasure0210.setMin_temp_y((short) 0);
            }
            tempMeasureList.add(tempMeasure0210);
        }
        return tempMeasureList;
    }

    /**
     * 用于全局测温
     */
    private float ijpegMaxTemperature;
    private float ijpegMinTemperature;


    @Override
    public void onTempSetConfirm(TemperatureResult temperatureResult) {
        // Edits are applied while holding the result list's lock. The loop does not break, so
        // every entry with a matching id is replaced.
        synchronized (mTemperatureResult) {
            for (int i = 0; i < mTemperatureResult.size(); i++) {
                TemperatureResult temp = mTemperatureResult.get(i);
                if (temperatureResult.getId().equals(temp.getId())) {
                    mTemperatureResult.set(i, temperatureResult);
                    // 更新绘图所使用的content内容
                    switch (temperatureResult.getTempInfoMode()) {
                        case POINT:
                            for (PointView point : mPontsList) {
                                if (point.getId().equals(temperatureResult.getId())) {
                                    point.setmContent(temperatureResult.getContent());
                                }
                            }
                            break;
                        case LINE:
                            for (LineView line : mLinesList) {
                                if (line.getId().equals(temperatureResult.getId())) {
                                    line.setmContent(temperatureResult.getContent());
                                }
                            }
                            break;
                        case RECTANGLE:
                            for (RectView rect : mRectangleList) {
                                if (rect.getId().equals(temperatureResult.getId())) {
                                    rect.setmContent(temperatureResult.getContent());
                                }
                            }
                            break;
                        case CIRCLE:
                            for (CircleView circle : mCircleList) {
                                if (circle.getId().equals(temperatureResult.getId())) {
                                    circle.setmContent(temperatureResult.getContent());
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in this view.
     */
    public CopyOnWriteArrayList<TemperatureResult> getTemperatureResult() {
        return mTemperatureResult;
    }

    public interface OnTempInfoChangeListener {
        void onTempChange(float maxTemp, float minTemp);

        void allTempData(ArrayList<String> contents);

        void hideAllTempData();
    }

    public OnTempInfoChangeListener onTempInfoChangeListener;

    public void setOnTempInfoChangeListener(OnTempInfoChangeListener onTempInfoChangeListener) {
        this.onTempInfoChangeListener = onTempInfoChangeListener;
    }

    private OrientationDetector.RefreshUIListener mRefreshUIListener;
    private GestureDectorListener mGestureDectorListener;

    //退出时调用，释放资源
    public void onDestroy() {
        savePreferences();
        //销毁长按判断任务
        removeCallbacks(operateLongPressRunnable);
        operateLongPressRunnable = null;
        //释放监听对象
        mRefreshUIListener = null;
        mGestureDectorListener = null;
        onTempInfoChangeListener = null;
        //释放集合数据
        mPontsList.clear();
        mLinesList.clear();
        mRectangleList.clear();
        mCircleList.clear();
        mTemperatureResult.clear();
        mTemperatureResultTemporary.clear();
        tempDataShowRectList.clear();
    }

    public boolean isRunflag() {
        return runflag;
    }

    private Bitmap getCustomSizeImg(Bitmap originBitmap, int desWidth, int desHeight) {
        Bitmap customBitmap = null;

        int bmpWidth = originBitmap.getWidth();
        int bmpHeight = originBitmap.getHeight();
        // Float division, so the sizes need not divide evenly. For example, 256x192 to 512x384
        // gives 2.0 on both axes.
        float scaleWidth = ((float) desWidth) / bmpWidth;
        float scaleHeight = ((float) desHeight) / bmpHeight;
        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);
        // Passing true filters the pixels while scaling.
        customBitmap = Bitmap.createBitmap(originBitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);

        return customBitmap;
    }

    /**
     * 绘制全局测温
     *
     * @param ijpegGlobalTempResult 当前帧全局测温数据
     */
    private void drawGlobalTempMeasure(LibIRTemp.TemperatureSampleResult ijpegGlobalTempResult) {
        // Sensor and ijpeg views keep separate on/off keys. Any other source keeps the previous
        // flag value.
        switch (viewSource) {
            case SENSOR:
                isOpenGlobalTempMeasure = mmkv.decodeBool("SP_KEY_GLOBAL_TEMP_MEASURE", false);
                break;
            case IJPEG:
                isOpenGlobalTempMeasure = mmkv.decodeBool("SP_KEY_GLOBAL_EDIT_TEMP_MEASURE", false);
                break;
        }
        // When switched off, the cached values are zeroed and the result is dropped, so the list
        // export writes zeros for the global entry.
        if (!isOpenGlobalTempMeasure) {
            ijpegAvgTemperature = 0;
            ijpegMaxTemperature = 0;
            ijpegMinTemperature = 0;
            this.ijpegGlobalTempResult = null;
            return;
        }
        this.ijpegGlobalTempResult = ijpegGlobalTempResult;
        // The center is computed in image pixels, not view pixels. For example, a view 1024 wide
        // with xscale 4 gives 256 / 2 = 128.
        int centerX = (int) (viewWidth / xscale) / 2;
        int centerY = (int) (viewHeight / yscale) / 2;
        float maxTemperature;
        float minTemperature;
        maxTemperature = ijpegGlobalTempResult.maxTemperature;
        // 中心点温度
        float maxTemperature2 = irtemp.getTemperatureOfPoint(new Point(centerX, centerY)).maxTemperature;
        // The raw reading is passed through the helper so the stored value matches what is
        // displayed.
        float f2 = NewTempSetHelper.getInstance().handleOperateTempFloat(viewSource, false, "", maxTemperature2, null);
        String format2 = NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, f2);
        // The avg slot of the global entry is filled with the converted center-point reading.
        ijpegAvgTemperature = f2;
        Log.d("forTest", "center point temperature = " + format2);
        // Marker 2 is the center point, 1 is the minimum and 3 is the maximum.
        drawPointTemp(regionAndValueCanvas, 2, format2, viewWidth / 2, viewHeight / 2);
        // Pixel positions are scaled back to view coordinates before the edge checks.
        float minDrawX = ijpegGlobalTempResult.minTemperaturePixel.x * xscale;
        float minDrawY = ijpegGlobalTempResult.minTemperaturePixel.y * yscale;
        minTemperature = ijpegGlobalTempResult.minTemperature;
        float f1 = NewTempSetHelper.getInstance().handleOperateTempFloat(viewSource, false, "", minTemperature, null);
        String format1 = NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, f1);
        ijpegMinTemperature = f1;
        // 最低温点超出显示区域时移回边缘
        if (minDrawX <= 0 && minDrawY <= 0) {
            minDrawX = 8;
            minDrawY = 8;
        } else if (minDrawX <= 0 && minDrawY > 0 && minDrawY <= viewHeight) {
            minDrawX = 8;
        } else if (minDrawX <= 0 && minDrawY >= viewHeight) {
            minDrawX = 8;
            minDrawY = viewHeight - 8;
        } else if (minDrawX >= viewWidth && minDrawY <= 0) {
            minDrawY = 8;
        } else if (minDrawX >= viewWidth && minDrawY >= viewHeight) {
            minDrawX = viewWidth - 8;
            minDrawY = viewHeight - 8;
        } else if (minDrawX > 0 && minDrawX <= viewWidth && minDrawY >= viewHeight) {
            minDrawY = viewHeight - 8;
        } else if (minDrawX > 0 && minDrawX <= viewWidth && minDrawY <= 0) {
            minDrawY = 8;
        } else if (minDrawX >= viewWidth && minDrawY > 0 && minDrawY <= viewHeight) {
            minDrawX = viewWidth - 8;
        }
        drawPointTemp(regionAndValueCanvas, 1, format1, minDrawX, minDrawY);

        float drawX = ijpegGlobalTempResult.maxTemperaturePixel.x * xscale;
        float drawY = ijpegGlobalTempResult.maxTemperaturePixel.y * yscale;
        maxTemperature = ijpegGlobalTempResult.maxTemperature;
        float f = NewTempSetHelper.getInstance().handleOperateTempFloat(viewSource, false, "", maxTemperature, null);
        String format = NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, f);
        ijpegMaxTemperature = f;

        // 最高温点超出显示区域时移回边缘
        if (drawX <= 0 && drawY <= 0) {
            drawX = 8;
            drawY = 8;
        } else if (drawX <= 0 && drawY > 0 && drawY <= viewHeight) {
            drawX = 8;
        } else if (drawX <= 0 && drawY >= viewHeight) {
            drawX = 8;
            drawY = viewHeight - 8;
        } else if (drawX >= viewWidth && drawY <= 0) {
            drawY = 8;
        } else if (drawX >= viewWidth && drawY >= viewHeight) {
            drawX = viewWidth - 8;
            drawY = viewHeight - 8;
        } else if (drawX > 0 && drawX <= viewWidth && drawY >= viewHeight) {
            drawY = viewHeight - 8;
        } else if (drawX > 0 && drawX <= viewWidth && drawY <= 0) {
            drawY = 8;
        } else if (drawX >= viewWidth && drawY > 0 && drawY < viewHeight) {
            drawX = viewWidth - 8;
        }
        // Unlike the minimum marker, the maximum position is truncated to whole pixels before
        // drawing.
        drawPointTemp(regionAndValueCanvas, 3, format, (int) drawX, (int) drawY);
    }

    /**
     * 文本旋转角度
     */
    private int screenDegree;
    private int viewWidth;
    private int viewHeight;
    private float xscale;
    private float yscale;
    private LibIRTemp irtemp;
    private Runnable operateLongPressRunnable;

    private void drawPointTemp(Canvas canvas, int point, String content, float ptX, float ptY) {
        // The rotation is undone by restore() before the marker is drawn, so only the label turns
        // with the screen.
        canvas.save();
        //旋转角度
        canvas.rotate(screenDegree, ptX + TEXT_POINT_MARGIN, ptY - TEXT_POINT_MARGIN);
        float top, bottom, left, right;
        RectF textRectF = new RectF();
        // The label box sits above the point. For ptY 100, margin 10, height 30 and pointSize 20,
        // this gives top 50 and bottom 80. pointSize / 2 is integer division, so an odd size loses
        // half a pixel.
        top = ptY - TEXT_POINT_MARGIN - (float) tempRectHeight - pointSize / 2;
        bottom = ptY - TEXT_POINT_MARGIN - pointSize / 2;
        // 上方放不下时放到点的下方
        if (top < 0) {
            top = pointSize / 2 + (TEXT_POINT_MARGIN + ptY);
            bottom = top + tempRectHeight;
        }
        textRectF.top = top;
        textRectF.bottom = bottom;
        // The box has zero width. Only ptX is given as the horizontal anchor, and the text width
        // is left to drawCustomTextBg.
        left = ptX;
        right = ptX;
        textRectF.left = left;
        textRectF.right = right;
        drawCustomTextBg(canvas, content, textRectF);
        canvas.restore();

        drawBitmapPoint(canvas, point, ptX, ptY);
    }
}
