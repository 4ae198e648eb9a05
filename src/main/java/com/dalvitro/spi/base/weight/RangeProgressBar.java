/*
 * Draws a vertical temperature track whose top stands for maxTemperature and bottom for
 * minTemperature. It shows one or two draggable thumb images, or, in progress mode, a plain filled
 * track with end labels. Positions are held as values from 0 at the top to 100 at the bottom,
 * linked to temperatures by temperature = max − (max − min) × value / 100. onSizeChanged calls
 * initViews, which sizes the track, builds the paints and thumb bitmap and forces two-handle mode.
 * onDraw then rebuilds each value from its stored temperature, clamps it, draws it and records the
 * thumb hit boxes that onTouchEvent reads on the next press; touch moves write values back,
 * recompute the temperatures and report them to OnDataChanged. The temperature unit and colour
 * mode come from the default MMKV store.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.baselibrary.util.SpiPseudoclorModeTable;
import com.dalvitro.baselibrary.util.SpiPseudoclorModeTable2;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;

public class RangeProgressBar extends View {

    private Context mContext;
    //进度画笔
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //背景画笔
    private Paint mPaint1 = new Paint();

    /**
     * Created in initViews, so it is null until the first size change; it also paints the thumb
     * bitmaps.
     */
    private Paint textPaint; //字体画笔

    //可拉伸矩阵
    private RectF rectf = new RectF();

    private float maxTemperature; //最高温度
    private float minTemperature; //最低温度
    /**
     * In the handle modes these temperatures are what onDraw reads: it derives firstValue and
     * secondValue from them on every redraw, so a value changed without its temperature is
     * overwritten.
     */
    private float firstTemperature; //第一个值的温度
    private float secondTemperature; //第二个值的温度

    /**
     * Positions on a 0..100 scale, 0 at the track top and 100 at its bottom; with max 40 and min
     * 20, value 25 means 40 − 20 × 25 / 100 = 35.
     */
    private float firstValue = 50; // 第1个互动展示参数值
    private float secondValue = 75; // 第2个互动展示参数值
    /**
     * Divisor in getRate and multiplier for touch fractions, while the clamps in onDraw and
     * onTouchEvent use the literal 100, so the two agree only while this stays 100.
     */
    private float maxValue = 100; // 最大值
    private float minValue = 0; // 最小值

    /**
     * Selects the two-handle or single-handle branch of onDraw and turns on the 10-unit spacing
     * rule and segment dragging in touch moves.
     */
    private boolean isTwoProgress = true; // 是否双向进度

    private OnDataChanged ondataChanged;

    /**
     * Read only in single-handle mode: true draws and labels the first handle, false the second.
     */
    private boolean isAuto = false;

    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Receives a handle's temperature, not its 0..100 value, when the user drags that handle;
     * dragging the whole segment does not call it.
     */
    public interface OnDataChanged {
        void onFirstDataChange(float firstValue);

        void onSecondDataChange(float secondValue);
    }

    private DecimalFormat df = DecimalFormatUtils.getInstance().decimalFormat00;

    /**
     * Set in initViews to 10dp and used as both the track width and its corner radius.
     */
    private int dip5; //圆角弧度
    private int leftRightSpace; //左右边距
    /**
     * Gap above and below the track; the track runs from this y down to this plus len.
     */
    private int topBottomSpace; //上下边距

    /**
     * Vertical pixel positions of the handle centres, written by onDraw through getValueLen.
     */
    private float fistPointX;
    private float secondPointX;

    /**
     * Track length in pixels, the height minus both gaps; every value-to-pixel conversion
     * multiplies or divides by it.
     */
    private float len;  //滚动条的长度

    /**
     * When true, onDraw ignores the handles and fills the whole track with mPaint, labelling max
     * at the top and min at the bottom.
     */
    private boolean mProgressbar = false; //显示任务进度的bar

    /**
     * Thumb image scaled to thumWidth × thumHeight dp in initViews; each handle draws it and its
     * bounds become the hit boxes.
     */
    private Bitmap bitmap;

    public RangeProgressBar(Context context) {
        super(context);
        init(context);
    }

    public RangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change rebuilds metrics, paints and mode, so a setCountProgress* choice made
        // before this point is replaced by two-handle, isAuto mode.
        initViews();
    }

    /**
     * Returns true for every event so the rest of the gesture keeps coming here. DOWN only decides
     * what is grabbed, MOVE applies it, and any other action clears the grab flags and
     * isStopChange.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Kept so a segment drag can measure how far the finger moved since the previous
                // event.
                tempY = event.getY();
                // Hit boxes come from the last two-handle draw; before such a draw they are empty
                // RectFs, which contain no point.
                if (isInTopArea(event.getX(), event.getY())) { // 按到了 第1个 小球
                    isMovedFirst = true;
                }
                if (isInBottomArea(event.getX(), event.getY())) { // 按到了 第2个 小球
                    isMovedSecond = true;
                }
                // The drag area is the current fill rectangle widened by 20dp on each side.
                if (isInDragArea(event.getX(), event.getY())) {
                    isDragBarMove = true;
                }
                // A press on the filled segment wins over handle hits, so both handles move
                // together.
                if (isDragBarMove) {
                    isMovedSecond = false;
                    isMovedFirst = false;
                } else if (isMovedFirst && isMovedSecond) {
                    if (secondValue > firstValue) {
                        isMovedSecond = true;
                        isMovedFirst = false;
                    } else if (secondValue < firstValue) {
                        isMovedSecond = false;
                        isMovedFirst = true;
                    } else {
                        if (firstValue == 0) {
                            isMovedSecond = true;
                            isMovedFirst = false;
                        } else if (secondValue == 100) {
                            isMovedSecond = false;
                            isMovedFirst = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // 触摸位置对应的值
                float barValue = sub2Rate(event.getY()) * maxValue;
                // The temperature at that value, which the listener is told.
                float barTemperature = maxTemperature - ((maxTemperature - minTemperature) * barValue / 100);
                if (isMovedFirst) { //移动的是第1个小球
                    if (isTwoProgress) {
                        // Keeps the first handle at least 10 units above the second; a move that
                        // would break the gap is dropped. Example: second at 75 and finger at 66
                        // gives 76, not < 75, so nothing changes.
                        if (barValue + 10 < secondValue) {
                            // The listener gets the temperature for this move's new position;
                            // firstTemperature itself is recomputed below.
                            if (ondataChanged != null) {
                                ondataChanged.onFirstDataChange(barTemperature);
                            }
                            setFirstValue(barValue);
                            invalidate();
                        }
                    } else {
                        if (ondataChanged != null) {
                            ondataChanged.onFirstDataChange(barTemperature);
                        }
                        setFirstValue(barValue);
                        invalidate();
                    }
                    // Recomputed even when the move was dropped, so it always matches the value
                    // onDraw will read back.
                    firstTemperature = maxTemperature - ((maxTemperature - minTemperature) * firstValue / 100);
                } else if (isMovedSecond) { // 移动的是第2个小球
                    if (isTwoProgress) {
                        // Same 10-unit gap from below: with the first handle at 50 the second
                        // needs a value above 60.
                        if (barValue > firstValue + 10) {
                            if (ondataChanged != null) {
                                ondataChanged.onSecondDataChange(barTemperature);
                            }
                            setSecondValue(barValue);
                            invalidate();

                        }
                    } else {
                        if (ondataChanged != null) {
                            ondataChanged.onSecondDataChange(barTemperature);
                        }
                        setSecondValue(barValue);
                        invalidate();
                    }

                    secondTemperature = maxTemperature - ((maxTemperature - minTemperature) * secondValue / 100);
                } else if (isDragBarMove) { // 移动拖动条
                    // Only two-handle mode moves the segment; in single mode nothing moves but the
                    // temperatures are still recomputed.
                    if (isTwoProgress) {
                        float moveY = event.getY();
                        // Blocks setTemperatureSampler until the gesture ends and the default
                        // branch clears it.
                        isStopChange = true;
                        float deltaY = moveY - tempY; // 有正负之分， 当上滑时为负， 当下滑时为正
                        // Pixels converted to units: with len 540, a 27px move gives 27 / 540 ×
                        // 100 = 5 units for both handles.
                        float deltandT = ((Math.abs(deltaY) / len)) * maxValue; // 计算一次, 两个展示值要增加或者减小的量
                        tempY = moveY;
                        // A step can carry the first value below 0; onDraw clamps it to 0 on the
                        // next redraw, which is what lets this check stop further upward drags.
                        // The same holds for 100 below.
                        if (deltaY < 0) { //上滑， 两个展示值 减小， 第1个值为0时不再移动
                            if (firstValue != 0) {
                                setFirstValue(firstValue - deltandT);
                                setSecondValue(secondValue - deltandT);
                                invalidate();

                            }
                        } else if (deltaY > 0) { //下滑， 两个展示值 增大， 第2个值为100时不再移动
                            if (secondValue != 100) {
                                setFirstValue(firstValue + deltandT);
                                setSecondValue(secondValue + deltandT);
                                invalidate();
                            }
                        }
                    }
                    // Temperatures follow the shifted values so onDraw keeps the new positions.
                    firstTemperature = maxTemperature - ((maxTemperature - minTemperature) * firstValue / 100);
                    secondTemperature = maxTemperature - ((maxTemperature - minTemperature) * secondValue / 100);
                }
                break;

            default:
                isStopChange = false;
                isMovedFirst = false;
                isMovedSecond = false;
                isDragBarMove = false;

                break;
        }
        return true;
    }

    /**
     * @Description: Sets the width and height of the View, which is determined by the parent container
     * @Param: [heightMeasureSpec, widthMeasureSpec]
     * @Return: void
     */
    @Override
    protected synchronized void onMeasure(int heightMeasureSpec,
                                          int widthMeasureSpec) {
        // The parameters are named in swapped order, so super measures with the two specs
        // exchanged; swapping the results back leaves width from the width spec and height from
        // the height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * @Description: Drawing the progress bar
     * @Param: [canvas]
     * @Return: void
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Also keeps drawing away from textPaint, bitmap and len, which initViews sets only once a
        // size is known.
        if (getWidth() == 0) {
            return; //View may not be loaded yet
        }
        float y = 0;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, so this is the ascent's size less the descent; half of it is added
        // to a y to centre a label on it.
        float fontHeight = Math.abs(fontMetrics.ascent) - fontMetrics.descent;

        // Full track rectangle; the handle branches below shrink it to the filled part.
        rectf.left = leftRightSpace;
        rectf.top = topBottomSpace;
        rectf.right = leftRightSpace + dip5;
        rectf.bottom = topBottomSpace + len;
        if (mProgressbar) {
            canvas.drawRoundRect(rectf, dip5, dip5, mPaint);

            String maxT = df.format(maxTemperature);
            float textX = ConvertUtils.dp2px(23);
            float textY = topBottomSpace + (fontHeight / 2);
            canvas.drawText(maxT, textX, textY, textPaint);

            String minT = df.format(minTemperature);
            textY = topBottomSpace + len + (fontHeight / 2);
            canvas.drawText(minT, textX, textY, textPaint);
        } else {
            // The whole track is drawn in the background paint first, and the fill goes over it.
            canvas.drawRoundRect(rectf, dip5, dip5, mPaint1);
            if (!isTwoProgress) { // 单项
                if (isAuto) {
                    // Inverse of the temperature formula: max 40, min 20 and firstTemperature 45
                    // give (40 − 45) × 100 / 20 = −25, clamped to 0 and labelled with the max. If
                    // max equals min the division yields NaN or an infinity.
                    firstValue = ((maxTemperature - firstTemperature) * 100) / (maxTemperature - minTemperature);
                    String firT;
                    if (firstValue <= 0) {
                        firstValue = 0;
                        firT = df.format(maxTemperature);
                    } else {
                        firT = df.format(firstTemperature);
                    }

                    // Checked after the <= 0 case, so a value past 100 is labelled with the min
                    // temperature.
                    if (firstValue >= 100) {
                        firstValue = 100;
                        firT = df.format(minTemperature);
                    }

                    float len1 = getValueLen(firstValue);
                    fistPointX = len1;
                    // Fill runs from the track top down to the handle.
                    rectf.bottom = len1;
                    canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                    // The image is centred vertically on the handle at 20dp from the left, and its
                    // label starts 3dp further right, over the image.
                    canvas.drawBitmap(bitmap, ConvertUtils.dp2px(20), fistPointX - ConvertUtils.dp2px(thumHeight) / 2, textPaint);

                    String minT = df.format(minTemperature);
                    float textX = ConvertUtils.dp2px(23);
                    y = fistPointX + (fontHeight / 2);
                    canvas.drawText(firT, textX, y, textPaint);

                    y = topBottomSpace + len + (fontHeight / 2);
                    canvas.drawText(minT, textX, y, textPaint);
                } else {
                    // In this branch the second handle is shown: the fill runs from the top down
                    // to it, and the top label stays the max temperature.
                    secondValue = ((maxTemperature - secondTemperature) * 100) / (maxTemperature - minTemperature);
                    String maxT = df.format(maxTemperature);
                    String secT;
                    if (secondValue >= 100) {
                        secondValue = 100;
                        secT = df.format(minTemperature);
                    } else {
                        secT = df.format(secondTemperature);
                    }
                    if (secondValue <= 0) {
                        secondValue = 0;
                        secT = df.format(maxTemperature);
                    }

                    float len2 = getValueLen(secondValue);
                    secondPointX = len2;
                    rectf.bottom = len2;
                    canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                    canvas.drawBitmap(bitmap, ConvertUtils.dp2px(20), secondPointX - ConvertUtils.dp2px(thumHeight) / 2, textPaint);

                    float textX = ConvertUtils.dp2px(23);
                    y = topBottomSpace + (fontHeight / 2);
                    canvas.drawText(maxT, textX, y, textPaint);

                    y = secondPointX + (fontHeight / 2);
                    canvas.drawText(secT, textX, y, textPaint);
                }

            } else { // 双项

                firstValue = ((maxTemperature - firstTemperature) * 100) / (maxTemperature - minTemperature);
                secondValue = ((maxTemperature - secondTemperature) * 100) / (maxTemperature - minTemperature);
                String firstT;
                String secT;
                if (firstValue <= 0) {
                    firstValue = 0;
                    firstT = df.format(maxTemperature);
                } else {
                    firstT = df.format(firstTemperature);
                }

                if (firstValue >= 100) {
                    firstValue = 100;
                    firstT = df.format(minTemperature);
                }

                if (secondValue >= 100) {
                    secondValue = 100;
                    secT = df.format(minTemperature);
                } else {
                    secT = df.format(secondTemperature);
                }
                if (secondValue <= 0) {
                    secondValue = 0;
                    secT = df.format(maxTemperature);
                }
                fistPointX = getValueLen(firstValue);
                secondPointX = getValueLen(secondValue);

                // Fill covers only the segment between the handles, and this rectangle is what
                // isInDragArea widens on the next press.
                rectf.top = fistPointX;
                rectf.bottom = secondPointX;
                canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                canvas.drawBitmap(bitmap, ConvertUtils.dp2px(20), fistPointX - ConvertUtils.dp2px(thumHeight) / 2, textPaint);
                // The hit box for the next ACTION_DOWN equals the drawn image bounds; only this
                // branch updates the two boxes.
                bitmapTopRectF.left = ConvertUtils.dp2px(20);
                bitmapTopRectF.right = bitmapTopRectF.left + bitmap.getWidth();
                bitmapTopRectF.top = fistPointX - ConvertUtils.dp2px(thumHeight) / 2;
                bitmapTopRectF.bottom = bitmapTopRectF.top + bitmap.getHeight();
                canvas.drawBitmap(bitmap, ConvertUtils.dp2px(20), secondPointX - ConvertUtils.dp2px(thumHeight) / 2, textPaint);
                bitmapBottomRectF.left = ConvertUtils.dp2px(20);
                bitmapBottomRectF.right = bitmapBottomRectF.left + bitmap.getWidth();
                bitmapBottomRectF.top = secondPointX - ConvertUtils.dp2px(thumHeight) / 2;
                bitmapBottomRectF.bottom = bitmapBottomRectF.top + bitmap.getHeight();

                float textX = ConvertUtils.dp2px(23);
                y = fistPointX + (fontHeight / 2);
                canvas.drawText(firstT, textX, y, textPaint);

                y = secondPointX + (fontHeight / 2);
                canvas.drawText(secT, textX, y, textPaint);

            }
        }
    }

    /**
     * Maps a 0..100 value to a y pixel: with len 540 and topBottomSpace 30, value 50 gives 540 ×
     * 0.5 + 30 = 300.
     */
    private float getValueLen(float value) {
        return (len * getRate(value)) + topBottomSpace;
    }

    /**
     * Not clamped, so values outside 0..maxValue map to points off the track.
     */
    private float getRate(float rect) {
        return (rect / maxValue);
    }

    private RectF dragBarRectF = new RectF();
    private RectF bitmapTopRectF = new RectF();
    private RectF bitmapBottomRectF = new RectF();

    private boolean isInTopArea(float x, float y) {
        return bitmapTopRectF.contains(x, y);
    }

    private boolean isInBottomArea(float x, float y) {
        return bitmapBottomRectF.contains(x, y);
    }

    private boolean isInDragArea(float x, float y) {
        dragBarRectF.left = rectf.left - SizeUtils.dp2px(20);
        dragBarRectF.right = rectf.right + SizeUtils.dp2px(20);
        dragBarRectF.top = rectf.top;
        dragBarRectF.bottom = rectf.bottom;
        return dragBarRectF.contains(x, y);
    }

    /**
     * Grab state set on ACTION_DOWN, read on each ACTION_MOVE and cleared by any other action.
     */
    private boolean isMovedFirst = false; // 是否移动了 第1个 小球
    private boolean isMovedSecond = false; // 是否移动了 第2个 小球
    private boolean isDragBarMove = false;
    private boolean isStopChange = false; // 停止参数更改

    /**
     * Thumb size in dp, used both to scale the bitmap and to centre it on a handle.
     */
    private int thumWidth = 42;
    private int thumHeight = 16;

    private float tempY;

    private float add2Rate(float tempY) {
        float temp = (float) ((tempY + topBottomSpace) / len); //温度百分比
        if (temp < 0) {
            temp = 0;
        } else if (temp > 1) {
            temp = 1;
        }
        return temp;
    }

    /**
     * Turns a touch y into a clamped 0..1 fraction along the track: with topBottomSpace 30 and len
     * 540, y 300 gives 270 / 540 = 0.5, and any y above 30 gives 0.
     */
    private float sub2Rate(float tempY) {
        float temp = (float) ((tempY - topBottomSpace) / len); //温度百分比
        if (temp < 0) {
            temp = 0;
        } else if (temp > 1) {
            temp = 1;
        }
        return temp;
    }


    /**
     * Keeps only the application context; drawing setup waits for initViews.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOndataChanged(OnDataChanged ondataChanged) {
        this.ondataChanged = ondataChanged;
    }

    /**
     * 初始化View
     *
     * @return: void
     */
    public void initViews() {

        //边框值
        dip5 = ConvertUtils.dp2px(10);
        leftRightSpace = ConvertUtils.dp2px(60);
        topBottomSpace = ConvertUtils.dp2px(10);
        // Depends on getHeight, so before layout this gives a negative length.
        len = getHeight() - (topBottomSpace * 2);

        // Decodes and rescales the thumb resource on every call.
        bitmap = getCustomSizeImg(BitmapFactory.decodeResource(this.getResources(), R.mipmap.thum),
                ConvertUtils.dp2px(thumWidth), ConvertUtils.dp2px(thumHeight));

        //字体画笔
        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(2));
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(ConvertUtils.sp2px(12));

        // Forces two-handle, isAuto mode on each size change; the gradients use getMeasuredHeight,
        // which is set by this point.
        setCountProgressTwo(true, true,
                getResources().getColor(R.color.orgen), getResources().getColor(R.color.progress_bg));
        firstTemperature = maxTemperature - ((maxTemperature - minTemperature) * firstValue / 100);
        secondTemperature = maxTemperature - ((maxTemperature - minTemperature) * secondValue / 100);
        LogUtils.i("initViews->var1 = " + firstTemperature + " var2 = " + secondTemperature + " maxTemperature:" + maxTemperature + " minTemperature:" + minTemperature
                + " firstValue:" + firstValue + " secondValue:" + secondValue);
    }

    /**
     * 设置第1个达标值
     *
     * @param a 第一个达标值
     * @return: void
     */
    public void setFirstValue(float a) {
        // No bounds check and no redraw; in the handle modes onDraw replaces this from
        // firstTemperature unless that is updated too.
        this.firstValue = a;
    }

    /**
     * 设置第2个达标值
     *
     * @param b 第2个达标值
     * @return: void
     */
    public void setSecondValue(float b) {
        this.secondValue = b;
    }

    /**
     * 互动bar or 任务bar
     *
     * @param progressbar 是否为任务进度bar
     * @return: void
     */
    public void setProgressBar(boolean progressbar) {
        // invalidate only schedules a redraw, so the flag set afterwards is still what onDraw
        // sees.
        invalidate();
        this.mProgressbar = progressbar;
    }


    public void setTemperatureSampler(float maxT, float minT) {
        // Ignored for the whole of a segment drag.
        if (isStopChange) {
            return;
        }
        // Inputs are Celsius and converted to the stored unit: 40 °C becomes 1.8 × 40 + 32 = 104
        // °F or 313.15 K; an unmatched unit string leaves the range unchanged.
        String unit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());

        if (unit.equals(TempUnit.UNITC.toString())) {
            maxTemperature = maxT;
            minTemperature = minT;
        } else if (unit.equals(TempUnit.UNITF.toString())) {
            maxTemperature = 1.8f * maxT + 32;
            minTemperature = 1.8f * minT + 32;
        } else if (unit.equals(TempUnit.UNITK.toString())) {
            maxTemperature = maxT + 273.15f;
            minTemperature = minT + 273.15f;
        }

        // Handle temperatures are kept, so on redraw the handles move to where those temperatures
        // fall in the new range, clamped to its ends.
        invalidate();
    }

    /**
     * The background gets the colour-mode gradient and the fill a solid headColor; both Paint
     * objects are replaced, so earlier paint settings are lost.
     */
    public void setCountProgressCenter(boolean isTwoProgress, boolean isAuto, int centerColor, int headColor) {
        int[] colors = dealPseudocolorMode();
        float[] positions = {0, 0.35f, 0.7f, 1};

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAuto = isAuto;

        // Vertical gradient over the measured height with stops at 0, 35%, 70% and 100%.
        LinearGradient mColorLine = new LinearGradient(0, 0, 0,
                getMeasuredHeight(), colors, positions,
                Shader.TileMode.CLAMP);
        mPaint1.setShader(mColorLine);
        mPaint.setColor(headColor);
        invalidate();
    }

    /**
     * The fill gets the colour-mode gradient, the background a fixed four-colour gradient, and the
     * handle temperatures are recomputed from the current values.
     */
    public void setCountProgressTwo(boolean isTwoProgress, boolean isAuto, int centerColor, int headColor) {
        int[] colors1 = new int[]{// 颜色的取值范围
                0xFFCCCCCC, 0xFF888888, 0xFF444444, 0xFF000000};

        int[] colors = dealPseudocolorMode();
        float[] positions = {0, 0.35f, 0.7f, 1};

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAuto = isAuto;

        LinearGradient mColorLine = new LinearGradient(0, 0, 0, getMeasuredHeight(), colors, positions, Shader.TileMode.CLAMP);
        mPaint.setShader(mColorLine);

        LinearGradient mColorLine1 = new LinearGradient(0, 0, 0,
                getMeasuredHeight(), colors1, positions,
                Shader.TileMode.CLAMP);
        mPaint1.setShader(mColorLine1);
        firstTemperature = maxTemperature - ((maxTemperature - minTemperature) * firstValue / 100);
        secondTemperature = maxTemperature - ((maxTemperature - minTemperature) * secondValue / 100);
        invalidate();
    }

    /**
     * Same paint layout as setCountProgressCenter.
     */
    public void setCountProgressHead(boolean isTwoProgress, boolean isAuto, int centerColor, int headColor) {
        int[] colors = dealPseudocolorMode();
        float[] positions = {0, 0.35f, 0.7f, 1};

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAuto = isAuto;

        LinearGradient mColorLine = new LinearGradient(0, 0, 0,
                getMeasuredHeight(), colors, positions,
                Shader.TileMode.CLAMP);
        mPaint1.setShader(mColorLine);
        mPaint.setColor(headColor);
        invalidate();
    }

    /**
     * Same paints as setCountProgressTwo, but the handle temperatures are left as they are.
     */
    public void setCountProgressBottom(boolean isTwoProgress, boolean isAuto, int centerColor, int headColor) {
        int[] colors1 = new int[]{// 颜色的取值范围
                0xFFCCCCCC, 0xFF888888, 0xFF444444, 0xFF000000};

        int[] colors = dealPseudocolorMode();
        float[] positions = {0, 0.35f, 0.7f, 1};

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAuto = isAuto;

        LinearGradient mColorLine = new LinearGradient(0, 0, 0, getMeasuredHeight(), colors, positions, Shader.TileMode.CLAMP);
        mPaint.setShader(mColorLine);

        LinearGradient mColorLine1 = new LinearGradient(0, 0, 0,
                getMeasuredHeight(), colors1, positions,
                Shader.TileMode.CLAMP);
        mPaint1.setShader(mColorLine1);
        invalidate();
    }

    /**
     * Only the fill gets the gradient; the background is a new default Paint.
     */
    public void setCountProgressNone(boolean isTwoProgress, boolean isAuto, int centerColor, int headColor) {
        int[] colors = dealPseudocolorMode();
        float[] positions = {0, 0.35f, 0.7f, 1};

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1 = new Paint();
        this.isTwoProgress = isTwoProgress;
        this.isAuto = isAuto;

        LinearGradient mColorLine = new LinearGradient(0, 0, 0, getMeasuredHeight(), colors, positions,
                Shader.TileMode.CLAMP);
        mPaint.setShader(mColorLine);
        invalidate();
    }

    /**
     * Temperature at the first handle from its current value: value 25 with max 40 and min 20
     * gives 40 − 20 × 0.25 = 35.
     */
    public float getFirstPointBar() {
        return maxTemperature - ((maxTemperature - minTemperature) * firstValue / 100);
    }

    public float getSecondPointBar() {
        return maxTemperature - ((maxTemperature - minTemperature) * secondValue / 100);
    }

    /**
     * Reads the colour mode from MMKV, defaulting to 3, and picks a table for modes 0..10; any
     * other mode, or a table of 204 rows or fewer, keeps the four fallback colours.
     */
    private int[] dealPseudocolorMode() {
        //处理伪色彩模式
        int colors[] = new int[]{
                Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE
        };
        int mode = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", 3);
        int[][] mapTable = null;
        if (mode == 0) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode16;
        } else if (mode == 1) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode17;
        } else if (mode == 2) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode18;
        } else if (mode == 3) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode19;
        } else if (mode == 4) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode20;
        } else if (mode == 5) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode21;
        } else if (mode == 6) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode22;
        } else if (mode == 7) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode23;
        } else if (mode == 8) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode24;
        } else if (mode == 9) {
            mapTable = SpiPseudoclorModeTable.pseudocolorMapTableOfMode25;
        } else if (mode == 10) {
            mapTable = SpiPseudoclorModeTable2.pseudocolorMapTableOfMode26;
        }
        // Samples rows 204, 153, 102 and 51, in that order, as the gradient stops from top to
        // bottom; the length check guards the largest index.
        if (mapTable != null && mapTable.length > (255 - 51)) {
            colors = new int[]{
                    rgb2Int(mapTable[255 - 51]), rgb2Int(mapTable[255 - 51 * 2]),
                    rgb2Int(mapTable[255 - 51 * 3]), rgb2Int(mapTable[255 - 51 * 4])
            };
        }
        return colors;
    }

    /**
     * Takes the first three entries as red, green and blue in 0..255 and returns an opaque colour.
     */
    private int rgb2Int(int[] rgb) {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Scales x and y separately, so the aspect ratio is not kept: an 84 × 32 source scaled to 42 ×
     * 16 gives 0.5 each way, with filtering on.
     */
    private Bitmap getCustomSizeImg(Bitmap bitmap, int newWidth, int newHeight) {
        //获取这个图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        //计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        //设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight);
        //最基本的需求，缩小or放大图片
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBmp;
    }

    /**
     * Spreads the handles to the track ends, first at the top (maxTemperature) and second at the
     * bottom (minTemperature), and syncs the temperatures; no redraw is requested.
     */
    public void reset() {
        firstValue = 0; // 第1个互动展示参数值
        maxValue = 100; // 最大值
        minValue = 0; // 最小值
        secondValue = 100; // 第2个互动展示参数值
        firstTemperature = maxTemperature - ((maxTemperature - minTemperature) * firstValue / 100);
        secondTemperature = maxTemperature - ((maxTemperature - minTemperature) * secondValue / 100);
        LogUtils.i("initViews->var1 = " + firstTemperature + " var2 = " + secondTemperature + " maxTemperature:" + maxTemperature + " minTemperature:" + minTemperature
                + " firstValue:" + firstValue + " secondValue:" + secondValue);
    }

    /**
     * Stores raw temperatures for the two handles, which onDraw turns into positions and clamps to
     * the range; no redraw is requested.
     */
    public void setRange(float minT, float maxT) {
        firstTemperature = minT;
        secondTemperature = maxT;
    }

}
