package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.bean.regionalTemp.ViewParentBean;
import com.dalvitro.baselibrary.global.GestureDectorMode;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.sdk.Const;
import com.dalvitro.spidualmodule.sdk.bean.AutoGainParam;
import com.dalvitro.spidualmodule.sdk.bean.AvoidOverexposureParam;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A SurfaceView overlay that draws temperature regions (points, lines, rectangles, circles) over
 * the camera image and handles taps and drags on them.
 */
public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {
    private static final String TAG = "GpuGlesBase NewTemperatureView";

    public interface GestureDectorListener {
        void onGestureMode(GestureDectorMode gestureMode);
    }

    /**
     * Receives the region temperature texts and the max/min temperatures, and is asked to hide the
     * text list when a shape is tapped.
     */
    public interface OnTempInfoChangeListener {
        void allTempData(ArrayList<String> tempData);

        void hideAllTempData();

        void onTempChange(float maxTemp, float minTemp);
    }

    private GestureDectorListener mGestureDectorListener;
    public OnTempInfoChangeListener onTempInfoChangeListener;
    private OrientationDetector.RefreshUIListener mRefreshUIListener;

    public void setGestureDectorListener(GestureDectorListener listener) {
        mGestureDectorListener = listener;
    }

    public static final boolean OPERATION_STATUS_PRO = true;
    public static final boolean OPERATION_STATUS_EASY = false;
    private boolean mOperationStatus;

    private Context mContext;
    private MMKV mmkv = MMKV.defaultMMKV();
    private Runnable operateLongPressRunnable;
    private Runnable runnable;
    private LoadViewState loadViewState;
    private ViewSource viewSource;
    private GpuDeviceProxy mGpuDeviceProxy;

    //画笔的宽度
    private final int STROKE_WIDTH = 8;
    private final int TEXT_SIZE = 14;
    private final int RED_TEXT_SIZE = 16;
    //点的尺寸
    private final int POINT_SIZE = 32;
    //文字点的边距
    private final int TEXT_POINT_MARGIN = SizeUtils.dp2px(4);
    //触点范围半径
    private final int DOT_RADIUS = 16;
    //点中的感应距离
    private final int TOUCH_TOLERANCE = 48;

    private final int POINT_MAX_COUNT = 3;
    private final int LINE_MAX_COUNT = 3;
    private int RECTANGLE_MAX_COUNT = 3;
    private final int CIRCLE_MAX_COUNT = 3;

    //操作模式
    private final static int ACTION_MODE_INSERT = 0;
    private final static int ACTION_MODE_MOVE = 1;
    //温度区域模式
    public static final int REGION_MODE_NONE = 0;
    public static final int REGION_MODE_POINT = 1;
    public static final int REGION_MODE_LINE = 2;
    public static final int REGION_MODE_RECTANGLE = 3;
    public static final int REGION_MODE_CIRCLE = 4;


    private int temperatureRegionMode;//温度模式
    private float xscale = 0;
    private float yscale = 0;
    private boolean isMoved;
    private boolean isReleased;
    private boolean moveDelete;
    private boolean isCleared;
    private boolean firstInit;
    private boolean isTempMode;
    private int actionMode;
    private Canvas surfaceViewCanvas;

    //圈  移动最后的点的位置
    private float endX;
    private float endY;
    private float startX;
    private float startY;
    private float mStartX;
    private float mStartY;
    private long mStartTime;

    private Bitmap regionBitmap;
    private Canvas regionCanvas;

    private Bitmap regionAndValueBitmap;
    private Canvas regionAndValueCanvas;
    private Bitmap copyRegionAndValueBitmap;

    private Bitmap pointBitmap;
    private Bitmap pointBlueBitmap;
    private Bitmap pointRedBitmap;

    private Paint redPointPaint;
    private Paint bluePointPaint;
    private Paint whitePait;
    private Paint tempBgPaint;

    private int viewWidth = 0;
    private int viewHeight = 0;
    private int imageWidth;
    private int imageHeight;
    private LibIRProcess.ImageRes_t imageRes;
    private LibIRTemp irtemp;
    private LibIRTemp.TemperatureSampleResult ijpegGlobalTempResult;
    private SynchronizedBitmap syncimage;
    private byte[] sensorTemp;
    private byte[] sensorTemperatureRotate;
    private byte[] tempRawData;
    private byte[] tempSensorRaw;
    private byte[] tempSensorTemperatureRotate;
    private float maxTemperature;
    private float minTemperature;
    private float averageTemperature;
    private String bodyTemp;
    private StringBuffer bodyTempSb;
    private TextPaint lprPaint;
    private Paint whiteTextPaint;
    private final Object regionLock = new Object();
    private ArrayList<PointView> mPontsList = new ArrayList<>();
    private ArrayList<LineView> mLinesList = new ArrayList<>();
    private ArrayList<RectView> mRectangleList = new ArrayList<>();
    /**
     * Copy-on-write lists let a reader iterate a stable snapshot while another thread replaces
     * entries, without taking a lock.
     */
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResult = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResultTemporary = new CopyOnWriteArrayList<>();
    private ArrayList<CircleView> mCircleList = new ArrayList<>();

    private Paint.FontMetrics tempFontMetrics;

    private int textWidth = 110;

    public Thread temperatureThread;
    private boolean runflag = false;
    private Handler mHandler = new Handler();


    private int lineMoveType;//线移动类型  整线  点
    private static final int LINE_MOVE_ENTIRE = 0;
    private static final int LINE_MOVE_POINT = 1;
    private static final int LINE_START = 0;
    private static final int LINE_END = 1;
    private int lineMovePoint;

    private PointView movingPoint;
    private RectView movingRectangle;
    private LineView movingLine;

    private final int MIN_MOVE_DISTANCE = 15;  //y移动的最小距离
    private final int MIN_MOVE_TIME = 50;   //y移动的最小时间
    private float mFingerSpace;

    private boolean isAlignEnabled = false;
    private int screenDegree = 0;

    //圆
    private CircleView movingCircle;
    private int circleMoveType;  //圆的移动点
    private static final int CIRCLE_CHANGE_SIZE = 1;
    private static final int CIRCLE_MOVE = 2;

    //矩形
    private int rectangleMoveCorner;
    private int rectangleMoveEdge;
    private int rectangleMoveType;  //矩形移动点
    private static final int RECTANGLE_MOVE_ENTIRE = 0;
    private static final int RECTANGLE_MOVE_EDGE = 1;
    private static final int RECTANGLE_MOVE_CORNER = 2;


    private static final int PIXCOUNT = 8;//视图里温度的小正方形的像素  禁止修改！！！
    private static final int RECTANGLE_LEFT_TOP_CORNER = 0;
    private static final int RECTANGLE_RIGHT_TOP_CORNER = 1;
    private static final int RECTANGLE_RIGHT_BOTTOM_CORNER = 2;
    private static final int RECTANGLE_LEFT_BOTTOM_CORNER = 3;
    private static final int RECTANGLE_LEFT_EDGE = 0;
    private static final int RECTANGLE_TOP_EDGE = 1;
    private static final int RECTANGLE_RIGHT_EDGE = 2;
    private static final int RECTANGLE_BOTTOM_EDGE = 3;

    private int pointSize = SizeUtils.dp2px(20);

    private int tempRectHeight = SizeUtils.dp2px(24);
    private int tempRectWidth = 0;

    private int tempBgStrokeColor = Color.parseColor("#99000000");
    private int tempBgColor = Color.parseColor("#CC1A1A1A");

    private Bitmap humanoid;
    //人体绘制区
    private Bitmap humanoidRegionBitmap;
    private Canvas humanoidRegionCanvas;
    private final float humanoidCenterX = 540.0F;
    private final float humanoidCenterY = 440.0F;
    private boolean isEdit = false;

    private AutoGainParam mAutoGainParam = new AutoGainParam();
    private LibIRProcess.ImageRes_t mImageRes = new LibIRProcess.ImageRes_t();
    private AvoidOverexposureParam mAvoidOverexposureParam = new AvoidOverexposureParam();
    private boolean autoGainEnable = true;
    private boolean gainSwitching = false;
    private boolean avoidOverexposureEnable = false;
    private float ijpegMinTemperature = 0;
    private float ijpegMaxTemperature = 0;
    private float ijpegAvgTemperature = 0;
    private boolean isOpenGlobalTempMeasure = false;
    /**
     * Default sensor size, used to map view coordinates to sensor cells in onMeasure.
     */
    private float sensorWidth = 192;
    private float sensorHeight = 256;
    private float xMultiple = 0;
    private float yMultiple = 0;
    /**
     * Each entry pairs a screen rectangle with its text. It is copy-on-write for the same snapshot
     * reason.
     */
    private final CopyOnWriteArrayList<Pair<Rect, String>> tempDataShowRectList = new CopyOnWriteArrayList<>();
    private boolean showAllTempDataFlag = false;

    private BaseTempUtil.GlobalMaxAndMinTempListener globalMaxAndMinTempListener;
    public NewTemperatureView(Context context) {
        this(context, null, 0);
        initView(context);
    }

    public NewTemperatureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    /**
     * create new view with defStyle
     */
    public NewTemperatureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public void setGlobalMaxAndMinTempListener(BaseTempUtil.GlobalMaxAndMinTempListener listener) {
        this.globalMaxAndMinTempListener = listener;
    }

    public void setRefreshUIListener(OrientationDetector.RefreshUIListener listener) {
        this.mRefreshUIListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int desireWidth = widthSize - (paddingLeft + paddingRight);
        int desireHeight = heightSize - (paddingTop + paddingBottom);

        // imageWidth and imageHeight are cast to float, so a zero size gives Infinity or NaN
        // rather than throwing.
        xscale = desireWidth / (float) (imageWidth);
        yscale = desireHeight / (float) (imageHeight);

        // Gives view pixels per sensor pixel. With the default 192 x 256 sensor and a 960 x 1280
        // view, both multiples are 5.
        xMultiple = desireWidth / sensorWidth;
        yMultiple = desireHeight / sensorHeight;

        viewWidth = desireWidth;
        viewHeight = desireHeight;

        // The overlay bitmaps are created only once, at the first positive size. Later measures
        // with a different size keep the first bitmaps. The size check is needed because
        // Bitmap.createBitmap rejects zero or negative dimensions.
        if (regionBitmap == null && desireWidth > 0 && desireHeight > 0) {
            regionBitmap = Bitmap.createBitmap(desireWidth, desireHeight, Bitmap.Config.ARGB_8888);
            regionCanvas = new Canvas(regionBitmap);
        }
        if (regionAndValueBitmap == null && viewWidth > 0 && viewHeight > 0) {
            regionAndValueBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            regionAndValueCanvas = new Canvas(regionAndValueBitmap);
        }
        // Saved regions are restored on the first measure outside temperature mode. firstInit is
        // cleared only on that path, so while isTempMode is true the restore is retried on each
        // measure.
        if (firstInit){
            if (!isTempMode){
                LogUtils.i(TAG,"onMeasure: recoverPreferences");
                firstInit = false;
                recoverPreferences();
            }
        }
        // The superclass measure runs after the scales are taken from the spec sizes, so it does
        // not affect them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both fields are char, an unsigned 16-bit type, so sizes above 65535 would wrap. Height
        // takes half the sensor width and width takes the sensor height.
        mImageRes.height = (char) (CameraPreviewSizeBean.getSensorWidth() / 2);
        mImageRes.width = (char) CameraPreviewSizeBean.getSensorHeight();
        // temperature thresholds are converted to raw units: (Celsius + 273.15) * 16 * 4
        mAutoGainParam.getGain_switch_param().above_pixel_prop = 0.05F;
        // For a threshold of 100 °C: (100 + 273.15) * 64 = 23881.6, which the int cast truncates
        // to 23881. The same conversion applies to the other thresholds below.
        mAutoGainParam.getGain_switch_param().above_temp_data = (int) ((Const.GAIN_SWITCH_ABOVE_TEMP + 273.15) * 16.0 * 4.0);
        mAutoGainParam.getGain_switch_param().below_pixel_prop = 0.98F;
        mAutoGainParam.getGain_switch_param().below_temp_data = (int) ((Const.GAIN_SWITCH_BELOW_TEMP + 273.15) * 16.0 * 4.0);
        mAutoGainParam.getAuto_gain_switch_info().switch_frame_cnt = 12;
        mAutoGainParam.getAuto_gain_switch_info().waiting_frame_cnt = 8;
        mAvoidOverexposureParam.setHigh_gain_over_temp_data((int) ((Const.OVER_PROTECT_HIGH_GAIN_TEMP + 273.15) * 16.0 * 4.0));
        mAvoidOverexposureParam.setLow_gain_over_temp_data((int) ((Const.OVER_PROTECT_LOW_GAIN_TEMP + 273.15) * 16.0 * 4.0));
        mAvoidOverexposureParam.setPixel_above_prop(0.001F);
        mAvoidOverexposureParam.setSwitch_frame_cnt(16);
        mAvoidOverexposureParam.setClose_frame_cnt(28);
    }

    @Override
    public void onItemClick(TempInfoMode type, int position, String content) {
        switch (type) {
            case POINT:
                mPontsList.get(position).setmContent(content);
                break;
            case LINE:
                mLinesList.get(position).setmContent(content);
                break;
            case RECTANGLE:
                mRectangleList.get(position).setmContent(content);
                break;
            case CIRCLE:
                mCircleList.get(position).setmContent(content);
                break;
        }

    }
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        LogUtils.i(TAG,"NewTemperatureView->surfaceCreated");
        //设置当前的SurfaceView处于顶层  解决SurfaceView不能设置透明色
        this.setZOrderMediaOverlay(true);
        //更改SurfaceView 绘制的透明
        holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i(TAG,"NewTemperatureView->surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtils.i(TAG,"NewTemperatureView ->surfaceDestroyed");
    }


    private int mLastMotionX = 0;
    private int mLastMotionY = 0;

    /**
     * 触屏监听
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                isDoubleClick = false;
                isReleased = false;
                isMoved = false;
                // The long-press action fires 500 ms after touch down unless a drag or the release
                // removes it first.
                postDelayed(operateLongPressRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond the scaled touch slop on either axis turns the gesture into a
                // drag. It cancels the pending long press and sets moveDelete, which ACTION_UP
                // clears again.
                if (!isMoved && (Math.abs(mLastMotionX - x) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(mLastMotionY - y) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    isMoved = true;
                    moveDelete = true;
                    removeCallbacks(operateLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                moveDelete = false;
                isReleased = true;
                removeCallbacks(operateLongPressRunnable);
                // Only a tap counts here, meaning no movement past the touch slop and no insert
                // mode selected. Hit-testing runs in a fixed order (points, lines, rectangles,
                // circles), so where shapes overlap the first kind found is the one chosen.
                if (!isMoved && temperatureRegionMode == REGION_MODE_NONE) {
                    CircleView circleView;
                    ViewParentBean up;
                    Point point = new Point(mLastMotionX, mLastMotionY);
                    up = getPointView(point, true);
                    // getPointView signals a miss with a PointView whose point equals new Point(),
                    // i.e. (0,0). Only then are lines tried.
                    if (((PointView) up).getmPoint().equals(new Point())) {
                        up = getLineView(point);
                        // A line miss comes back as a LineView whose start or end is null. Only
                        // then are rectangles tried.
                        if (((LineView) up).getmLine().start == null || ((LineView) up).getmLine().end == null) {
                            up = getRectangleView(point);
                            // A rectangle miss comes back as an empty Rect. Circles are tried
                            // last, and their miss is a null return.
                            if (((RectView) up).getmRect().equals(new Rect())) {
                                circleView = getCircleView(mLastMotionX, mLastMotionY);
                                up = circleView;
                                if (circleView != null) {
                                    // Stamping order with elapsedRealtime marks the tapped shape
                                    // as the most recently touched. This clock is monotonic, so
                                    // later taps always get larger values.
                                    circleView.order = SystemClock.elapsedRealtime();
                                    // onTempInfoChangeListener is not null-checked, so it must be
                                    // set before any shape can be tapped.
                                    onTempInfoChangeListener.hideAllTempData();
                                }
                            } else {
                                ((RectView) up).order = SystemClock.elapsedRealtime();
                                onTempInfoChangeListener.hideAllTempData();
                            }
                        } else {
                            ((LineView) up).order = SystemClock.elapsedRealtime();
                            onTempInfoChangeListener.hideAllTempData();
                        }
                    } else {
                        ((PointView) up).order = SystemClock.elapsedRealtime();
                        onTempInfoChangeListener.hideAllTempData();
                    }
                    // up is null only when the circle lookup also missed. Every other path leaves
                    // a non-null shape here.
                    if (up != null) {
                        deleteRegion(up, false);
                    }
                }
                break;
        }
        // The event is still passed to the superclass, so normal touch handling runs after this
        // bookkeeping.
        return super.dispatchTouchEvent(event);
    }

    private long lastClickTime = 0;
    private boolean isDoubleClick = false;
    private String lastRegionId = "";
    public CloseBodyTempListener closeBodyTempListener;

    public interface CloseBodyTempListener {
        void closeBodyTemp();
    }

    /**
     * Records the tap time and region id so the next tap can be compared against them.
     */
    private void doubleClick(String id) {
        LogUtils.d(TAG, "doubleClick: id:" + id + "--lastRegionId:" + lastRegionId);

        // A tap is a double click only if it lands on the same region id as the previous tap,
        // within 400 ms. For example, taps at t and t+300 ms on one id count, while t+450 ms does
        // not. lastClickTime of 0 means there was no earlier tap. ACTION_DOWN clears isDoubleClick
        // again.
        if (lastClickTime > 0 && (System.currentTimeMillis() - lastClickTime) < 400 && lastRegionId.equals(id)) {
            isDoubleClick = true;
        }
        lastClickTime = System.currentTimeMillis();
        lastRegionId = id;
    }

}
