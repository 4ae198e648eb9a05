/*
 * Draws a vertical color bar that maps a temperature range onto its height, with the highest
 * temperature at the top, and lets the user pick one or two points on it by touch. Point positions
 * are stored as percentages, from 0 at the top to 100 at the bottom, but in point mode onDraw
 * recomputes them from firstTemperature and secondTemperature, clamps them, and records the handle
 * hit areas that onTouchEvent then tests. Touch moves update the percentages, recompute the
 * temperatures and report them to an OnDataChanged listener. Bar colors come from a pseudo-color
 * table chosen by a mode number read from MMKV, and are applied as LinearGradient shaders on two
 * paints. Geometry is set in initViews, which onSizeChanged calls, so drawing needs a laid-out
 * view.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.util.DecimalFormatUtils;
import com.dalvitro.baselibrary.util.SpiPseudoclorModeTable;
import com.dalvitro.baselibrary.util.SpiPseudoclorModeTable2;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;

public class NewRangeProgressBar extends View {
    /**
     * Shared MMKV store; in this class it is read only for the pseudo-color mode key.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Paints the colored range part of the bar; setStretchProgressColor and
     * setAnalyzeProgressColor replace its shader.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the full-height background column behind the range when mProgressbar is false; it has
     * no shader until one of the color setters installs one.
     */
    private Paint mPaint1 = new Paint();
    /**
     * Set to 10 dp in initViews and used both as the bar's pixel width and as its corner radius.
     */
    private int dip5;
    /**
     * Percentages run from 0 at the top of the bar to 100 at the bottom; in point mode onDraw
     * overwrites them from the temperatures.
     */
    private float firstValue = 50;//默认第一个点百分比
    private float maxValue = 100;//一般为100
    private float minValue = 0;//一般为0
    private float secondValue = 75;//默认第二个点百分比
    private boolean isTwoProgress = true; // 是否是两点进度，default---true为两点
    private DecimalFormat df = DecimalFormatUtils.getInstance().decimalFormat00;
    private Context mContext;
    private boolean mProgressbar = false;// 是否是进度条，default---false为单水银柱
    private RectF rectf = new RectF();
    /**
     * View height minus topBottomSpace at both ends; a percentage p sits at topBottomSpace + len *
     * p / 100.
     */
    private float len;// bar 的有效长度
    private float tempY;//手指滑动时候记录上一个位置
    private boolean isMovedFirst = false;
    private boolean isMovedSecond = false;
    /**
     * Set on ACTION_DOWN inside the segment's inner area, and takes priority over both handle
     * flags.
     */
    private boolean isDragBarMove = false;
    private boolean isStopChange = false;//拖动整条 bar 时暂停温度范围更新
    private RectF dragBarRectF = new RectF();
    /**
     * Vertical pixel coordinates of the two points, written by onDraw; the manual stretch gradient
     * spans between them.
     */
    private float fistPointX;
    private float secondPointX;
    private RectF borderRectF = new RectF();
    private Paint borderPaint = new Paint();
    /**
     * Touch areas around the two handles, rebuilt by every two-point draw, so touches before such
     * a draw test empty rectangles that contain nothing.
     */
    private RectF topOutCircleF = new RectF();
    private RectF bottomOutCircleF = new RectF();
    private Paint outCirclePaint = new Paint();
    private Paint bottomoutCirclePaint = new Paint();
    private Paint inCirclePaint = new Paint();
    private Paint textPaint;
    private int leftRightSpace, topBottomSpace;//bar距离父级计算的位置
    /**
     * Handle radii and the extra touch margin around the handles and the drag area, all in pixels.
     */
    private int outCircleRadius = SizeUtils.dp2px(5);
    private int inCircleRadius = SizeUtils.dp2px(3);
    private int touchAreaSize = SizeUtils.dp2px(10);
    private float firstTemperature;//第一个点的温度
    private float firstBarTemperature;//第一个点在 bar 上显示的温度
    private float secondTemperature;//第二个点的温度
    private float secondBarTemperature;//第二个点在 bar 上显示的温度
    private float minTemperature;
    private float maxTemperature;
    private boolean isAuto;//自动还是手动色带范围设置
    /**
     * Lazily loaded 256-entry RGB table for the saved mode; stays null when that mode is outside 0
     * to 10.
     */
    private int[][] pseudoColorMap = null;// 初始化伪彩几个模式的数据数组
    /**
     * 256 packed colors built from the table; every entry stays 0 when the table is null or not
     * 256 rows long.
     */
    private int[] stretchProgressColorIntArray = null;//临时
    private OnDataChanged ondataChanged;
    private boolean isStretchManualMode = false; // 是否是拉伸手动模式

    /**
     * Turns a percentage into a fraction of the bar: with maxValue at 100, a value of 25 gives
     * 0.25.
     */
    private float getRate(float value) {
        return value / maxValue;
    }

    /**
     * 根据 0到100 之间的百分比计算在 bar 上的位置
     */
    private float getValueLen(float value) {
        //topBottomSpace 也是原坐标点
        float rate = getRate(value);
        // With topBottomSpace 10 and len 280, a value of 50 maps to 10 + 140 = 150 px.
        return topBottomSpace + (len * rate);
    }

    public NewRangeProgressBar(Context context) {
        super(context);
        init(context);
    }

    public NewRangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewRangeProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the geometry for the new height; passing true keeps the current point
        // temperatures instead of recomputing them from the percentages.
        initViews(true);
    }

    /**
     * Only sets up the border and handle paints; sizes, len and textPaint are set by initViews.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        borderPaint.setAntiAlias(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(SizeUtils.dp2px(1));
        outCirclePaint.setAntiAlias(false);
        outCirclePaint.setColor(Color.WHITE);
        outCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bottomoutCirclePaint.setAntiAlias(false);
        bottomoutCirclePaint.setColor(Color.BLUE);
        bottomoutCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        inCirclePaint.setAntiAlias(false);
        inCirclePaint.setColor(Color.BLACK);
        inCirclePaint.setStyle(Paint.Style.STROKE);
        inCirclePaint.setStrokeWidth(SizeUtils.dp2px(1));
    }

    public void setOndataChanged(OnDataChanged ondataChanged) {
        this.ondataChanged = ondataChanged;
    }


    /**
     * Handle drags call these with the temperature under the finger, in the bar's current unit;
     * dragging the whole segment calls neither.
     */
    public static interface OnDataChanged {
        public void onFirstDataChange(float var);

        public void onSecondDataChange(float var);
    }

    private int getBarHeight() {
        // Falls back to 600 px before measurement, so gradients built early still get a nonzero
        // span.
        return getMeasuredHeight() == 0 ? 600 : getMeasuredHeight();
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = secondValue;
    }

    public void setFirstValue(float firstValue) {
        this.firstValue = firstValue;
    }

    /**
     * In both modes color index 0 sits at the lower end of the gradient and the last index at the
     * upper end.
     */
    public void setStretchProgressColor(boolean isTwoProgress, boolean isAuto, boolean isStretchManualMode) {
        if (this.isStretchManualMode != isStretchManualMode) {// 选择拉伸模式时候,default为false，
            this.isStretchManualMode = isStretchManualMode;
        }
        int[] colorIntArray = getStretchProgressColorIntArray();
        // 本身色带
        this.isTwoProgress = isTwoProgress; // 多点-true或者单点-false
        this.isAuto = isAuto; // 多点对应的bar取伪彩集合中部分色彩还是直接伪彩色带颜色
        LinearGradient linearGradient = null;
        if (isStretchManualMode) {
            // Background stops: the last color at firstValue/100 of the view height and color 0 at
            // secondValue/100, clamped beyond them, so the area above the segment shows the top
            // color and the area below it the bottom color.
            int[] tempColorIntArray = {colorIntArray[colorIntArray.length - 1], colorIntArray[0]};
            float[] rate = {firstValue / 100.0f, secondValue / 100.0f};
            // The whole table is stretched from the second point up to the first, so the full
            // palette fits inside the selected segment.
            linearGradient = new LinearGradient(0, secondPointX, 0, fistPointX, colorIntArray, null, Shader.TileMode.CLAMP);
            LinearGradient linearGradient1 = new LinearGradient(0, 0, 0, getBarHeight(), tempColorIntArray, rate, Shader.TileMode.CLAMP);
            mPaint1.setShader(linearGradient1);
        } else {
            // Whole table from the view's bottom edge to its top edge.
            linearGradient = new LinearGradient(0, getBarHeight(), 0, 0, colorIntArray, null, Shader.TileMode.CLAMP);
        }
        mPaint.setShader(linearGradient);
        // Manual mode is reapplied from onDraw on every frame, so invalidating here would request
        // another draw from inside the draw.
        if (!isStretchManualMode) {
            invalidate();
        }
    }

    /**
     * Shows only the table slice between the two indices as the bar gradient, bottom to top, and
     * leaves manual stretch mode. With isSeekBar it also gives the background a gray ramp, light
     * at the top and black at the bottom; otherwise mPaint1 keeps whatever shader it had.
     */
    public void setAnalyzeProgressColor(boolean isTwoProgress, boolean isAuto, int maxAnalyzeColorIndex, int minAnalyzeColorIndex, boolean isSeekBar) {
        isStretchManualMode = false;
        int[] analyzeProgressColorIntArray = getAnalyzeProgressColorIntArray(maxAnalyzeColorIndex, minAnalyzeColorIndex);
        this.isTwoProgress = isTwoProgress; // 多点-true或者单点-false
        this.isAuto = isAuto; // 多点对应的bar取伪彩集合中部分色彩还是直接伪彩色带颜色
        LinearGradient linearGradient1 = new LinearGradient(0, getBarHeight(), 0, 0, analyzeProgressColorIntArray, null, Shader.TileMode.CLAMP);
        if (isSeekBar) {
            int[] colors = {Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};// 设置颜色数组
            float[] rate = {0f, 0.35f, 0.7f, 1.0f};// 各颜色所在位置，范围在0-1之间
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, getBarHeight(), colors, rate, Shader.TileMode.CLAMP);
            mPaint1.setShader(linearGradient);
        }

        mPaint.setShader(linearGradient1);
        invalidate();
    }

    private int[] getStretchProgressColorIntArray() {
        // Builds the colors on first use only; a later change to the saved mode takes effect after
        // pseudoColorInts is called again.
        if (stretchProgressColorIntArray == null) {
            pseudoColorInts();
        }
        return stretchProgressColorIntArray;
    }

    private void stretchProgressColorIntArray(int[][] pseudoColorMapTemp) {
        stretchProgressColorIntArray = new int[256];
        if (pseudoColorMapTemp != null && pseudoColorMapTemp.length == 256) {
            for (int i = 0; i < 256; i++) {
                stretchProgressColorIntArray[i] = rgb2Int(pseudoColorMapTemp[i]);
            }
        }
    }

    private int[] getAnalyzeProgressColorIntArray(int max, int minValue) {
        // Needs 0 <= minValue <= max <= 255 for the lookups; the parameter minValue hides the
        // field. For max 5 and minValue 3 the result holds entries 3, 4 and 5, and for equal
        // indices it holds one color twice, because LinearGradient needs at least two colors.
        int[] colors = new int[max - minValue == 0 ? 2 : max - minValue + 1];
        int[][] pseudoColorMapTemp = getPseudoColorMap();
        if (pseudoColorMapTemp != null && pseudoColorMapTemp.length == 256) {
            for (int i = minValue; i < max + 1; i++) {
                colors[i - minValue] = rgb2Int(pseudoColorMapTemp[i]);
                if (minValue == max) {
                    colors[1] = colors[0];
                }
            }
        }
        return colors;
    }

    private int[][] getPseudoColorMap() {
        // While the table is null, as for an unknown mode, every call retries the load.
        if (pseudoColorMap == null) {
            pseudoColorInts();
        }
        return pseudoColorMap;
    }

    private void setPseudoColorMap(int[][] temp) {
        pseudoColorMap = temp;
    }

    /**
     * 根据当前保存的伪彩模式加载对应的色表
     */
    public void pseudoColorInts() {
        int currentPsedocolor;
        int[][] pseudocolorMapTemp = null;
        // Mode 3 is used when nothing is saved; values other than 0 to 10 leave the table null.
        currentPsedocolor = mmkv.decodeInt("CURRENT_PSEUDO_COLOR_MODE", 3);
        if (currentPsedocolor == 0) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode16;
        } else if (currentPsedocolor == 1) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode17;
        } else if (currentPsedocolor == 2) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode18;
        } else if (currentPsedocolor == 3) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode19;
        } else if (currentPsedocolor == 4) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode20;
        } else if (currentPsedocolor == 5) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode21;
        } else if (currentPsedocolor == 6) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode22;
        } else if (currentPsedocolor == 7) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode23;
        } else if (currentPsedocolor == 8) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode24;
        } else if (currentPsedocolor == 9) {
            pseudocolorMapTemp = SpiPseudoclorModeTable.pseudocolorMapTableOfMode25;
        } else if (currentPsedocolor == 10) {
            pseudocolorMapTemp = SpiPseudoclorModeTable2.pseudocolorMapTableOfMode26;
        }
        setPseudoColorMap(pseudocolorMapTemp);
        // Rebuilds the packed color array from the same table, so both getters reflect one mode.
        stretchProgressColorIntArray(pseudocolorMapTemp);
    }
    /**
     * Expects at least three components, in red, green, blue order.
     */
    private int rgb2Int(int[] rgb) {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Scales x and y by separate factors, so the aspect ratio is not kept: a 100x50 bitmap asked
     * to become 200x200 is scaled by 2 and 4.
     */
    private Bitmap getCustomSizeImg(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        //计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        //创建操作图片用的matrix为对象
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);//执行压缩

        //创建新的图片即为所需图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the two specs exchanged and then exchanges the measured width and height
        // back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0) {// 尚未完成布局时不绘制
            return;
        }
        if (isStretchManualMode) { // 拉伸手动模式下每次绘制前重新设置着色器
            setStretchProgressColor(true, true, true);
        }
        // textPaint is created in initViews, so this line relies on onSizeChanged having run
        // before a draw with a nonzero width.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float f = -fm.ascent;
        float r = fm.descent;

        // rectf starts as the full bar column; later steps move its top or bottom to the selected
        // part.
        rectf.left = leftRightSpace;
        rectf.top = topBottomSpace;

        rectf.right = leftRightSpace + dip5;
        rectf.bottom = len + topBottomSpace;

        // Progress-bar mode paints the whole column with the gradient and draws no points or
        // handles.
        if (mProgressbar) {
            canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
            canvas.drawRoundRect(borderRectF, dip5, dip5, borderPaint);
        } else {
            // Background column goes first, so the range drawn next covers it.
            canvas.drawRoundRect(rectf, dip5, dip5, mPaint1);
            // 单点模式
            if (!isTwoProgress) {
                if (isAuto) {
                    // Percent from the top: with maxTemperature 40, minTemperature 20 and
                    // firstTemperature 35, firstValue is 100 * 5 / 20 = 25.
                    firstValue = (100 * (maxTemperature - firstTemperature) / (maxTemperature - minTemperature));
                    if (firstValue <= 0) {
                        firstValue = 0;
                    }
                    if (firstValue >= 100) {
                        firstValue = 100;
                    }
                    fistPointX = getValueLen(firstValue);
                    // The fill runs from the top of the bar down to the point.
                    rectf.bottom = fistPointX;
                    canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                } else {
                    // The non-auto single-point case tracks the second point instead of the first.
                    secondValue = (100 * (maxTemperature - secondTemperature) / (maxTemperature - minTemperature));
                    if (secondValue >= 100) {
                        secondValue = 100;
                    }
                    if (secondValue <= 0) {
                        secondValue = 0;
                    }
                    secondPointX = getValueLen(secondValue);
                    rectf.bottom = secondPointX;
                    canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                }
            } else {
                // 两点模式
                // 考虑第二个触点低于第一个触点的情况
                firstValue = (100 * (maxTemperature - firstTemperature) / (maxTemperature - minTemperature));
                secondValue = (100 * (maxTemperature - secondTemperature) / (maxTemperature - minTemperature));
                firstBarTemperature = firstTemperature;
                secondBarTemperature = secondTemperature;
                // 超出范围的点限制在 bar 两端，显示温度取对应的最高或最低温度
                if (firstValue <= 0) {
                    firstValue = 0;
                    firstBarTemperature = maxTemperature;
                }
                if (firstValue >= 100) {
                    firstValue = 100;
                    firstBarTemperature = minTemperature;
                }
                if (secondValue >= 100) {
                    secondValue = 100;
                    secondBarTemperature = minTemperature;
                }
                if (secondValue <= 0) {
                    secondValue = 0;
                    secondBarTemperature = maxTemperature;
                }
                // A larger firstValue means the first point lies below the second; the second
                // point is then placed on the first.
                if (firstValue > secondValue) {
                    LogUtils.d("NewRangeProgressBar", "onDraw: -" + "-" + "maxTemperature:" + maxTemperature +
                            "--" + "minTemperature:" + minTemperature + "--" + "var1:" + firstTemperature + "--" + "var2:" + secondTemperature);
                    secondValue = firstValue;// 第二个点不能高于第一个点
                    secondBarTemperature = firstBarTemperature;
                }
                fistPointX = getValueLen(firstValue);
                secondPointX = getValueLen(secondValue);
                // The range rectangle now spans from the first point down to the second.
                rectf.top = fistPointX;
                rectf.bottom = secondPointX;
                canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
                canvas.drawRoundRect(borderRectF, dip5, dip5, borderPaint);
                // When the point lies within topBottomSpace of the bar's bottom end, the top
                // handle is drawn above it; otherwise below it, so it stays on the bar. Its touch
                // area is the handle's box widened by touchAreaSize on every side.
                if (fistPointX >= len) {
                    // 上角圆
                    canvas.drawCircle(leftRightSpace + outCircleRadius, fistPointX - outCircleRadius, outCircleRadius, outCirclePaint);
                    canvas.drawCircle(leftRightSpace + outCircleRadius, fistPointX - outCircleRadius, inCircleRadius, inCirclePaint);
                    topOutCircleF.top = fistPointX - outCircleRadius * 2 - touchAreaSize;
                    topOutCircleF.left = leftRightSpace - touchAreaSize;
                    topOutCircleF.right = leftRightSpace + outCircleRadius * 2 + touchAreaSize;
                    topOutCircleF.bottom = fistPointX + touchAreaSize;
                } else {
                    // 上角圆
                    canvas.drawCircle(leftRightSpace + outCircleRadius, fistPointX + outCircleRadius, outCircleRadius, outCirclePaint);
                    canvas.drawCircle(leftRightSpace + outCircleRadius, fistPointX + outCircleRadius, inCircleRadius, inCirclePaint);
                    topOutCircleF.top = fistPointX - touchAreaSize;
                    topOutCircleF.left = leftRightSpace - touchAreaSize;
                    topOutCircleF.right = leftRightSpace + outCircleRadius * 2 + touchAreaSize;
                    topOutCircleF.bottom = fistPointX + outCircleRadius * 2 + touchAreaSize;
                }
                // 下角圆
                if (secondPointX <= topBottomSpace) {// 第二个点位于 bar 顶端
                    canvas.drawCircle(leftRightSpace + outCircleRadius, secondPointX + outCircleRadius, outCircleRadius, outCirclePaint);
                    canvas.drawCircle(leftRightSpace + outCircleRadius, secondPointX + outCircleRadius, inCircleRadius, inCirclePaint);
                    bottomOutCircleF.top = secondPointX - touchAreaSize;
                    bottomOutCircleF.left = leftRightSpace - touchAreaSize;
                    bottomOutCircleF.right = leftRightSpace + outCircleRadius * 2 + touchAreaSize;
                    bottomOutCircleF.bottom = secondPointX + outCircleRadius * 2 + touchAreaSize;
                } else {
                    // 圆环2
                    canvas.drawCircle(leftRightSpace + outCircleRadius, secondPointX - outCircleRadius, outCircleRadius, outCirclePaint);
                    canvas.drawCircle(leftRightSpace + outCircleRadius, secondPointX - outCircleRadius, inCircleRadius, inCirclePaint);
                    bottomOutCircleF.top = secondPointX - outCircleRadius * 2 - touchAreaSize;
                    bottomOutCircleF.left = leftRightSpace - touchAreaSize;
                    bottomOutCircleF.right = leftRightSpace + outCircleRadius * 2 + touchAreaSize;
                    bottomOutCircleF.bottom = secondPointX + touchAreaSize;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float tempProgress;
        // Always returns true, so the view receives the whole gesture; the handle hit areas come
        // from the last onDraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored for whole-segment dragging, which measures each move from the previous y.
                tempY = event.getY();

                if (isInTopArea(event.getX(), event.getY())) {
                    isMovedFirst = true;
                }
                if (isInBottomArea(event.getX(), event.getY())) {
                    isMovedSecond = true;
                }
                if (isInDragArea(event.getX(), event.getY())) {
                    isDragBarMove = true;
                }
                // 避免叠加到一起的时候只能移动上面的点
                if (isDragBarMove) {
                    isMovedFirst = false;
                    isMovedSecond = false;
                } else if (isMovedFirst && isMovedSecond) {
                    if (secondValue > firstValue) {
                        isMovedFirst = false;
                        isMovedSecond = true;
                    } else if (secondValue < firstValue) {
                        isMovedFirst = true;
                        isMovedSecond = false;
                    } else {
                        if (firstValue == 0) {
                            isMovedFirst = false;
                            isMovedSecond = true;
                        } else if (secondValue == 100) {
                            isMovedFirst = true;
                            isMovedSecond = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Finger position as a percentage of the bar length, clamped to 0 to 100.
                tempProgress = maxValue * add2Rate(event.getY());
                // The temperature at that percent, which the listener is told.
                float progressTemperature = maxTemperature - (maxTemperature - minTemperature) * tempProgress / 100;
                if (isMovedFirst) {
                    if (isTwoProgress) {
                        // Keeps the first point more than 10 percent above the second: with
                        // secondValue 60, a finger at 55 is ignored and one at 45 is accepted.
                        if (tempProgress + 10 < secondValue) {
                            if (ondataChanged != null) {
                                // Reports the temperature for this move's new position.
                                // firstTemperature itself is computed below from firstValue.
                                ondataChanged.onFirstDataChange(progressTemperature);
                            }
                            setFirstValue(tempProgress);
                            invalidate();
                        }
                    } else {
                        if (ondataChanged != null) {
                            ondataChanged.onFirstDataChange(progressTemperature);
                        }
                        setFirstValue(tempProgress);
                        invalidate();
                    }
                    // Runs even when the move was rejected, using the last accepted firstValue.
                    firstTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
                } else if (isMovedSecond) {
                    if (isTwoProgress) {
                        // Keeps the second point more than 10 percent below the first.
                        if (tempProgress > firstValue + 10) {
                            if (ondataChanged != null) {
                                ondataChanged.onSecondDataChange(progressTemperature);
                            }
                            setSecondValue(tempProgress);
                            invalidate();
                        }
                    } else {
                        if (ondataChanged != null) {
                            ondataChanged.onSecondDataChange(progressTemperature);
                        }
                        setSecondValue(tempProgress);
                        invalidate();
                    }
                    secondTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
                } else if (isDragBarMove) {
                    if (isTwoProgress) {
                        // Makes setTemperatureSampler return early until the gesture ends, so the
                        // range cannot change under the drag.
                        isStopChange = true;
                        float temp = tempY;
                        float currentY = event.getY();
                        float direction = currentY - temp;
                        //根据方向更新位置 高差值/总高
                        float nowLen = (float) (Math.abs(direction) / len);
                        // With len 500 and a 25 px move, moveVal is 100 * 25 / 500 = 5 percent.
                        float moveVal = maxValue * nowLen;
                        tempY = currentY;
                        // Both points shift by moveVal with no bound applied here; onDraw later
                        // clamps the percentages it derives from the resulting temperatures.
                        if (direction < 0) {
                            // Upward moves stop only when firstValue is exactly 0, and downward
                            // moves only when secondValue is exactly 100.
                            if (firstValue != 0) {
                                setFirstValue(firstValue - moveVal);
                                setSecondValue(secondValue - moveVal);
                                invalidate();
                            }
                        } else if (direction > 0) {
                            if (secondValue != 100) {
                                setFirstValue(firstValue + moveVal);
                                setSecondValue(secondValue + moveVal);
                                invalidate();
                            }
                        }
                    }
                    // Temperatures follow the new percentages; this also runs in single-point
                    // mode, where nothing moved.
                    firstTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
                    secondTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
                }
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_UP and every other action, ACTION_CANCEL included, end the gesture and lift
            // the sampler lock.
            default:
                isMovedFirst = false;
                isMovedSecond = false;
                isDragBarMove = false;
                isStopChange = false;
        }
        return true;
    }

    private float add2Rate(float locationY) { // 结果限制在0到1之间
        // A y at topBottomSpace gives 0 and a y at topBottomSpace + len gives 1.
        float rate = (locationY - topBottomSpace) / len;
        if (rate < 0) {
            rate = 0;
        }
        if (rate > 1) {
            rate = 1;
        }
        return rate;
    }

    public float getFirstPointBar() {
        // A bar temperature of exactly 0 counts as unset, so the raw temperature is returned; the
        // two differ after onDraw clamps an out-of-range point to a range end.
        return firstBarTemperature == 0 ? firstTemperature : firstBarTemperature;
    }

    public float getSecondPointBar() {
        return secondBarTemperature == 0 ? secondTemperature : secondBarTemperature;
    }

    private float sub2Rate(float value) {
        // Same computation and clamping as add2Rate.
        float rate = (value - topBottomSpace) / len;
        if (rate < 0) {
            rate = 0;
        }
        if (rate > 1) {
            rate = 1;
        }
        return rate;
    }

    private boolean isInTopArea(float x, float y) {
        return topOutCircleF.contains(x, y);
    }

    private boolean isInBottomArea(float x, float y) {
        return bottomOutCircleF.contains(x, y);
    }

    private boolean isInDragArea(float x, float y) {
        // The drag area is the current rectf, which after a two-point draw spans the segment,
        // shrunk at both ends by a handle diameter plus touchAreaSize and widened by touchAreaSize
        // at both sides. A short segment gives an inverted rectangle that contains no point.
        dragBarRectF.left = rectf.left - touchAreaSize;
        dragBarRectF.right = rectf.right + touchAreaSize;
        dragBarRectF.top = rectf.top + outCircleRadius * 2 + touchAreaSize;
        dragBarRectF.bottom = rectf.bottom - outCircleRadius * 2 - touchAreaSize;
        return dragBarRectF.contains(x, y);
    }

    public void setProgressBar(boolean mProgressbar) {
        // invalidate only schedules a draw, so that draw sees the flag assigned on the next line.
        invalidate();
        this.mProgressbar = mProgressbar;//default---false为单水银柱
    }

    public void initViews(boolean value_change) {
        dip5 = ConvertUtils.dp2px(10);
        leftRightSpace = ConvertUtils.dp2px(20);
        topBottomSpace = ConvertUtils.dp2px(5);
        // With a height of 300 px and 5 dp equal to 10 px, len is 300 - 20 = 280.
        len = getHeight() - topBottomSpace * 2;
        LogUtils.d("NewRangeProgressbar", "leftRightSpace = " + leftRightSpace + " topBottomSpace = " + topBottomSpace + " len:" + len);
        borderRectF.left = leftRightSpace;
        borderRectF.right = leftRightSpace + dip5;
        borderRectF.top = topBottomSpace;
        borderRectF.bottom = len + topBottomSpace;
        // A new textPaint is created on every call.
        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(ConvertUtils.dp2px(2f));
        textPaint.setStrokeJoin(Paint.Join.ROUND); // set the style of the edge
        textPaint.setStrokeCap(Paint.Cap.ROUND); // set the style of the line ends
        textPaint.setTextSize(ConvertUtils.sp2px(12));
        // With value_change false, the point temperatures are recomputed from the stored
        // percentages.
        if (!value_change) {
            firstTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
            secondTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
        }
        LogUtils.i("initViews->" + "var1 = " + firstTemperature + " var2 = " + secondTemperature + " maxTemperature:" +
                maxTemperature + " minTemperature:" + minTemperature + " firstValue:" + firstValue + " secondValue:" + secondValue);
    }

    /**
     * Treats the incoming range as Celsius and converts it to the unit named by unitTag, for
     * example 20 becomes 68 in Fahrenheit or 293.15 in Kelvin; an unmatched tag keeps the previous
     * range.
     */
    public void setTemperatureSampler(float maxTemperature, float minTemperature, String unitTag, boolean new_range) {
        if (isStopChange) {// 拖动 bar 时不更新温度范围
            return;
        }
        if (unitTag.equals(TempUnit.UNITC.toString())) {
            this.maxTemperature = maxTemperature;
            this.minTemperature = minTemperature;
        } else if (unitTag.equals(TempUnit.UNITF.toString())) {
            this.maxTemperature = maxTemperature * 1.8f + 32;
            this.minTemperature = minTemperature * 1.8f + 32;
        } else if (unitTag.equals(TempUnit.UNITK.toString())) {
            this.maxTemperature = maxTemperature + 273.15f;
            this.minTemperature = minTemperature + 273.15f;
        }
        // With new_range the points keep their percentages and take new temperatures; otherwise
        // the temperatures stay and the points move on the next draw.
        if (new_range) {
            firstTemperature = this.maxTemperature - (this.maxTemperature - this.minTemperature) * firstValue / 100;
            secondTemperature = this.maxTemperature - (this.maxTemperature - this.minTemperature) * secondValue / 100;
        }
        invalidate();
    }

    public float getVar1() {
        // Raw first-point temperature in the bar's unit, not clamped to the range.
        return firstTemperature;
    }

    public float getVar2() {
        return secondTemperature;
    }

    public void reset() {
        // Moves the points to the two ends, so firstTemperature becomes maxTemperature and
        // secondTemperature becomes minTemperature; no redraw is requested here.
        firstValue = 0;//默认第一个点百分比
        maxValue = 100;//一般为100
        minValue = 0;//一般为0
        secondValue = 100;//默认第二个点百分比
        firstTemperature = maxTemperature - (maxTemperature - minTemperature) * firstValue / 100;
        secondTemperature = maxTemperature - (maxTemperature - minTemperature) * secondValue / 100;
        LogUtils.i("initViews->" + "var1 = " + firstTemperature + " var2 = " + secondTemperature + " maxTemperature:" +
                maxTemperature + " minTemperature:" + minTemperature + " firstValue:" + firstValue + " secondValue:" + secondValue);
    }

    public void setRange(float t1, float t2) {
        // Sets both the raw and the bar temperatures; the point positions follow on the next
        // onDraw, which this method does not request.
        firstTemperature = t1;
        secondTemperature = t2;
        firstBarTemperature = t1;
        secondBarTemperature = t2;
    }

}
