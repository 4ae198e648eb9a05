/*
 * Draws an editable overlay of measurement shapes (points, lines, rectangles, circles) on a
 * transparent SurfaceView and shows temperatures sampled inside them. Touch handling edits the
 * shape lists under regionLock and redraws the committed outlines in regionBitmap. A background
 * loop started by startThread takes each frame's temperature bytes, rotates them into sensorTemp
 * by the saved orientation settings, hands them to LibIRTemp, then composes outlines, markers and
 * values into regionAndValueBitmap and posts it to the surface. setImageSize must run before the
 * loop, and onMeasure must have run so the bitmaps and scale factors exist. Shapes persist in MMKV
 * through savePreferences and recoverPreferences.
 */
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
import android.graphics.PorterDuff;
import com.dalvitro.iruvc.utils.Line;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import com.blankj.utilcode.util.ConvertUtils;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.iruvc.utils.Circle;
import com.dalvitro.spidualmodule.ui.helper.NewTempSetHelper;
import android.graphics.PorterDuffXfermode;
import android.text.Layout;
import android.text.StaticLayout;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import android.graphics.Matrix;
import android.util.Log;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import android.text.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.spidualmodule.sdk.helper.SpiCameraHelper;
import com.dalvitro.spidualmodule.ui.bean.PreferencesBean;

/**
 * Besides the SurfaceHolder callbacks, it receives label text edits through onItemClick, confirmed
 * dialog settings through onTempSetConfirm and the anti-burn switch through antiBurnStatusChange;
 * all of them change state that the worker loop reads on its next frame.
 */
public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {
    private static final String TAG = "GpuGlesBase NewTemperatureView";

    /**
     * Receives zoom and direction events from dealGestures; they are produced only while a
     * listener is set and setAlignEnabled(true) was called.
     */
    public interface GestureDectorListener {
        void onGestureMode(GestureDectorMode gestureMode);
    }

    /**
     * allTempData gets one text block per result on every frame while showAllTempData(true) is in
     * effect; hideAllTempData is called when a shape is selected or everything is cleared;
     * onTempChange reports the whole-image max and min once per rendered frame. Touch and clear
     * paths call it without a null check, so a listener is expected to be set before the user
     * interacts.
     */
    public interface OnTempInfoChangeListener {
        void allTempData(ArrayList<String> tempData);

        void hideAllTempData();

        void onTempChange(float maxTemp, float minTemp);
    }

    private GestureDectorListener mGestureDectorListener;
    public OnTempInfoChangeListener onTempInfoChangeListener;
    /**
     * Supplies the screen rotation that labels and summary text are turned by; read on each
     * rendered frame and on long press.
     */
    private OrientationDetector.RefreshUIListener mRefreshUIListener;

    public void setGestureDectorListener(GestureDectorListener listener) {
        mGestureDectorListener = listener;
    }

    /**
     * Values for setOperationStatus: pro mode makes the worker sample and label every shape and
     * allows three rectangles; easy mode allows one rectangle and draws only outlines plus the
     * global values.
     */
    public static final boolean OPERATION_STATUS_PRO = true;
    public static final boolean OPERATION_STATUS_EASY = false;
    private boolean mOperationStatus;

    private Context mContext;
    /**
     * Default MMKV store: orientation, pro mode, body mode, global-measurement switches and
     * measuring parameters are read from it, and saved shapes are written to it.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Posted 500 ms after each ACTION_DOWN in dispatchTouchEvent and removed on a move past the
     * slop, on ACTION_UP and in onDestroy; it opens the settings dialog for the pressed item.
     */
    private Runnable operateLongPressRunnable;
    /**
     * Body of the temperature worker thread; built once in initView and run by every thread that
     * startThread creates.
     */
    private Runnable runnable;
    /**
     * Selects how a frame is obtained and rotated in the worker; any other state skips straight to
     * sampling whatever irtemp already holds.
     */
    private LoadViewState loadViewState;
    /**
     * SENSOR or IJPEG: chooses which MMKV switch enables global measurement, allows long-press
     * dialogs outside pro mode for IJPEG, and is passed to the temperature formatting helpers.
     */
    private ViewSource viewSource;
    /**
     * When non-null, temperatureProcess pulls remapped and raw frames from it on each loop;
     * without it the worker rotates whatever sensorTemperatureRotate already contains.
     */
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
    /**
     * Not final because setOperationStatus switches it between 3 and 1; addRectangle and the
     * rectangle insert branch compare the list size against it.
     */
    private int RECTANGLE_MAX_COUNT = 3;
    private final int CIRCLE_MAX_COUNT = 3;

    //操作模式
    private final static int ACTION_MODE_INSERT = 0;
    /**
     * actionMode holds these values: 0 while drawing a new shape, 1 while dragging an existing
     * one; onTouchEvent compares against the literals, and setTempMode sets -1 so neither branch
     * acts until the next ACTION_DOWN.
     */
    private final static int ACTION_MODE_MOVE = 1;
    //温度区域模式
    public static final int REGION_MODE_NONE = 0;
    /**
     * onTouchEvent switches on the literal values 1 to 4 for these modes; in mode 0 taps are
     * handled by dispatchTouchEvent as select or double-tap delete, and long press opens the
     * settings dialog.
     */
    public static final int REGION_MODE_POINT = 1;
    public static final int REGION_MODE_LINE = 2;
    public static final int REGION_MODE_RECTANGLE = 3;
    public static final int REGION_MODE_CIRCLE = 4;


    private int temperatureRegionMode;//温度模式
    /**
     * View pixels per temperature-image pixel, set in onMeasure; view coordinates are divided by
     * these to sample irtemp, and sampled pixels are multiplied back for drawing. A 1080 px wide
     * view over a 270 px wide image gives xscale 4.0.
     */
    private float xscale = 0;
    private float yscale = 0;
    /**
     * isMoved becomes true once the finger passes the touch slop; moveDelete is raised at the same
     * moment and tells deleteRegion to remove the dragged shape while it is previewed; isReleased
     * stops a pending long press from acting after ACTION_UP.
     */
    private boolean isMoved;
    private boolean isReleased;
    private boolean moveDelete;
    /**
     * Pending clear request raised through setCleared; the worker serves it by calling clear()
     * after leaving regionLock, ClearDraw resets it, and every touch in onTouchEvent resets it
     * too.
     */
    private boolean isCleared;
    /**
     * True from initView until the first onMeasure outside body-temperature mode restores saved
     * shapes.
     */
    private boolean firstInit;
    /**
     * Body-temperature mode: the worker draws the person image and one body sample instead of
     * shapes, and long press only checks the close area.
     */
    private boolean isTempMode;
    private int actionMode;
    /**
     * Canvas locked from the SurfaceHolder; both the UI thread and the worker assign it, each
     * locking and posting around its own drawing.
     */
    private Canvas surfaceViewCanvas;

    //圈  移动最后的点的位置
    private float endX;
    /**
     * endX/endY hold the latest touch position, mostly clamped to the view; startX/startY are the
     * ACTION_DOWN position drag offsets are measured from; mStartX, mStartY and mStartTime serve
     * gesture detection.
     */
    private float endY;
    private float startX;
    private float startY;
    private float mStartX;
    private float mStartY;
    private long mStartTime;

    /**
     * Committed outlines of all shapes at view size: touch code draws new shapes into it
     * incrementally, setBitmap rebuilds it from the lists, and both preview frames and the worker
     * copy it as their base layer.
     */
    private Bitmap regionBitmap;
    private Canvas regionCanvas;

    /**
     * Per-frame composite of outlines plus markers, labels and values, drawn by the worker under
     * regionLock; copyRegionAndValueBitmap is a snapshot taken after each frame for
     * getRegionAndValueBitmap.
     */
    private Bitmap regionAndValueBitmap;
    private Canvas regionAndValueCanvas;
    private Bitmap copyRegionAndValueBitmap;

    /**
     * Marker images decoded in initView and scaled to pointSize; drawBitmapPoint centres them on a
     * position.
     */
    private Bitmap pointBitmap;
    private Bitmap pointBlueBitmap;
    private Bitmap pointRedBitmap;

    private Paint redPointPaint;
    private Paint bluePointPaint;
    private Paint whitePait;
    private Paint tempBgPaint;

    /**
     * Measured size minus padding; drawing, clamping and bitmap sizes use these rather than
     * getWidth and getHeight.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Temperature image size from setImageSize; sampling rectangles are bounded by it.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Width and height handed to the LibIRProcess rotation calls; the worker resets it to the
     * image size each frame and swaps the two values for quarter-turn rotations.
     */
    private LibIRProcess.ImageRes_t imageRes;
    /**
     * Temperature sampler created in setImageSize; the worker loads each frame with setTempData
     * and the per-shape methods query rectangle, line, point and circle results from it.
     */
    private LibIRTemp irtemp;
    /**
     * Global result of the latest frame while global measurement is on, kept for the pixel
     * positions in getTemp_measure_list, and null while it is off; the worker loop uses a local of
     * the same name for each frame.
     */
    private LibIRTemp.TemperatureSampleResult ijpegGlobalTempResult;
    private SynchronizedBitmap syncimage;
    /**
     * Two bytes per image pixel: sensorTemperatureRotate receives the downsampled frame from
     * temperatureProcess, and sensorTemp receives it after rotation and is what irtemp reads.
     */
    private byte[] sensorTemp;
    private byte[] sensorTemperatureRotate;
    /**
     * Copy of the proxy's raw frame for the auto-gain and overexposure routines, one byte per
     * sensor pixel of CameraPreviewSizeBean.
     */
    private byte[] tempRawData;
    private byte[] tempSensorRaw;
    private byte[] tempSensorTemperatureRotate;
    /**
     * Whole-image statistics of the latest frame, reported through onTempChange and the getters.
     */
    private float maxTemperature;
    private float minTemperature;
    private float averageTemperature;
    /**
     * Formatted body temperature written by drawHumanoidTemp under regionLock and read by
     * getBodyTemp.
     */
    private String bodyTemp;
    private StringBuffer bodyTempSb;
    private TextPaint lprPaint;
    private Paint whiteTextPaint;
    /**
     * Guards the four shape lists and the overlay bitmaps between the UI thread, which edits
     * shapes, and the worker, which reads them and draws every frame.
     */
    private final Object regionLock = new Object();
    /**
     * Committed shapes in insertion order; each add method caps its list and, once full, drops the
     * oldest and renumbers the rest.
     */
    private ArrayList<PointView> mPontsList = new ArrayList<>();
    private ArrayList<LineView> mLinesList = new ArrayList<>();
    private ArrayList<RectView> mRectangleList = new ArrayList<>();
    /**
     * Results published after each frame; the temporary list is filled first so each shape's
     * previous result can still be found by id while the new one is built.
     */
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResult = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResultTemporary = new CopyOnWriteArrayList<>();
    private ArrayList<CircleView> mCircleList = new ArrayList<>();

    private Paint.FontMetrics tempFontMetrics;

    /**
     * Width in dp of each summary text block; columns are placed (textWidth + 10) dp apart.
     */
    private int textWidth = 110;

    public Thread temperatureThread;
    /**
     * Read by the worker each pass: false makes it idle, polling every 384 ms, without ending the
     * thread.
     */
    private boolean runflag = false;
    private Handler mHandler = new Handler();


    /**
     * lineMoveType is LINE_MOVE_ENTIRE or LINE_MOVE_POINT and lineMovePoint picks LINE_START or
     * LINE_END; set on ACTION_DOWN from where the line was grabbed and read on MOVE and UP as
     * literals.
     */
    private int lineMoveType;//线移动类型  整线  点
    private static final int LINE_MOVE_ENTIRE = 0;
    private static final int LINE_MOVE_POINT = 1;
    private static final int LINE_START = 0;
    private static final int LINE_END = 1;
    private int lineMovePoint;

    /**
     * Shapes grabbed on ACTION_DOWN in move mode; MOVE and UP compute the new geometry from their
     * stored coordinates plus the drag offset.
     */
    private PointView movingPoint;
    private RectView movingRectangle;
    private LineView movingLine;

    /**
     * dealGestures uses the literals 15 px and 50 ms, the same values as these thresholds.
     */
    private final int MIN_MOVE_DISTANCE = 15;  //y移动的最小距离
    private final int MIN_MOVE_TIME = 50;   //y移动的最小时间
    /**
     * Finger spacing of the last accepted pinch step; 0 means the next two-finger move only
     * records a baseline.
     */
    private float mFingerSpace;

    private boolean isAlignEnabled = false;
    /**
     * Rotation in degrees applied to labels and summary text, from OrientationDegreeUtil via
     * mRefreshUIListener; drawTemperatureResult also picks its start corner from it for 90, 180
     * and 270.
     */
    private int screenDegree = 0;

    //圆
    private CircleView movingCircle;
    /**
     * CIRCLE_CHANGE_SIZE when the touch lands just outside the rim, CIRCLE_MOVE otherwise; chosen
     * on ACTION_DOWN.
     */
    private int circleMoveType;  //圆的移动点
    private static final int CIRCLE_CHANGE_SIZE = 1;
    private static final int CIRCLE_MOVE = 2;

    //矩形
    private int rectangleMoveCorner;
    /**
     * rectangleMoveCorner numbers corners clockwise from left-top and rectangleMoveEdge numbers
     * edges left, top, right, bottom; rectangleMoveType says which of the two applies, or that the
     * whole rectangle moves.
     */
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

    /**
     * Marker bitmap side length; label boxes are offset by half of it so they sit clear of the
     * marker.
     */
    private int pointSize = SizeUtils.dp2px(20);

    /**
     * Label box height; tempRectWidth is recomputed from the text width each time drawCustomTextBg
     * runs.
     */
    private int tempRectHeight = SizeUtils.dp2px(24);
    private int tempRectWidth = 0;

    /**
     * In drawCustomTextBg tempBgStrokeColor fills the label box and tempBgColor outlines it.
     */
    private int tempBgStrokeColor = Color.parseColor("#99000000");
    private int tempBgColor = Color.parseColor("#CC1A1A1A");

    /**
     * Person image drawn by drawHumanoidRegion into humanoidRegionBitmap, which exists only while
     * body-temperature mode is drawn and is recycled when that mode is left.
     */
    private Bitmap humanoid;
    //人体绘制区
    private Bitmap humanoidRegionBitmap;
    private Canvas humanoidRegionCanvas;
    /**
     * drawHumanoidTemp repeats these values as literals for its sample point and crosshair.
     */
    private final float humanoidCenterX = 540.0F;
    private final float humanoidCenterY = 440.0F;
    /**
     * Edit mode: recoverPreferences does nothing, global-measurement parameters come from the edit
     * keys, and the flag is passed to the settings dialog on long press.
     */
    private boolean isEdit = false;

    /**
     * Parameter objects filled on every onMeasure and passed to the IRCMD routines in
     * temperatureProcess; mImageRes there describes the raw frame, unlike imageRes.
     */
    private AutoGainParam mAutoGainParam = new AutoGainParam();
    private LibIRProcess.ImageRes_t mImageRes = new LibIRProcess.ImageRes_t();
    private AvoidOverexposureParam mAvoidOverexposureParam = new AvoidOverexposureParam();
    /**
     * autoGainEnable comes from the TEMP_ZONE_SWITCH setting; gainSwitching, set from outside,
     * suppresses the auto-gain call while true; avoidOverexposureEnable follows
     * antiBurnStatusChange.
     */
    private boolean autoGainEnable = true;
    private boolean gainSwitching = false;
    private boolean avoidOverexposureEnable = false;
    /**
     * Global values after handleOperateTempFloat, stored by drawGlobalTempMeasure and exported
     * under label G; the average slot holds the centre-pixel temperature, and all three are 0
     * while global measurement is off.
     */
    private float ijpegMinTemperature = 0;
    private float ijpegMaxTemperature = 0;
    private float ijpegAvgTemperature = 0;
    /**
     * Re-read from MMKV on every drawGlobalTempMeasure call, so toggling the setting takes effect
     * without a restart.
     */
    private boolean isOpenGlobalTempMeasure = false;
    /**
     * Sensor-space size used to convert view coordinates into the exported coordinates built in
     * getTemperatureResult.
     */
    private float sensorWidth = 192;
    private float sensorHeight = 256;
    /**
     * View pixels per sensor unit from onMeasure; a 1080 x 1440 view over 192 x 256 gives 5.625 on
     * both axes.
     */
    private float xMultiple = 0;
    private float yMultiple = 0;
    /**
     * Hit boxes of the summary text blocks drawn this frame, each paired with its result id; long
     * press inside one opens that result's dialog.
     */
    private final CopyOnWriteArrayList<Pair<Rect, String>> tempDataShowRectList = new CopyOnWriteArrayList<>();
    /**
     * When true drawTemperatureResult draws nothing and hands every result's text to allTempData
     * instead; clear resets it.
     */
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
        // initView registers this view as SurfaceHolder callback, builds the paints and marker
        // bitmaps, reads saved settings from MMKV and creates both the long-press runnable and the
        // worker runnable.
        initView(context);
    }
    public void setGlobalMaxAndMinTempListener(BaseTempUtil.GlobalMaxAndMinTempListener listener) {
        this.globalMaxAndMinTempListener = listener;
    }

    public void setRefreshUIListener(OrientationDetector.RefreshUIListener listener) {
        this.mRefreshUIListener = listener;
    }

    /**
     * Derives the drawing size from the measure specs minus padding and the image and sensor scale
     * factors from it, allocates the two overlay bitmaps on the first measure that has a size,
     * restores saved shapes once, and fills the auto-gain and overexposure parameters. The scale
     * factors come out as Infinity or NaN while imageWidth or imageHeight is still 0, so
     * setImageSize should come first.
     */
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

        // Example: desireWidth 1080 and imageWidth 270 give xscale 4.0, so view x 400 samples
        // image column 100.
        xscale = desireWidth / (float) (imageWidth);
        yscale = desireHeight / (float) (imageHeight);

        xMultiple = desireWidth / sensorWidth;
        yMultiple = desireHeight / sensorHeight;

        viewWidth = desireWidth;
        viewHeight = desireHeight;

        // Allocated only while null, so a later measure with another size keeps the first bitmap;
        // setBitmap is what recreates regionBitmap at the current viewWidth and viewHeight.
        if (regionBitmap == null && desireWidth > 0 && desireHeight > 0) {
            regionBitmap = Bitmap.createBitmap(desireWidth, desireHeight, Bitmap.Config.ARGB_8888);
            regionCanvas = new Canvas(regionBitmap);
        }
        if (regionAndValueBitmap == null && viewWidth > 0 && viewHeight > 0) {
            regionAndValueBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            regionAndValueCanvas = new Canvas(regionAndValueBitmap);
        }
        // In body-temperature mode restoring is postponed: firstInit stays true so a later measure
        // after leaving that mode restores the saved shapes.
        if (firstInit){
            if (!isTempMode){
                LogUtils.i(TAG,"onMeasure: recoverPreferences");
                firstInit = false;
                recoverPreferences();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // ImageRes_t takes char fields, Java's unsigned 16-bit type, hence the casts; this
        // resolution describes the raw buffer given to autoGainSwitch and avoidOverexposure.
        mImageRes.height = (char) (CameraPreviewSizeBean.getSensorWidth() / 2);
        mImageRes.width = (char) CameraPreviewSizeBean.getSensorHeight();
        // temperature thresholds are converted to raw units: (Celsius + 273.15) * 16 * 4
        mAutoGainParam.getGain_switch_param().above_pixel_prop = 0.05F;
        // For a hypothetical threshold of 100 the raw value is (100 + 273.15) * 64 = 23881.6,
        // truncated to 23881 by the int cast.
        mAutoGainParam.getGain_switch_param().above_temp_data = (int) ((Const.GAIN_SWITCH_ABOVE_TEMP + 273.15) * 16.0 * 4.0);
        mAutoGainParam.getGain_switch_param().below_pixel_prop = 0.98F;
        mAutoGainParam.getGain_switch_param().below_temp_data = (int) ((Const.GAIN_SWITCH_BELOW_TEMP + 273.15) * 16.0 * 4.0);
        // Frame counts handed unchanged to IRCMD.autoGainSwitch through the switch info object.
        mAutoGainParam.getAuto_gain_switch_info().switch_frame_cnt = 12;
        mAutoGainParam.getAuto_gain_switch_info().waiting_frame_cnt = 8;
        // Both overexposure thresholds use the same conversion as the gain-switch thresholds.
        mAvoidOverexposureParam.setHigh_gain_over_temp_data((int) ((Const.OVER_PROTECT_HIGH_GAIN_TEMP + 273.15) * 16.0 * 4.0));
        mAvoidOverexposureParam.setLow_gain_over_temp_data((int) ((Const.OVER_PROTECT_LOW_GAIN_TEMP + 273.15) * 16.0 * 4.0));
        mAvoidOverexposureParam.setPixel_above_prop(0.001F);
        mAvoidOverexposureParam.setSwitch_frame_cnt(16);
        mAvoidOverexposureParam.setClose_frame_cnt(28);
    }

    /**
     * Copies edited content into the shape at position in the list of the given type; position
     * must be a valid index of that list, otherwise get throws.
     */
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
    /**
     * Puts the surface above the window as a media overlay with a translucent format, so cleared
     * pixels let the content underneath show; nothing is drawn here, the worker and touch code do
     * the drawing.
     */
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

    /**
     * Only logs; the worker keeps looping and skips frames while lockCanvas returns null.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtils.i(TAG,"NewTemperatureView ->surfaceDestroyed");
    }


    /**
     * Position of the last ACTION_DOWN, used by the long-press runnable and by tap selection on
     * ACTION_UP.
     */
    private int mLastMotionX = 0;
    private int mLastMotionY = 0;

    /**
     * 触屏监听
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before onTouchEvent for every event. It tracks tap versus drag, schedules and
        // cancels the long press, and when no shape mode is active turns an unmoved tap into
        // selection plus double-tap deletion. Because it runs first, flags it sets on ACTION_UP,
        // such as moveDelete = false, are already in place when onTouchEvent handles the same
        // event.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                // Each gesture resets the double-tap result of the previous deletion and both drag
                // flags.
                isDoubleClick = false;
                isReleased = false;
                isMoved = false;
                postDelayed(operateLongPressRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop comes from ViewConfiguration; the first move beyond it cancels the long
                // press and raises moveDelete, so the move-mode branches of onTouchEvent remove
                // the dragged shape from its list while previewing it.
                if (!isMoved && (Math.abs(mLastMotionX - x) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(mLastMotionY - y) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    isMoved = true;
                    moveDelete = true;
                    removeCallbacks(operateLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Cleared before onTouchEvent sees this ACTION_UP, so deleteRegion there deletes
                // only on a double tap and not for the drag that just ended.
                moveDelete = false;
                isReleased = true;
                removeCallbacks(operateLongPressRunnable);
                // Hit tests run in the order point (including its label box), line, rectangle,
                // circle; the first hit gets order set to now, which puts it first in the
                // two-block summary, and the full list is hidden.
                if (!isMoved && temperatureRegionMode == REGION_MODE_NONE) {
                    CircleView circleView;
                    ViewParentBean up;
                    Point point = new Point(mLastMotionX, mLastMotionY);
                    up = getPointView(point, true);
                    // Point(0, 0) is the miss result of getPointView; points placed by touch are
                    // clamped to at least 8 px, so they do not equal it.
                    if (((PointView) up).getmPoint().equals(new Point())) {
                        up = getLineView(point);
                        // A miss from getLineView has null endpoints.
                        if (((LineView) up).getmLine().start == null || ((LineView) up).getmLine().end == null) {
                            up = getRectangleView(point);
                            // A miss from getRectangleView holds an empty Rect.
                            if (((RectView) up).getmRect().equals(new Rect())) {
                                circleView = getCircleView(mLastMotionX, mLastMotionY);
                                up = circleView;
                                if (circleView != null) {
                                    circleView.order = SystemClock.elapsedRealtime();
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
                    // Only the circle lookup can yield null. deleteRegion with isSendOrder false
                    // records this tap, so a second tap on the same id within 400 ms deletes the
                    // shape.
                    if (up != null) {
                        deleteRegion(up, false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Double-tap state: time and id of the previous tap; clear() resets all three fields.
     */
    private long lastClickTime = 0;
    private boolean isDoubleClick = false;
    private String lastRegionId = "";
    /**
     * Called by the long press in body-temperature mode when the press lands inside a fixed
     * rectangle.
     */
    public CloseBodyTempListener closeBodyTempListener;

    public interface CloseBodyTempListener {
        void closeBodyTemp();
    }

    /**
     * Sets isDoubleClick when this tap hits the same id as the previous one within 400 ms, then
     * records this tap. The first tap after a reset cannot count because lastClickTime is 0.
     * Example: taps on id A at 1000 ms and 1300 ms differ by 300 < 400, a double tap; a tap on id
     * B at 1350 ms is not.
     */
    private void doubleClick(String id) {
        LogUtils.d(TAG, "doubleClick: id:" + id + "--lastRegionId:" + lastRegionId);

        if (lastClickTime > 0 && (System.currentTimeMillis() - lastClickTime) < 400 && lastRegionId.equals(id)) {
            isDoubleClick = true;
        }
        lastClickTime = System.currentTimeMillis();
        lastRegionId = id;
    }


    /**
     * The first switch only feeds alignment gestures; the second edits shapes according to
     * temperatureRegionMode. Each shape mode returns true on ACTION_DOWN and ACTION_MOVE so the
     * rest of the gesture keeps arriving, and false after ACTION_UP; mode 0 returns true for every
     * event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Gesture tracking needs both a listener and alignment enabled; ACTION_DOWN sets
                // the reference point and time and resets the pinch baseline.
                if (mGestureDectorListener != null && isAlignEnabled) {
                    mStartX = event.getX();
                    mStartY = event.getY();
                    mStartTime = System.currentTimeMillis();
                    mFingerSpace = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mGestureDectorListener != null && isAlignEnabled) {
                    dealGestures(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }
        // Any touch drops a pending clear request raised through setCleared.
        isCleared = false;
        switch (temperatureRegionMode) {
            // Point mode: ACTION_DOWN either starts a new point, previewing a crosshair at the
            // finger, or grabs an existing point within 48 px; MOVE previews and UP commits.
            case 1: { // point
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                    // isShowTemp false: only the square around the marker counts here, not its
                    // label box.
                    PointView next = getPointView(new Point((int) startX, (int) startY), false);
                    if (next.getmPoint().equals(new Point())) {
                        LogUtils.i("REGION_MODE_POINT->ACTION_MODE_INSERT");
                        actionMode = 0;
                        // lockCanvas returns null while the surface is not ready; the gesture is
                        // then abandoned by returning false.
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        // Each preview frame clears the surface, copies the committed regionBitmap
                        // and draws the shape in progress on top; regionBitmap itself stays
                        // untouched until ACTION_UP.
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawPoint(surfaceViewCanvas, whitePait, startX, startY);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else {
                        LogUtils.i("REGION_MODE_POINT->ACTION_MODE_MOVE");
                        actionMode = 1;
                        movingPoint = next;
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawPoint(surfaceViewCanvas, whitePait, movingPoint.getmPoint().x, movingPoint.getmPoint().y);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    endX = event.getX();
                    endY = event.getY();
                    // Clamps into 8 to viewWidth - 8. With viewWidth 1080, x 1100 becomes 1072 and
                    // x 3 becomes 8, while x 1079 is kept because only values at or beyond the
                    // width are pulled in.
                    if (endX < 8) {
                        endX = 8;
                    } else if (endX >= viewWidth) {
                        endX = viewWidth - 8;
                    }
                    if (endY < 8) {
                        endY = 8;
                    } else if (endY >= viewHeight) {
                        endY = viewHeight - 8;
                    }
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawPoint(surfaceViewCanvas, whitePait, endX, endY);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // Once the finger passed the slop, this removes the dragged point from the
                        // list and rebuilds regionBitmap without it, so the preview shows only the
                        // moving copy.
                        deleteRegion(movingPoint, true);
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        // The drag offset from the ACTION_DOWN position is applied to the stored
                        // point. A point at (200, 300) grabbed at (210, 305) and dragged to (260,
                        // 345) moves by (50, 40) to (250, 340), then is clamped like the finger.
                        float offsetX = endX - startX;
                        float offsetY = endY - startY;
                        float pointX = movingPoint.getmPoint().x + offsetX;
                        float pointY = movingPoint.getmPoint().y + offsetY;
                        if (pointX < 8) {
                            pointX = 8;
                        } else if (pointX >= viewWidth) {
                            pointX = viewWidth - 8;
                        }
                        if (pointY < 8) {
                            pointY = 8;
                        } else if (pointY >= viewHeight) {
                            pointY = viewHeight - 8;
                        }
                        drawPoint(surfaceViewCanvas, whitePait, pointX, pointY);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    endX = event.getX();
                    endY = event.getY();
                    if (endX < 8) {
                        endX = 8;
                    } else if (endX >= viewWidth) {
                        endX = viewWidth - 8;
                    }
                    if (endY < 8) {
                        endY = 8;
                    } else if (endY >= viewHeight) {
                        endY = viewHeight - 8;
                    }
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // Both branches add the point: below 3 it is appended and drawn into
                        // regionBitmap directly; at 3 addPoint drops the oldest and renumbers, so
                        // regionBitmap is rebuilt from the lists by setBitmap.
                        if (mPontsList.size() < 3) {
                            synchronized (regionLock) {
                                addPoint(new PointView(TemperatureViewUtil.getPointLabel(mPontsList), new Point((int) endX, (int) endY)));
                            }
                            drawPoint(regionCanvas, whitePait, endX, endY);
                        } else {
                            synchronized (regionLock) {
                                addPoint(new PointView(TemperatureViewUtil.getPointLabel(mPontsList), new Point((int) endX, (int) endY)));
                            }
                            setBitmap();
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // Records this tap; a double tap on the same point deletes it and ends the
                        // gesture.
                        if (deleteRegion(movingPoint, false)) return false;
                        // A tap without movement only selects the point: its order becomes now, so
                        // it leads the summary.
                        if (!isMoved) {
                            movingPoint.order = SystemClock.elapsedRealtime();
                            onTempInfoChangeListener.hideAllTempData();
                            return false;
                        }
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        float offsetX = endX - startX;
                        float offsetY = endY - startY;
                        float pointX = movingPoint.getmPoint().x + offsetX;
                        float pointY = movingPoint.getmPoint().y + offsetY;
                        if (pointX < 8) {
                            pointX = 8;
                        } else if (pointX >= viewWidth) {
                            pointX = viewWidth - 8;
                        }
                        if (pointY < 8) {
                            pointY = 8;
                        } else if (pointY >= viewHeight) {
                            pointY = viewHeight - 8;
                        }
                        // The point was removed during the drag, so it is drawn and added back at
                        // the new position under movingPoint's label.
                        drawPoint(regionCanvas, whitePait, pointX, pointY);
                        synchronized (regionLock) {
                            addPoint(new PointView(movingPoint.getmLabel(), new Point((int) pointX, (int) pointY)));
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                }
            }
            return false;
            // Line mode: ACTION_DOWN either starts a new line at the finger or grabs a line within
            // 48 px; grabbing within 48 px of an endpoint drags that endpoint only.
            case 2: { // line
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                    LineView next = getLineView(new Point((int) startX, (int) startY));
                    if (next.getmLine().start == null || next.getmLine().end == null) {
                        actionMode = 0;
                    } else {
                        actionMode = 1;
                        movingLine = next;
                        // The start box is tested before the end box, so where the two boxes
                        // overlap the start wins.
                        if (startX > movingLine.getmLine().start.x - 48 && startX < movingLine.getmLine().start.x + 48 &&
                                startY > movingLine.getmLine().start.y - 48 && startY < movingLine.getmLine().start.y + 48) {
                            lineMoveType = 1;
                            lineMovePoint = 0;
                        } else if (startX > movingLine.getmLine().end.x - 48 && startX < movingLine.getmLine().end.x + 48 &&
                                startY > movingLine.getmLine().end.y - 48 && startY < movingLine.getmLine().end.y + 48) {
                            lineMoveType = 1;
                            lineMovePoint = 1;
                        } else {
                            lineMoveType = 0;
                        }
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawLine(surfaceViewCanvas, whitePait, next.getmLine().start.x, next.getmLine().start.y
                                , next.getmLine().end.x, next.getmLine().end.y);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    endX = event.getX();
                    endY = event.getY();
                    if (endX < 8) {
                        endX = 8;
                    } else if (endX >= viewWidth) {
                        endX = viewWidth - 8;
                    }
                    if (endY < 8) {
                        endY = 8;
                    } else if (endY >= viewHeight) {
                        endY = viewHeight - 8;
                    }

                    // Insert preview: a segment from the ACTION_DOWN point to the clamped finger.
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawLine(surfaceViewCanvas, whitePait, startX, startY, endX, endY);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // Removes the dragged line from the list while it is previewed, as for
                        // points.
                        deleteRegion(movingLine, true);
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        float offsetX = endX - startX;
                        float offsetY = endY - startY;
                        // Whole-line drag: both ends get the same offset but are clamped
                        // independently, so pushing a line against an edge shortens or tilts it
                        // rather than stopping it.
                        if (lineMoveType == 0) {
                            float tempStartPointX = movingLine.getmLine().start.x + offsetX;
                            float tempStartPointY = movingLine.getmLine().start.y + offsetY;
                            float tempEndPointX = movingLine.getmLine().end.x + offsetX;
                            float tempEndPointY = movingLine.getmLine().end.y + offsetY;
                            if (tempStartPointX < 8) {
                                tempStartPointX = 8;
                            } else if (tempStartPointX >= viewWidth) {
                                tempStartPointX = viewWidth - 8;
                            }
                            if (tempStartPointY < 8) {
                                tempStartPointY = 8;
                            } else if (tempStartPointY >= viewHeight) {
                                tempStartPointY = viewHeight - 8;
                            }
                            if (tempEndPointX < 8) {
                                tempEndPointX = 8;
                            } else if (tempEndPointX >= viewWidth) {
                                tempEndPointX = viewWidth - 8;
                            }
                            if (tempEndPointY < 8) {
                                tempEndPointY = 8;
                            } else if (tempEndPointY >= viewHeight) {
                                tempEndPointY = viewHeight - 8;
                            }
                            drawLine(surfaceViewCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                        } else if (lineMoveType == 1) {
                            if (lineMovePoint == 0) {
                                float tempStartPointX = movingLine.getmLine().start.x + offsetX;
                                float tempStartPointY = movingLine.getmLine().start.y + offsetY;
                                float tempEndPointX = movingLine.getmLine().end.x;
                                float tempEndPointY = movingLine.getmLine().end.y;
                                if (tempStartPointX < 8) {
                                    tempStartPointX = 8;
                                } else if (tempStartPointX >= viewWidth) {
                                    tempStartPointX = viewWidth - 8;
                                }
                                if (tempStartPointY < 8) {
                                    tempStartPointY = 8;
                                } else if (tempStartPointY >= viewHeight) {
                                    tempStartPointY = viewHeight - 8;
                                }
                                if (tempEndPointX < 8) {
                                    tempEndPointX = 8;
                                } else if (tempEndPointX >= viewWidth) {
                                    tempEndPointX = viewWidth - 8;
                                }
                                if (tempEndPointY < 8) {
                                    tempEndPointY = 8;
                                } else if (tempEndPointY >= viewHeight) {
                                    tempEndPointY = viewHeight - 8;
                                }
                                drawLine(surfaceViewCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                            } else if (lineMovePoint == 1) {
                                float tempStartPointX = movingLine.getmLine().start.x;
                                float tempStartPointY = movingLine.getmLine().start.y;
                                float tempEndPointX = movingLine.getmLine().end.x + offsetX;
                                float tempEndPointY = movingLine.getmLine().end.y + offsetY;
                                if (tempStartPointX < 8) {
                                    tempStartPointX = 8;
                                } else if (tempStartPointX >= viewWidth) {
                                    tempStartPointX = viewWidth - 8;
                                }
                                if (tempStartPointY < 8) {
                                    tempStartPointY = 8;
                                } else if (tempStartPointY >= viewHeight) {
                                    tempStartPointY = viewHeight - 8;
                                }
                                if (tempEndPointX < 8) {
                                    tempEndPointX = 8;
                                } else if (tempEndPointX >= viewWidth) {
                                    tempEndPointX = viewWidth - 8;
                                }
                                if (tempEndPointY < 8) {
                                    tempEndPointY = 8;
                                } else if (tempEndPointY >= viewHeight) {
                                    tempEndPointY = viewHeight - 8;
                                }
                                drawLine(surfaceViewCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                            }
                        }

                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    endX = event.getX();
                    endY = event.getY();
                    if (endX < 8) {
                        endX = 8;
                    } else if (endX >= viewWidth) {
                        endX = viewWidth - 8;
                    }
                    if (endY < 8) {
                        endY = 8;
                    } else if (endY >= viewHeight) {
                        endY = viewHeight - 8;
                    }
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // only a drag longer than 48 px creates a line
                        if (Math.abs(endX - startX) > 48 || Math.abs(endY - startY) > 48) {
                            // The line keeps the drag direction: start is the ACTION_DOWN point
                            // and end the release point, without reordering.
                            Point start = new Point((int) startX, (int) startY);
                            Point end = new Point((int) endX, (int) endY);

                            // Same append-or-replace rule as points: a fourth line replaces the
                            // oldest and regionBitmap is rebuilt.
                            if (mLinesList.size() < 3) {
                                synchronized (regionLock) {
                                    addLine(new LineView(TemperatureViewUtil.getLineLabel(mLinesList), new Line(start, end)));
                                }
                                drawLine(regionCanvas, whitePait, startX, startY, endX, endY);
                            } else {
                                synchronized (regionLock) {
                                    addLine(new LineView(TemperatureViewUtil.getLineLabel(mLinesList), new Line(start, end)));
                                }
                                setBitmap();
                            }
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // A double tap deletes the line; an unmoved tap only selects it.
                        if (deleteRegion(movingLine, false)) return false;
                        if (!isMoved) {
                            movingLine.order = SystemClock.elapsedRealtime();
                            onTempInfoChangeListener.hideAllTempData();
                            return false;
                        }
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        float offsetX = endX - startX;
                        float offsetY = endY - startY;
                        if (lineMoveType == 0) {
                            float tempStartPointX = movingLine.getmLine().start.x + offsetX;
                            float tempStartPointY = movingLine.getmLine().start.y + offsetY;
                            float tempEndPointX = movingLine.getmLine().end.x + offsetX;
                            float tempEndPointY = movingLine.getmLine().end.y + offsetY;
                            if (tempStartPointX < 8) {
                                tempStartPointX = 8;
                            } else if (tempStartPointX >= viewWidth) {
                                tempStartPointX = viewWidth - 8;
                            }
                            if (tempStartPointY < 8) {
                                tempStartPointY = 8;
                            } else if (tempStartPointY >= viewHeight) {
                                tempStartPointY = viewHeight - 8;
                            }
                            if (tempEndPointX < 8) {
                                tempEndPointX = 8;
                            } else if (tempEndPointX >= viewWidth) {
                                tempEndPointX = viewWidth - 8;
                            }
                            if (tempEndPointY < 8) {
                                tempEndPointY = 8;
                            } else if (tempEndPointY >= viewHeight) {
                                tempEndPointY = viewHeight - 8;
                            }
                            // The clamped geometry is drawn into regionBitmap and added back under
                            // movingLine's label; each endpoint case repeats this pattern.
                            drawLine(regionCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                            synchronized (regionLock) {
                                Point start = new Point((int) tempStartPointX, (int) tempStartPointY);
                                Point end = new Point((int) tempEndPointX, (int) tempEndPointY);
                                addLine(new LineView(movingLine.getmLabel(), new Line(start, end)));
                            }
                        } else if (lineMoveType == 1) {
                            if (lineMovePoint == 0) {
                                float tempStartPointX = movingLine.getmLine().start.x + offsetX;
                                float tempStartPointY = movingLine.getmLine().start.y + offsetY;
                                float tempEndPointX = movingLine.getmLine().end.x;
                                float tempEndPointY = movingLine.getmLine().end.y;
                                if (tempStartPointX < 8) {
                                    tempStartPointX = 8;
                                } else if (tempStartPointX >= viewWidth) {
                                    tempStartPointX = viewWidth - 8;
                                }
                                if (tempStartPointY < 8) {
                                    tempStartPointY = 8;
                                } else if (tempStartPointY >= viewHeight) {
                                    tempStartPointY = viewHeight - 8;
                                }
                                if (tempEndPointX < 8) {
                                    tempEndPointX = 8;
                                } else if (tempEndPointX >= viewWidth) {
                                    tempEndPointX = viewWidth - 8;
                                }
                                if (tempEndPointY < 8) {
                                    tempEndPointY = 8;
                                } else if (tempEndPointY >= viewHeight) {
                                    tempEndPointY = viewHeight - 8;
                                }
                                drawLine(regionCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                                synchronized (regionLock) {
                                    Point start = new Point((int) tempStartPointX, (int) tempStartPointY);
                                    Point end = new Point((int) tempEndPointX, (int) tempEndPointY);
                                    addLine(new LineView(movingLine.getmLabel(), new Line(start, end)));
                                }
                            } else if (lineMovePoint == 1) {
                                float tempStartPointX = movingLine.getmLine().start.x;
                                float tempStartPointY = movingLine.getmLine().start.y;
                                float tempEndPointX = movingLine.getmLine().end.x + offsetX;
                                float tempEndPointY = movingLine.getmLine().end.y + offsetY;
                                if (tempStartPointX < 8) {
                                    tempStartPointX = 8;
                                } else if (tempStartPointX >= viewWidth) {
                                    tempStartPointX = viewWidth - 8;
                                }
                                if (tempStartPointY < 8) {
                                    tempStartPointY = 8;
                                } else if (tempStartPointY >= viewHeight) {
                                    tempStartPointY = viewHeight - 8;
                                }
                                if (tempEndPointX < 8) {
                                    tempEndPointX = 8;
                                } else if (tempEndPointX >= viewWidth) {
                                    tempEndPointX = viewWidth - 8;
                                }
                                if (tempEndPointY < 8) {
                                    tempEndPointY = 8;
                                } else if (tempEndPointY >= viewHeight) {
                                    tempEndPointY = viewHeight - 8;
                                }
                                drawLine(regionCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                                synchronized (regionLock) {
                                    Point start = new Point((int) tempStartPointX, (int) tempStartPointY);
                                    Point end = new Point((int) tempEndPointX, (int) tempEndPointY);
                                    addLine(new LineView(movingLine.getmLabel(), new Line(start, end)));
                                }
                            }
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);


                    }

                }
            }
            return false;
            // Rectangle mode: ACTION_DOWN either starts a new rectangle or grabs one whose bounds
            // enlarged by 48 px contain the touch; where it was grabbed decides whether a corner,
            // an edge or the whole rectangle follows the finger.
            case 3: { // rectangle
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.i("NewTemperatureView->REGION_MODE_RECTANGLE->ACTION_DOWN");
                    startX = event.getX();
                    startY = event.getY();
                    RectView next = getRectangleView(new Point((int) startX, (int) startY));
                    if (next.getmRect().equals(new Rect())) {
                        actionMode = 0;
                        LogUtils.i("NewTemperatureView->REGION_MODE_RECTANGLE->ACTION_MODE_INSERT");
                    } else {
                        actionMode = 1;
                        LogUtils.i("NewTemperatureView->REGION_MODE_RECTANGLE->ACTION_MODE_MOVE");
                        // Corner boxes are 96 px squares around each corner, tested left-top,
                        // right-top, right-bottom, left-bottom. Edge bands test one axis only:
                        // within 48 px of left takes the left edge at any y, checked before top,
                        // right and bottom. A touch at (110, 500) on a rectangle (100, 200, 400,
                        // 700) misses every corner and takes the left edge.
                        movingRectangle = next;
                        // corners are checked first, then edges; otherwise the whole rectangle moves
                        if (startX > movingRectangle.getmRect().left - 48 && startX < movingRectangle.getmRect().left + 48 &&
                                startY > movingRectangle.getmRect().top - 48 && startY < movingRectangle.getmRect().top + 48) {
                            rectangleMoveType = 2;
                            rectangleMoveCorner = 0;
                        } else if (startX > movingRectangle.getmRect().right - 48 && startX < movingRectangle.getmRect().right + 48 &&
                                startY > movingRectangle.getmRect().top - 48 && startY < movingRectangle.getmRect().top + 48) {
                            rectangleMoveType = 2;
                            rectangleMoveCorner = 1;
                        } else if (startX > movingRectangle.getmRect().right - 48 && startX < movingRectangle.getmRect().right + 48 &&
                                startY > movingRectangle.getmRect().bottom - 48 && startY < movingRectangle.getmRect().bottom + 48) {
                            rectangleMoveType = 2;
                            rectangleMoveCorner = 2;
                        } else if (startX > movingRectangle.getmRect().left - 48 && startX < movingRectangle.getmRect().left + 48 &&
                                startY > movingRectangle.getmRect().bottom - 48 && startY < movingRectangle.getmRect().bottom + 48) {
                            rectangleMoveType = 2;
                            rectangleMoveCorner = 3;
                        } else {
                            if (startX > movingRectangle.getmRect().left - 48 && startX < movingRectangle.getmRect().left + 48) {
                                rectangleMoveType = 1;
                                rectangleMoveEdge = 0;
                            } else if (startY > movingRectangle.getmRect().top - 48 && startY < movingRectangle.getmRect().top + 48) {
                                rectangleMoveType = 1;
                                rectangleMoveEdge = 1;
                            } else if (startX > movingRectangle.getmRect().right - 48 && startX < movingRectangle.getmRect().right + 48) {
                                rectangleMoveType = 1;
                                rectangleMoveEdge = 2;
                            } else if (startY > movingRectangle.getmRect().bottom - 48 && startY < movingRectangle.getmRect().bottom + 48) {
                                rectangleMoveType = 1;
                                rectangleMoveEdge = 3;
                            } else {
                                rectangleMoveType = 0;
                            }
                        }
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawRectangle(surfaceViewCanvas, whitePait, next.getmRect().left, next.getmRect().top
                                , next.getmRect().right, next.getmRect().bottom);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);

                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    endX = event.getX();
                    endY = event.getY();
                    // In insert mode the finger is clamped only once the canvas is locked; in move
                    // mode the finger is not clamped here, and the moved sides are limited to 0
                    // and the view size instead.
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas != null) {
                            if (endX < 8) {
                                endX = 8;
                            } else if (endX >= viewWidth) {
                                endX = viewWidth - 8;
                            }
                            if (endY < 8) {
                                endY = 8;
                            } else if (endY >= viewHeight) {
                                endY = viewHeight - 8;
                            }
                            surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                            drawRectangle(surfaceViewCanvas, whitePait, startX, startY, endX, endY);
                            getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                        }
                    } else if (actionMode == 1) {
                        deleteRegion(movingRectangle, true);
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        float offsetX = endX - startX;
                        float offsetY = endY - startY;
                        // Preview limits are 0 and the view size, whereas ACTION_UP limits
                        // committed sides to 8 px inside, so the final outline can sit slightly
                        // inward of the last preview.
                        float tempStartPointX = movingRectangle.getmRect().left + offsetX < 0 ? 0 : movingRectangle.getmRect().left + offsetX;
                        float tempStartPointY = movingRectangle.getmRect().top + offsetY < 0 ? 0 : movingRectangle.getmRect().top + offsetY;
                        float tempEndPointX = movingRectangle.getmRect().right + offsetX > viewWidth ? viewWidth : movingRectangle.getmRect().right + offsetX;
                        float tempEndPointY = movingRectangle.getmRect().bottom + offsetY > viewHeight ? viewHeight : movingRectangle.getmRect().bottom + offsetY;
                        // Each move type previews only the sides it changes and keeps the others
                        // from the grabbed rectangle; crossed sides are swapped only at ACTION_UP.
                        if (rectangleMoveType == 0) {
                            drawRectangle(surfaceViewCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                        }
                        if (rectangleMoveType == 1) {
                            if (rectangleMoveEdge == 0) {
                                drawRectangle(surfaceViewCanvas, whitePait, tempStartPointX, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                            }
                            if (rectangleMoveEdge == 1) {
                                drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, tempStartPointY
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                            }
                            if (rectangleMoveEdge == 2) {
                                drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , tempEndPointX, movingRectangle.getmRect().bottom);
                            }
                            if (rectangleMoveEdge == 3) {
                                drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, tempEndPointY);
                            }
                        }
                        if (rectangleMoveType == 2) {
                            if (rectangleMoveCorner == 0) {
                                drawRectangle(surfaceViewCanvas, whitePait, tempStartPointX, tempStartPointY
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                            }
                            if (rectangleMoveCorner == 1) {
                                drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, tempStartPointY
                                        , tempEndPointX, movingRectangle.getmRect().bottom);
                            }
                            if (rectangleMoveCorner == 2) {
                                drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , tempEndPointX, tempEndPointY);
                            }
                            if (rectangleMoveCorner == 3) {
                                drawRectangle(surfaceViewCanvas, whitePait, tempStartPointX, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, tempEndPointY);
                            }
                        }
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.i("NewTemperatureView->REGION_MODE_RECTANGLE->ACTION_UP actionMode = " + actionMode);
                    endX = event.getX();
                    endY = event.getY();
                    if (endX < 8) {
                        endX = 8;
                    } else if (endX >= viewWidth) {
                        endX = viewWidth - 8;
                    }
                    if (endY < 8) {
                        endY = 8;
                    } else if (endY >= viewHeight) {
                        endY = viewHeight - 8;
                    }
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // A drag longer than 48 px on either axis makes a rectangle, normalised
                        // with min and max. Dragging from (500, 400) to (300, 600) gives left 300,
                        // top 400, right 500, bottom 600.
                        if (Math.abs(endX - startX) > 48 || Math.abs(endY - startY) > 48) {
                            LogUtils.i("AACTION_UP->CTION_MODE_INSERT 1");
                            float rect_left = Math.min(startX, endX);
                            float rect_right = Math.max(startX, endX);
                            float rect_top = Math.min(startY, endY);
                            float rect_bottom = Math.max(startY, endY);
                            // Below RECTANGLE_MAX_COUNT the rectangle is appended and drawn
                            // directly; otherwise addRectangle replaces the oldest and
                            // regionBitmap is rebuilt.
                            if (mRectangleList.size() < RECTANGLE_MAX_COUNT) {
                                LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                                synchronized (regionLock) {
                                    LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                                    addRectangle(new RectView(TemperatureViewUtil.getRectLabel(mRectangleList)
                                            , new Rect((int) rect_left, (int) rect_top, (int) rect_right, (int) rect_bottom)));
                                }
                                drawRectangle(regionCanvas, whitePait, startX, startY, endX, endY);
                            } else {
                                LogUtils.i("AACTION_UP->CTION_MODE_INSERT 3");
                                synchronized (regionLock) {
                                    addRectangle(new RectView(TemperatureViewUtil.getRectLabel(mRectangleList)
                                            , new Rect((int) rect_left, (int) rect_top, (int) rect_right, (int) rect_bottom)));
                                }
                                setBitmap();
                            }
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // A double tap deletes the rectangle; an unmoved tap only selects it.
                        if (deleteRegion(movingRectangle, false)) return false;
                        if (!isMoved) {
                            movingRectangle.order = SystemClock.elapsedRealtime();
                            onTempInfoChangeListener.hideAllTempData();
                            return false;
                        }
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        float offsetX = endX - startX;
                        float offsetY = endY - startY;
                        // Committed sides are limited to 8 px inside the view; a side pushed past
                        // the opposite limit is pulled back to it.
                        float tempStartPointX = movingRectangle.getmRect().left + offsetX < 8 ? 8 : movingRectangle.getmRect().left + offsetX;
                        if (tempStartPointX >= viewWidth) {
                            tempStartPointX = viewWidth - 8;
                        }
                        float tempStartPointY = movingRectangle.getmRect().top + offsetY < 8 ? 8 : movingRectangle.getmRect().top + offsetY;
                        if (tempStartPointY >= viewHeight) {
                            tempStartPointY = viewHeight - 8;
                        }
                        float tempEndPointX = movingRectangle.getmRect().right + offsetX > viewWidth ? viewWidth - 8 : movingRectangle.getmRect().right + offsetX;
                        if (tempEndPointX < 8) {
                            tempEndPointX = 8;
                        }
                        float tempEndPointY = movingRectangle.getmRect().bottom + offsetY > viewHeight ? viewHeight - 8 : movingRectangle.getmRect().bottom + offsetY;
                        if (tempEndPointY < 8) {
                            tempEndPointY = 8;
                        }
                        // move the whole rectangle
                        if (rectangleMoveType == 0) {
                            // Whole move: a new RectView with the shifted bounds replaces the one
                            // removed during the drag.
                            drawRectangle(regionCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                            synchronized (regionLock) {
                                addRectangle(new RectView(movingRectangle.getmLabel(), new Rect((int) tempStartPointX, (int) tempStartPointY
                                        , (int) tempEndPointX, (int) tempEndPointY)));
                            }
                        }
                        // move one edge
                        if (rectangleMoveType == 1) {
                            if (rectangleMoveEdge == 0) {
                                // Edge moves edit movingRectangle's own Rect, then add a copy. If
                                // clamping made the shifted left and right equal, left goes 8 px
                                // further out to keep some width. An edge dragged past the
                                // opposite one is swapped with it: left 100, right 300 dragged by
                                // +250 gives left 350, which swaps to left 300, right 350.
                                movingRectangle.getmRect().left = (int) (tempStartPointX == tempEndPointX ? tempStartPointX - 8 : tempStartPointX);
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int temp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                            if (rectangleMoveEdge == 1) {
                                movingRectangle.getmRect().top = (int) (tempStartPointY == tempEndPointY ? tempStartPointY - 8 : tempStartPointY);
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int temp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                            if (rectangleMoveEdge == 2) {
                                movingRectangle.getmRect().right = (int) (tempStartPointX == tempEndPointX ? tempEndPointX + 8 : tempEndPointX);
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int temp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                            if (rectangleMoveEdge == 3) {
                                movingRectangle.getmRect().bottom = (int) (tempStartPointY == tempEndPointY ? tempEndPointY + 8 : tempEndPointY);
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int temp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                        }
                        // move one corner
                        if (rectangleMoveType == 2) {
                            if (rectangleMoveCorner == 0) {
                                // Corner moves set the two sides of that corner from the clamped
                                // values and swap each axis separately when it crossed, so a
                                // corner dragged past the opposite one flips the rectangle instead
                                // of inverting it.
                                movingRectangle.getmRect().left = (int) tempStartPointX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int temp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = temp;
                                }
                                movingRectangle.getmRect().top = (int) tempStartPointY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int temp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                            if (rectangleMoveCorner == 1) {
                                movingRectangle.getmRect().right = (int) tempEndPointX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int temp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = temp;
                                }
                                movingRectangle.getmRect().top = (int) tempStartPointY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int temp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                            if (rectangleMoveCorner == 2) {
                                movingRectangle.getmRect().right = (int) tempEndPointX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int temp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = temp;
                                }
                                movingRectangle.getmRect().bottom = (int) tempEndPointY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int temp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                            if (rectangleMoveCorner == 3) {
                                movingRectangle.getmRect().left = (int) tempStartPointX;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int temp = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = temp;
                                }
                                movingRectangle.getmRect().bottom = (int) tempEndPointY;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int temp = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = temp;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                        , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);

                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top
                                            , movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                }
            }
            return false;
            // Circle mode: ACTION_DOWN either starts a circle centred at the finger or grabs one
            // whose radius plus 48 px contains the touch.
            case 4: { // circle
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_DOWN");
                    startX = event.getX();
                    startY = event.getY();
                    CircleView next = getCircleView(startX, startY);
                    if (next == null) {
                        actionMode = 0;
                        LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_MODE_INSERT");
                    } else {
                        actionMode = 1;
                        LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_MODE_MOVE");
                        movingCircle = next;
                        // touching just outside the rim resizes, anything else moves the circle
                        float distance = getDistance(startX, startY, movingCircle.getOrigin().first, movingCircle.getOrigin().second) - movingCircle.getRadius();
                        // With origin (500, 500) and radius 100, a touch at (630, 500) is 30 px
                        // outside the rim and resizes; a touch at (550, 500) gives -50 and moves
                        // the circle.
                        if (distance < 2 * 24 && distance > 0) {
                            circleMoveType = 1;
                        } else {
                            circleMoveType = 2;
                        }
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawCircle(surfaceViewCanvas, whitePait, next.getOrigin().first, next.getOrigin().second, next.getRadius());
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The canvas is locked before actionMode is looked at, and the finger is not
                    // clamped in this branch.
                    surfaceViewCanvas = getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) {
                        return false;
                    }
                    LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_MOVE/ACTION_UP:" + event.getAction() + "---actionMode = " + actionMode);
                    endX = event.getX();
                    endY = event.getY();
                    if (actionMode == 0) {
                        // Insert preview: the radius is the distance from centre to finger,
                        // limited by getRadius against the nearer border; the circle is drawn
                        // first and regionBitmap over it.
                        float radius = getRadius(startX, startY);
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawCircle(surfaceViewCanvas, whitePait, startX, startY, radius);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // Removes the grabbed circle from the list while it is dragged, as for the
                        // other shapes.
                        deleteRegion(movingCircle, true);

                        float resultX;
                        float resultY;
                        float radius;
                        if (circleMoveType == 2) {
                            float offsetX = endX - startX;
                            float offsetY = endY - startY;
                            float tempStartPointX = movingCircle.getOrigin().first + offsetX;
                            float tempStartPointY = movingCircle.getOrigin().second + offsetY;
                            radius = movingCircle.getRadius();
                            // Horizontal fit: if the centre lies in the left half and the circle
                            // would cross x = 0, the radius shrinks to the centre x, and if that
                            // is 48 or less the centre is pinned at 48 with radius 48; the right
                            // half mirrors this. With viewWidth 1080 and radius 100, centre x 60
                            // gives radius 60; centre x 30 gives centre 48, radius 48.
                            resultX = tempStartPointX;
                            // near an edge the radius shrinks to fit, but not below 48
                            if (tempStartPointX < viewWidth - tempStartPointX && tempStartPointX - radius <= 0) {
                                if (tempStartPointX > 48) {
                                    radius = tempStartPointX;
                                } else {
                                    resultX = 48;
                                    radius = 48;
                                }
                            } else if (tempStartPointX > viewWidth - tempStartPointX && tempStartPointX + radius >= viewWidth) {
                                if (viewWidth - tempStartPointX > 48) {
                                    radius = viewWidth - tempStartPointX;
                                } else {
                                    resultX = viewWidth - 48;
                                    radius = 48;
                                }
                            }

                            // The vertical fit runs after the horizontal one and may shrink the
                            // radius again.
                            resultY = tempStartPointY;
                            if (tempStartPointY < viewHeight - tempStartPointY && tempStartPointY - radius <= 0) {
                                if (tempStartPointY > 48) {
                                    radius = tempStartPointY;
                                } else {
                                    resultY = 48;
                                    radius = 48;
                                }
                            } else if (tempStartPointY > viewHeight - tempStartPointY && tempStartPointY + radius >= viewHeight) {
                                if (viewHeight - tempStartPointY > 48) {
                                    radius = viewHeight - tempStartPointY;
                                } else {
                                    resultY = viewHeight - 48;
                                    radius = 48;
                                }
                            }
                        } else {
                            // Resize keeps the origin and takes the radius from origin to finger
                            // through getRadius.
                            resultX = movingCircle.getOrigin().first;
                            resultY = movingCircle.getOrigin().second;
                            radius = getRadius(resultX, resultY);
                        }

                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawCircle(surfaceViewCanvas, whitePait, resultX, resultY, radius);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.d("GpuGlesBase NewTemperatureView", "NewTemperatureView->REGION_MODE_CIRCLE->ACTION_UP:" + event.getAction() + "---actionMode = " + actionMode);
                    endX = event.getX();
                    endY = event.getY();
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        float radius = getRadius(startX, startY);
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // Circles need only a 24 px drag on either axis, half the threshold of
                        // lines and rectangles.
                        if (Math.abs(endX - startX) > 24 || Math.abs(endY - startY) > 24) {
                            // Same append-or-replace rule as the other shapes.
                            if (mCircleList.size() < 3) {
                                synchronized (regionLock) {
                                    addCircle(new CircleView(TemperatureViewUtil.getCircleLabel(mCircleList), new Pair<>(startX, startY), radius));
                                }
                                drawCircle(regionCanvas, whitePait, startX, startY, radius);
                            } else {
                                synchronized (regionLock) {
                                    addCircle(new CircleView(TemperatureViewUtil.getCircleLabel(mCircleList), new Pair<>(startX, startY), radius));
                                }
                                setBitmap();
                            }
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // A double tap deletes the circle; an unmoved tap only selects it.
                        if (deleteRegion(movingCircle, false)) return false;
                        LogUtils.d("NewTemperatureView->REGION_MODE_CIRCLE->isMoved:---isMoved = " + (isMoved));
                        if (!isMoved) {
                            movingCircle.order = SystemClock.elapsedRealtime();
                            onTempInfoChangeListener.hideAllTempData();
                            return false;
                        }

                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        float resultX;
                        float resultY;
                        float radius;
                        if (circleMoveType == 2) {
                            float offsetX = endX - startX;
                            float offsetY = endY - startY;
                            float tempStartPointX = movingCircle.getOrigin().first + offsetX;
                            float tempStartPointY = movingCircle.getOrigin().second + offsetY;
                            radius = movingCircle.getRadius();
                            resultX = tempStartPointX;
                            if (tempStartPointX < viewWidth - tempStartPointX && tempStartPointX - radius <= 0) {
                                if (tempStartPointX > 48) {
                                    radius = tempStartPointX;
                                } else {
                                    resultX = 48;
                                    radius = 48;
                                }
                            } else if (tempStartPointX > viewWidth - tempStartPointX && tempStartPointX + radius >= viewWidth) {
                                if (viewWidth - tempStartPointX > 48) {
                                    radius = viewWidth - tempStartPointX;
                                } else {
                                    resultX = viewWidth - 48;
                                    radius = 48;
                                }
                            }

                            resultY = tempStartPointY;
                            if (tempStartPointY < viewHeight - tempStartPointY && tempStartPointY - radius <= 0) {
                                if (tempStartPointY > 48) {
                                    radius = tempStartPointY;
                                } else {
                                    resultY = 48;
                                    radius = 48;
                                }
                            } else if (tempStartPointY > viewHeight - tempStartPointY && tempStartPointY + radius >= viewHeight) {
                                if (viewHeight - tempStartPointY > 48) {
                                    radius = viewHeight - tempStartPointY;
                                } else {
                                    resultY = viewHeight - 48;
                                    radius = 48;
                                }
                            }
                        } else {
                            resultX = movingCircle.getOrigin().first;
                            resultY = movingCircle.getOrigin().second;
                            radius = getRadius(resultX, resultY);
                        }

                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        // The moved circle is added under a label from
                        // TemperatureViewUtil.getCircleLabel over the current list and drawn into
                        // regionBitmap inside regionLock.
                        synchronized (regionLock) {
                            addCircle(new CircleView(TemperatureViewUtil.getCircleLabel(mCircleList), new Pair<>(resultX, resultY), radius));
                            drawCircle(regionCanvas, whitePait, resultX, resultY, radius);
                        }
                        drawCircle(surfaceViewCanvas, whitePait, resultX, resultY, radius);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                }
            }
            return false;
            // No shape mode: returning true keeps events coming; selection and deletion for this
            // mode happen in dispatchTouchEvent.
            case 0:
                return true;
            default:
                return false;
        }
    }


    /**
     * 设置删除
     *
     * @param entity       区域
     */
    private boolean deleteRegion(ViewParentBean entity, boolean isSendOrder) {
        // Deletes entity when the current gesture is a double tap or a drag past the slop.
        // isSendOrder false, used for taps and ACTION_UP, first records the tap through
        // doubleClick; true, used on each drag step, only checks the flags. Removal goes by label
        // from the list of the runtime type, treating anything that is not a point, line or
        // rectangle as a circle, and regionBitmap is rebuilt inside regionLock. Returns true and
        // resets both flags after deleting, false otherwise.
        if (!isSendOrder) {
            doubleClick(entity.id);
        }
        if (isDoubleClick || moveDelete) {
            LogUtils.d("GpuGlesBase NewTemperatureView", "NewTemperatureView->deleteRegion->isDoubleClick:" + isDoubleClick+"->moveDelete:"+moveDelete);
            synchronized (regionLock) {
                if (entity instanceof PointView) {
                    deletePoint((PointView) entity);
                } else if (entity instanceof LineView) {
                    deleteLine((LineView) entity);
                } else if (entity instanceof RectView) {
                    deleteRectangle((RectView) entity);
                } else {
                    CircleView circleView = (CircleView) entity;
                    deleteCircle(circleView);
                }
                setBitmap();
            }
            moveDelete = false;
            isDoubleClick = false;
            return true;
        }
        return false;

    }


    /**
     * Radius from (startX, startY) to the current endX/endY fields, capped so the circle stays
     * inside the view only along the axis with less clearance to a border. Example: view 1080 x
     * 1440, centre (100, 700), finger (300, 700): r is 200; horizontal clearance 100 is below
     * vertical 700, the centre is in the left half and 100 - 200 <= 0, so r becomes 100. A centre
     * exactly halfway along the chosen axis gets no cap.
     */
    private float getRadius(float startX, float startY) {
        float r = getDistance(startX, startY, endX, endY);

        LogUtils.d("GpuGlesBase NewTemperatureView", "onTouchEvent: radius" + r+"--viewWidth: "+viewWidth+ "--viewHeight: "+viewHeight+"--startX: "+startX+"--startY: "+startY);
        if (Math.min(startX, viewWidth-startX) <= Math.min(startY, viewHeight-startY)){

            if (startX > viewWidth-startX){
                if (startX+r >= viewWidth){
                    r = viewWidth-startX;
                }
            }else if (startX < viewWidth-startX) {

                if (startX-r<=0){
                    r = startX;
                }
            }

        }else {

            if (startY > viewHeight-startY){
                if (startY+r >= viewHeight){
                    r = viewHeight-startY;
                }
            }else if (startY < viewHeight-startY) {
                if (startY-r<=0){
                    r = startY;
                }
            }


        }


        return r;
    }


    /**
     * 画圆形
     *
     */
    private void drawCircle(Canvas canvas,Paint paint,float touchX,float touchY,float radius) {
        canvas.drawCircle(touchX, touchY, radius,paint);
    }


    /**
     * 画圆形
     *
     */
    private void drawCircle(Canvas canvas,Paint paint,float touchX, float touchY,float tx, float ty) {

        // The radius is the distance from the centre to (tx, ty).
        float r = getDistance(touchX, touchY, tx, ty);
        drawCircle(canvas,paint,touchX,touchY,r);
    }


    //获取两点之间的距离
    public float getDistance(float left, float top, float right, float bottom) {
        // Euclidean distance between (left, top) and (right, bottom); (0, 0) to (3, 4) gives 5.
        float x = Math.abs(left - right);
        float y = Math.abs(top - bottom);
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }


    /**
     * Appends while fewer than 3 circles exist. When full it moves each later circle one slot
     * forward, renaming it C plus its new 1-based position while keeping the label text after the
     * first two characters, then puts the new circle last, so the oldest is dropped. Labels C1,
     * C2, C3 become old C2 as C1, old C3 as C2, and the new circle third. A label shorter than two
     * characters would make substring throw.
     */
    public void addCircle(CircleView circleView) {
        LogUtils.i("NewTemperatureView->ACTION_UP->addCircle mCircleList.size = " + mCircleList.size()+"-- getmLabel = "+circleView.getmLabel());
        if (mCircleList.size() < 3) {
            mCircleList.add(circleView);
        } else {
            for (int i = 0; i < mCircleList.size() - 1; i++) {
                CircleView item = mCircleList.get(i + 1);
                item.setmLabel("C" + (i + 1) + item.getmLabel().substring(2));
                mCircleList.set(i, item);
            }
            mCircleList.set(mCircleList.size() - 1, circleView);
        }
    }


    /**
     * 删除圆形区域
     */
    public void deleteCircle(CircleView circleView) {
        // Removes the first circle whose label equals the given one; labels, not object identity,
        // identify shapes here.
        LogUtils.i("NewTemperatureView->deleteCircle mCircleList.size = " + mCircleList.size());

        for (int i = 0; i < mCircleList.size(); i++) {
            CircleView item = mCircleList.get(i);
            String mLabel = item.getmLabel();
            String deleLabel = circleView.getmLabel();
            if (mLabel.equals(deleLabel)) {
                mCircleList.remove(i);
                break;
            }
        }
    }


    /**
     * 获取触摸点所在的圆形区域
     */
    public CircleView getCircleView(float pointX, float pointY) {
        // Returns the first circle in list order whose centre lies within radius + 48 px of the
        // point, or null. With radius 100, a touch 140 px from the centre gives 140 - 48 = 92 <
        // 100, a hit.
        CircleView results = null;

        for (CircleView item : mCircleList) {
            // 48 为触摸判定的额外容差
            if (getDistance(pointX, pointY, (Float) item.getOrigin().first, (Float) item.getOrigin().second)-48.0F < item.getRadius()){
                results = item;
                break;
            }
        }

        return results;
    }


    /**
     * Sets up everything that does not depend on size: paints, marker bitmaps, settings from MMKV,
     * the long-press runnable and the worker runnable. firstInit is raised so the first onMeasure
     * restores saved shapes.
     */
    private void initView(Context context) {
        firstInit = true;
        mContext = context;
        // Registering the callback is what lets surfaceCreated switch the surface to a translucent
        // overlay.
        getHolder().addCallback(this);

        // One-dp white stroke used for every outline and the body crosshair.
        whitePait = new Paint();
        whitePait.setColor(Color.WHITE);
        whitePait.setStrokeWidth(ConvertUtils.dp2px(1));
        whitePait.setAntiAlias(true);
        whitePait.setStrokeJoin(Paint.Join.ROUND);
        whitePait.setStrokeCap(Paint.Cap.ROUND);
        whitePait.setStyle(Paint.Style.STROKE);


        bluePointPaint = new Paint();
        bluePointPaint.setStrokeWidth(ConvertUtils.dp2px(8));
        bluePointPaint.setColor(Color.BLUE);
        bluePointPaint.setAntiAlias(true);
        bluePointPaint.setStrokeJoin(Paint.Join.ROUND);
        bluePointPaint.setStrokeCap(Paint.Cap.ROUND);

        redPointPaint = new Paint();
        redPointPaint.setStrokeWidth(ConvertUtils.dp2px(8));
        redPointPaint.setColor(Color.RED);
        redPointPaint.setAntiAlias(true);
        redPointPaint.setStrokeJoin(Paint.Join.ROUND);
        redPointPaint.setStrokeCap(Paint.Cap.ROUND);

        // Centre-aligned white text for labels; drawCustomTextBg and drawLastPhotoBodyTemp pass
        // the box centre as x.
        whiteTextPaint = new Paint();
        whiteTextPaint.setStrokeWidth(ConvertUtils.dp2px(8));
        whiteTextPaint.setTextSize(ConvertUtils.sp2px(16));
        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        imageRes =new LibIRProcess.ImageRes_t();

        // lprPaint draws the multi-line summary blocks through StaticLayout.
        lprPaint = new TextPaint();
        lprPaint.setColor(Color.WHITE);
        lprPaint.setStyle(Paint.Style.FILL);
        lprPaint.setTextSize(ConvertUtils.sp2px(14));

        tempBgPaint = new TextPaint();
        tempBgPaint.setStrokeWidth(SizeUtils.dp2px(1));

        // Markers are scaled once to pointSize so drawBitmapPoint can centre them by subtracting
        // half of it.
        Bitmap pointImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_point_green);
        pointBitmap = getCustomSizeImg(pointImage, pointSize, pointSize);

        Bitmap pointBlueImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_point_blue);
        pointBlueBitmap = getCustomSizeImg(pointBlueImage, pointSize, pointSize);

        Bitmap pointRedImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_point_red);
        pointRedBitmap = getCustomSizeImg(pointRedImage, pointSize, pointSize);

        humanoid=BitmapFactory.decodeResource(getResources(), R.drawable.pic_person);

        // Read once here and captured by the worker lambda as effectively final locals, so
        // changing these settings later has no effect on this view's worker.
        String degree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        String orientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());

        // Mode flags restored from MMKV; setTempMode also resets the shape mode to 0.
        setOperationStatus(mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false));
        setTempMode(mmkv.decodeBool("isHumanTempMeaOpen", false));

        setAutoGainEnable(mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString()));
        // Runs on the UI thread 500 ms after ACTION_DOWN and acts only while the finger is still
        // down and unmoved: in body mode it may call closeBodyTemp; in shape mode 0 with pro mode
        // or IJPEG source it opens the settings dialog for the pressed summary block or shape.
        operateLongPressRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (!isReleased)
                {
                    if (isMoved) {
                        return;
                    }
                    if (isTempMode) {
                        // Fixed press area checked against the ACTION_DOWN position.
                        RectF targetRect0 = new RectF(412, 344, 668, 568);
                        if (targetRect0.contains(mLastMotionX, mLastMotionY)) {
                            if (closeBodyTempListener != null) {
                                closeBodyTempListener.closeBodyTemp();
                            }
                        }
                        return;
                    }
                    if (temperatureRegionMode != 0) {
                        return;
                    }
                    if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false) ||
                            ViewSource.IJPEG == viewSource) {
                        if (mRefreshUIListener != null) {
                            screenDegree = OrientationDegreeUtil.getDegreeByOrientation(mContext, mRefreshUIListener.getScreenDegree());
                        }
                        //区域点击
                        for (Pair<Rect, String> rectStringPair : tempDataShowRectList) {
                            // Summary blocks are checked before shapes, so a press on text that
                            // overlaps a shape opens the text's result.
                            if (rectStringPair.first.contains(mLastMotionX, mLastMotionY)) {
                                longClickShowDialog(rectStringPair.second, isEdit);
                                return;
                            }
                        }
                        //点击点
                        PointView clickMovePoint = getPointView(new Point(mLastMotionX, mLastMotionY), true);
                        if (clickMovePoint.getmPoint().equals(new Point())) {
                            //点击线
                            LineView clickLineView = getLineView(new Point(mLastMotionX, mLastMotionY));
                            if (clickLineView.getmLine().start != null && clickLineView.getmLine().end != null) {
                                longClickShowDialog(clickLineView.getId(), isEdit);
                            } else {
                                //点击框
                                RectView clickMoveRect = getRectangleView(new Point(mLastMotionX, mLastMotionY));
                                if (clickMoveRect.getmRect().equals(new Rect())) {
                                    //点击圆
                                    CircleView circleView = getCircleView(mLastMotionX, mLastMotionY);
                                    if (circleView != null) {
                                        longClickShowDialog(circleView.getId(), isEdit);
                                    }
                                } else {
                                    longClickShowDialog(clickMoveRect.getId(), isEdit);
                                }
                            }
                        } else {
                            longClickShowDialog(clickMovePoint.getId(), isEdit);
                        }
                    }
                }
            }
        };
        // Worker loop that runs until the thread is interrupted. While runflag is false, or the
        // view is not measured yet (no overlay canvas), it only polls every 384 ms. Otherwise it
        // renders a frame, then sleeps 200 ms.
        runnable = () -> {
            // The whole loop sits in one try, so an interrupt during sleep ends it; stopThread
            // relies on that.
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    if (!runflag || regionAndValueCanvas == null) {
                        Thread.sleep(384);
                        continue;
                    }
                    // These two states share this rotation table; P2_5840 below uses its own.
                    if (LoadViewState.P2Div_1280_720 == loadViewState || LoadViewState.SPI_5840 == loadViewState) {
                        imageRes.width= (char) imageWidth;
                        imageRes.height= (char) imageHeight;
                        // With a proxy, temperatureProcess fills sensorTemperatureRotate; on 0 the
                        // continue also skips the 200 ms sleep, so the loop tries again right
                        // away.
                        if (null != mGpuDeviceProxy) {
                            int status = temperatureProcess();
                            if (status == 0 || null == sensorTemperatureRotate) {
                                continue;
                            }
                        }
                        // Portrait: 0 copies, 90 uses rotateRight90, 180 rotate180, 270
                        // rotateLeft90; for the two quarter turns imageRes gets width and height
                        // swapped before the call.
                        if (OrientationSet.PORTRAIT.toString().equals(orientation)) {
                            if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
                                //默认角度0
                                System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                            } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
                                //顺时针90
                                imageRes.width= (char) imageHeight;
                                imageRes.height= (char) imageWidth;
                                LibIRProcess.rotateRight90(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
                                //顺时针180
                                LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
                                //顺时针270
                                imageRes.width= (char) imageHeight;
                                imageRes.height= (char) imageWidth;
                                LibIRProcess.rotateLeft90(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            }
                        } else if (OrientationSet.LANDSCAPE.toString().equals(orientation)) {
                            if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
                                imageRes.width= (char) imageHeight;
                                imageRes.height= (char) imageWidth;
                                LibIRProcess.rotateLeft90(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
                                //默认角度0
                                System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                            } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
                                imageRes.width= (char) imageHeight;
                                imageRes.height= (char) imageWidth;
                                LibIRProcess.rotateRight90(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
                                LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            }
                        } else if (OrientationSet.SENSOR.toString().equals(orientation)) {
                            // The sensor's own orientation: the data is copied unrotated.
                            System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                        }
                        // From here irtemp samples sensorTemp, and every shape query of this frame
                        // sees this data.
                        irtemp.setTempData(sensorTemp);
                    } else if (LoadViewState.P2_5840 == loadViewState) {
                        imageRes.width= (char) imageWidth;
                        imageRes.height= (char) imageHeight;
                        sensorTemp = new byte[sensorTemperatureRotate.length];
                        if (OrientationSet.PORTRAIT.toString().equals(orientation)) {
                            if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
                                //默认角度0
                                System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                            } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
                                //将图片旋转180
                                LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
                                //顺时针180
                                LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
                                //默认角度0
                                System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                            }
                        } else if (OrientationSet.LANDSCAPE.toString().equals(orientation)) {
                            if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
                                //默认角度0
                                System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                            } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
                                //默认角度0
                                System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                            } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
                                //将图片旋转180
                                LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
                                //顺时针180
                                LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, CommonParams.IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                            }
                        } else if (OrientationSet.SENSOR.toString().equals(orientation)) {
                            System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                        }
                        irtemp.setTempData(sensorTemp);
                    }
                    // Whole-image sample from (0, 0) to the last pixel; this local shadows the
                    // field of the same name, which drawGlobalTempMeasure sets only while global
                    // measurement is on.
                    LibIRTemp.TemperatureSampleResult ijpegGlobalTempResult = irtemp.getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                    maxTemperature = ijpegGlobalTempResult.maxTemperature;
                    minTemperature = ijpegGlobalTempResult.minTemperature;
                    averageTemperature = ijpegGlobalTempResult.averageTemperature;

                    if (null != mRefreshUIListener)
                    {
                        screenDegree = OrientationDegreeUtil.getDegreeByOrientation(mContext, mRefreshUIListener.getScreenDegree());
                    }

                    // The region path runs only in pro mode with body-temperature mode off.
                    // Otherwise the global or humanoid overlay is drawn. A pending clear request
                    // is noted inside regionLock and served once it is released.
                    boolean clearRequested = false;
                    // Pro mode samples every shape; otherwise only outlines plus global or body
                    // values are drawn.
                    if (!isTempMode && mOperationStatus)
                    {
                        synchronized (regionLock)
                        {
                            // Base layer: cleared, then the committed outlines; markers and labels
                            // of this frame go on top.
                            regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            regionAndValueCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                    new Rect(0, 0, viewWidth, viewHeight), null);

                            //全局测温
                            drawGlobalTempMeasure(ijpegGlobalTempResult);

                            // getTemperatureResult looks up each shape's previous result by id in
                            // mTemperatureResult, so the published list is replaced only after
                            // every shape has produced its new result.
                            mTemperatureResultTemporary.clear();
                            getAllTempData(mPontsList);
                            getAllTempData(mLinesList);
                            getAllTempData(mRectangleList);
                            getAllTempData(mCircleList);

                            mTemperatureResult.clear();
                            mTemperatureResult.addAll(mTemperatureResultTemporary);
                            if (mTemperatureResult.size() != 0)
                            {
                                // The clear request is read inside the lock together with the
                                // frame it applies to.
                                drawTemperatureResult(mContext, screenDegree, regionAndValueCanvas, mTemperatureResult);
                                clearRequested = isCleared;
                            }

                            regionAndValueCanvas.save();
                            // Snapshot handed out by getRegionAndValueBitmap, so callers get a
                            // finished frame instead of the bitmap the next pass draws into.
                            copyRegionAndValueBitmap = Bitmap.createBitmap(regionAndValueBitmap);
                            regionAndValueCanvas.restore();
                        }
                        if (clearRequested)
                        {
                            clear();
                        }
                        // If the surface cannot be locked the frame is skipped; the continue also
                        // skips onTempChange and the sleep.
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (null == surfaceViewCanvas)
                        {
                            continue;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                new Rect(0, 0, viewWidth, viewHeight), null);
                        unlockCanvasAndPost();
                    }
                    else
                    {
                        synchronized (regionLock)
                        {
                            // Nothing is drawn before onMeasure has given the view a size.
                            if (viewWidth > 0 && viewHeight > 0)
                            {
                                if (isTempMode)
                                {
                                    regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    regionAndValueCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                            new Rect(0, 0, viewWidth, viewHeight), null);
                                    // Body mode draws the person image into its own bitmap and the
                                    // single body sample into regionAndValueBitmap.
                                    drawHumanoidRegion();
                                    drawHumanoidTemp(ijpegGlobalTempResult);
                                }
                                else
                                {
                                    regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    regionAndValueCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                            new Rect(0, 0, viewWidth, viewHeight), null);
                                    //全局测温
                                    drawGlobalTempMeasure(ijpegGlobalTempResult);
                                }
                                // Snapshot for getRegionAndValueBitmap, as in the pro path.
                                copyRegionAndValueBitmap = Bitmap.createBitmap(regionAndValueBitmap);
                                if (isCleared)
                                {
                                    LogUtils.i("NewTemperatureView->has not clear");
                                    clearRequested = true;
                                }
                            }
                        }
                        if (clearRequested)
                        {
                            clear();
                        }
                        try
                        {
                            surfaceViewCanvas = getHolder().lockCanvas();
                            if (null == surfaceViewCanvas)
                            {
                                continue;
                            }
                            surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            if (isTempMode)
                            {
                                // Body mode posts the person layer underneath the value layer.
                                surfaceViewCanvas.drawBitmap(humanoidRegionBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                        new Rect(0, 0, viewWidth, viewHeight), null);
                            }
                            else
                            {
                                // Leaving body mode releases the person bitmap; drawHumanoidRegion
                                // allocates it again when needed.
                                if (null != humanoidRegionBitmap)
                                {
                                    humanoidRegionBitmap.eraseColor(Color.TRANSPARENT);
                                    humanoidRegionBitmap.recycle();
                                    humanoidRegionBitmap = null;
                                }
                            }
                            surfaceViewCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                    new Rect(0, 0, viewWidth, viewHeight), null);
                            getHolder().unlockCanvasAndPost(surfaceViewCanvas);

                        }
                        catch (Exception e)
                        {
                            // A drawing failure still tries to unlock the canvas so the surface is
                            // not left locked.
                            e.printStackTrace();
                            if (null != surfaceViewCanvas) {
                                unlockCanvasAndPost();
                            }
                        }
                    }

                    // Whole-image max and min of this frame, as returned by irtemp, before
                    // handleOperateTempFloat.
                    if (null != onTempInfoChangeListener) {
                        onTempInfoChangeListener.onTempChange(maxTemperature, minTemperature);
                    }
                    // About 200 ms between frames plus processing time.
                    Thread.sleep(200);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop and the interrupt flag is set again for the thread.
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        };
    }



    /**
     * Posts surfaceViewCanvas and swallows the exception thrown when it was not locked through
     * this holder.
     */
    private void unlockCanvasAndPost() {
        try {
            NewTemperatureView.this.getHolder().unlockCanvasAndPost(
                    surfaceViewCanvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the settings dialog for the result with this id from the latest published list; the
     * result is null if that shape has not been sampled yet. This view receives the confirmation
     * through onTempSetConfirm.
     */
    private void longClickShowDialog(String id, boolean isTouch) {
        TemperatureResult result = NewTempSetHelper.getInstance().getTemperatureResultById(mTemperatureResult, id);
        NewTempSetHelper.getInstance().showTempOperateSettingDialog(getContext(),
                result, this, isTouch);
    }


    public void setGpuDeviceProxy(GpuDeviceProxy proxy) {
        LogUtils.d("GpuGlesBase NewTemperatureView", "setGpuDeviceProxy");
        mGpuDeviceProxy = proxy;
    }


    /**
     * Sizes everything that depends on the temperature image and must run before the worker
     * starts: a new LibIRTemp and two buffers of 2 bytes per pixel (256 x 192 gives 98304 bytes
     * each), plus a raw buffer of one byte per sensor pixel from CameraPreviewSizeBean.
     */
    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        irtemp = new LibIRTemp(imageWidth, imageHeight);
        sensorTemperatureRotate = new byte[imageWidth * imageHeight * 2];
        sensorTemp = new byte[imageWidth * imageHeight * 2];
        tempRawData = new byte[CameraPreviewSizeBean.getSensorWidth() * CameraPreviewSizeBean.getSensorHeight()];
    }


    public void setSyncimage(SynchronizedBitmap syncimage) {
        this.syncimage = syncimage;
    }


    /**
     * Takes the REGION_MODE_ values; read on every event, so a change during a gesture routes its
     * remaining events to the new mode's branch.
     */
    public void setTemperatureRegionMode(int temperatureRegionMode) {
        this.temperatureRegionMode = temperatureRegionMode;
    }


    public int getTemperatureRegionMode() {
        return temperatureRegionMode;
    }


    /**
     * Enables gesture reports to GestureDectorListener from onTouchEvent.
     */
    public void setAlignEnabled(boolean AlignEnabled) {
        isAlignEnabled = AlignEnabled;
    }


    public boolean isAlignEnabled() {
        return isAlignEnabled;
    }


    public void setLoadViewState(LoadViewState loadViewState) {
        this.loadViewState = loadViewState;
    }


    public void setSourceView(ViewSource viewSource) {
        this.viewSource = viewSource;
    }


    /**
     * 拿到全部的测温数据  (Get all temperature measurement data)
     */
    private void getAllTempData(ArrayList<? extends ViewParentBean> lists) {
        // Samples each shape of one list and appends the non-null results to
        // mTemperatureResultTemporary; called by the worker inside regionLock, and each per-shape
        // method also draws its markers and label onto regionAndValueCanvas.
        if (lists.size() == 0) return;
        for (int i = 0; i < lists.size(); i++) {
            ViewParentBean views = lists.get(i);
            TemperatureResult temperatureResult;
            if (views instanceof RectView) {
                //rectangle图形  (Rectangle figure)
                temperatureResult = getRectTempData((RectView) views);
            } else if (views instanceof LineView) {
                //line图形  (Line figure)
                temperatureResult = getLineTempData((LineView) views);
            } else if (views instanceof PointView) {
                //point图形  (Point figure)
                temperatureResult = getPointTempData((PointView) views);
            } else {
                //Circle图形  (Circle figure)
                temperatureResult = getCircleTempData((CircleView) views);
            }
            if(temperatureResult != null){
                mTemperatureResultTemporary.add(temperatureResult);
            }
        }
    }


    /**
     * Builds or updates the result for one shape. The previous result with the same id is reused
     * so content and per-shape settings survive between frames; min, max and average pass through
     * handleOperateTempFloat with that result. A new result gets type defaults from
     * completionTemperatureResult. Geometry and extreme positions arrive already converted by the
     * caller and are truncated to int.
     */
    private TemperatureResult getTemperatureResult(ViewParentBean views, TempInfoMode tempInfoMode,
                                                   LibIRTemp.TemperatureSampleResult temperatureSampleResult,
                                                   float x1, float y1, float x2OrR1, float y2OrR2,
                                                   float min_temp_X, float min_temp_Y,
                                                   float max_temp_X, float max_temp_Y) {
        TemperatureResult temperatureResult = NewTempSetHelper.getInstance().getTemperatureResultById(mTemperatureResult, views.id);

        float minTemp = NewTempSetHelper.getInstance().handleOperateTempFloat(viewSource,
                true, views.id, temperatureSampleResult.minTemperature, temperatureResult);
        float maxTemp = NewTempSetHelper.getInstance().handleOperateTempFloat(viewSource,
                true, views.id, temperatureSampleResult.maxTemperature, temperatureResult);
        float averageTemp = NewTempSetHelper.getInstance().handleOperateTempFloat(viewSource,
                true, views.id, temperatureSampleResult.averageTemperature, temperatureResult);

        if (temperatureResult == null) {
            temperatureResult = new TemperatureResult(views.id, views.mLabel, views.mContent,
                    minTemp,
                    maxTemp,
                    averageTemp,
                    views.order);

            NewTempSetHelper.getInstance().completionTemperatureResult(viewSource, tempInfoMode, temperatureResult);
        } else {
            temperatureResult.setLabel(views.mLabel);
            temperatureResult.setOrder(views.order);
            temperatureResult.setMaxTemperature(maxTemp);
            temperatureResult.setMinTemperature(minTemp);
            temperatureResult.setAverageTemperature(averageTemp);
        }
        temperatureResult.setMax_temp_x((int) max_temp_X);
        temperatureResult.setMax_temp_y((int) max_temp_Y);
        temperatureResult.setMin_temp_x((int) min_temp_X);
        temperatureResult.setMin_temp_y((int) min_temp_Y);
        temperatureResult.setX1((int) x1);
        temperatureResult.setY1((int) y1);
        temperatureResult.setX2_or_r1((int) x2OrR1);
        temperatureResult.setY2_or_r2((int) y2OrR2);

        return temperatureResult;
    }


    /**
     * Converts the rectangle to image pixels, samples it, draws min and max markers and a centred
     * label, and reports the geometry in sensor units. With xscale 4, left 100 and right 300
     * become columns 25 and 75. Returns null for an empty or inverted rectangle or one wholly
     * outside the image; partly outside rectangles still reach getTemperatureOfRect.
     */
    private TemperatureResult getRectTempData(RectView views) {
        int x1 = (int) (views.getmRect().left / xscale);
        int y1 = (int) (views.getmRect().top / yscale);
        int x2 = (int) (views.getmRect().right / xscale);
        int y2 = (int) (views.getmRect().bottom / yscale);
        if ((x2 <= x1 || y2 <= y1) || (x1 >= imageWidth || y1 >= imageHeight) || (x2 <= 0 || y2 <= 0)) {
            return null;
        }
        LibIRTemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfRect(new Rect(x1, y1, x2, y2));

        //minPointRect
        float min_temp_X = temperatureSampleResult.minTemperaturePixel.x * xscale;
        float min_temp_Y = temperatureSampleResult.minTemperaturePixel.y * yscale;
        // Markers and labels are drawn onto regionAndValueCanvas here, so this must only run
        // inside the worker's locked drawing pass.
        drawBitmapPoint(regionAndValueCanvas, 1, min_temp_X, min_temp_Y);

        //textLabel
        regionAndValueCanvas.save();
        // The label box starts with zero width at the centre; drawCustomTextBg widens it to the
        // text and keeps it on screen.
        regionAndValueCanvas.rotate(screenDegree, ((views.getmRect().left + views.getmRect().right) / 2), ((views.getmRect().top + views.getmRect().bottom) / 2));
        RectF labelBgRect = new RectF();//信息框的位置  (Position of the information box)
        float temp_middle_X = ((views.getmRect().left + views.getmRect().right) / 2);
        float temp_middle_Y = ((views.getmRect().top + views.getmRect().bottom) / 2);
        labelBgRect.top = temp_middle_Y - tempRectHeight / 2;
        labelBgRect.bottom = temp_middle_Y + tempRectHeight / 2;
        labelBgRect.left = temp_middle_X;
        labelBgRect.right = temp_middle_X;
        drawCustomTextBg(regionAndValueCanvas, views.getmLabel(), labelBgRect);
        regionAndValueCanvas.restore();

        //maxPointRect
        float max_temp_X = temperatureSampleResult.maxTemperaturePixel.x * xscale;
        float max_temp_Y = temperatureSampleResult.maxTemperaturePixel.y * yscale;
        drawBitmapPoint(regionAndValueCanvas, 3, max_temp_X, max_temp_Y);

        TempInfoMode tempInfoMode = TempInfoMode.RECTANGLE;//用于配置最高 | 最低温默认展示模式  (Used to configure the default display mode for the highest | lowest temperature)
        // Coordinates are swapped and mirrored into sensor units: x1 = top / yMultiple, y1 =
        // sensorWidth - right / xMultiple. The mirror reverses order, so right feeds y1 and left
        // feeds y2 to keep y1 below y2. With both multiples 5.625 and sensorWidth 192, the
        // rectangle (108, 216, 324, 432) exports x1 38, y1 134, x2 76, y2 172.
        return getTemperatureResult(views, tempInfoMode, temperatureSampleResult,
                views.getmRect().top / yMultiple,
                sensorWidth - views.getmRect().right / xMultiple,
                views.getmRect().bottom / yMultiple,
                sensorWidth - views.getmRect().left / xMultiple,

                min_temp_Y / yMultiple,
                sensorWidth - min_temp_X / xMultiple,

                max_temp_Y / yMultiple,
                sensorWidth - max_temp_X / xMultiple);
    }


    /**
     * Samples along the segment between the converted endpoints; returns null only when its
     * bounding box lies wholly outside the image, so endpoints partly outside are passed as they
     * are.
     */
    private TemperatureResult getLineTempData(LineView views) {
        int x1 = (int) (views.getmLine().start.x / xscale);
        int y1 = (int) (views.getmLine().start.y / yscale);
        int x2 = (int) (views.getmLine().end.x / xscale);
        int y2 = (int) (views.getmLine().end.y / yscale);

        int small_x = Math.min(x1, x2);
        int big_x = Math.max(x1, x2);
        int small_y = Math.min(y1, y2);
        int big_y = Math.max(y1, y2);
        if (small_x >= imageWidth || big_x <= 0 || small_y >= imageHeight || big_y <= 0) {
            return null;
        }
        LibIRTemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfLine(
                new Line(new android.graphics.Point(x1, y1), new android.graphics.Point(x2, y2)));

        //textLabel
        regionAndValueCanvas.save();
        regionAndValueCanvas.rotate(screenDegree, ((x1 + x2) * xscale / 2), ((y1 + y2) * yscale / 2 - 5));
        RectF labelBgRect = new RectF();//信息框的位置 (Position of the information box)
        // The label centre is rebuilt from the truncated image coordinates, so it can sit less
        // than one image pixel away from the drawn midpoint, and it is lifted by
        // TEXT_POINT_MARGIN.
        float temp_x = ((x1 + x2) * xscale / 2);
        float temp_y = ((y1 + y2) * yscale / 2 - TEXT_POINT_MARGIN);

        labelBgRect.top = temp_y - tempRectHeight / 2;
        labelBgRect.bottom = temp_y + tempRectHeight / 2;
        labelBgRect.left = temp_x;
        labelBgRect.right = temp_x;
        drawCustomTextBg(regionAndValueCanvas, views.getmLabel(), labelBgRect);
        regionAndValueCanvas.restore();

        //minTemp
        float min_temp_X = temperatureSampleResult.minTemperaturePixel.x * xscale;
        float min_temp_Y = temperatureSampleResult.minTemperaturePixel.y * yscale;
        //maxTemp
        float max_temp_X = temperatureSampleResult.maxTemperaturePixel.x * xscale;
        float max_temp_Y = temperatureSampleResult.maxTemperaturePixel.y * yscale;
        drawBitmapPoint(regionAndValueCanvas, 1, min_temp_X, min_temp_Y);
        drawBitmapPoint(regionAndValueCanvas, 3, max_temp_X, max_temp_Y);

        TempInfoMode tempInfoMode = TempInfoMode.LINE;//用于配置最高 | 最低温默认展示模式 (Used to configure the default display mode for the highest | lowest temperature)
        // Start and end use the same swap and mirror as rectangles, without reordering.
        return getTemperatureResult(views, tempInfoMode, temperatureSampleResult,
                views.getmLine().start.y / yMultiple,
                sensorWidth - views.getmLine().start.x / xMultiple,
                views.getmLine().end.y / yMultiple,
                sensorWidth - views.getmLine().end.x / xMultiple,

                min_temp_Y / yMultiple,
                sensorWidth - min_temp_X / xMultiple,

                max_temp_Y / yMultiple,
                sensorWidth - max_temp_X / xMultiple);
    }



    /**
     * Samples one image pixel, draws a red marker at the sampled maximum pixel with the label
     * above it, and stores the label box on the shape. Positions on column or row 0, or at or
     * beyond the image size, return null.
     */
    private TemperatureResult getPointTempData(PointView views) {
        int x1 = (int) (views.getmPoint().x / xscale);
        int y1 = (int) (views.getmPoint().y / yscale);
        if (x1 >= imageWidth || x1 <= 0 || y1 >= imageHeight || y1 <= 0) {
            return null;
        }
        LibIRTemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfPoint(new android.graphics.Point(x1, y1));
        //maxTemp
        float max_temp_X = temperatureSampleResult.maxTemperaturePixel.x * xscale;
        float max_temp_Y = temperatureSampleResult.maxTemperaturePixel.y * yscale;
        drawBitmapPoint(regionAndValueCanvas, 3, max_temp_X, max_temp_Y);

        //textLabel
        regionAndValueCanvas.save();
        regionAndValueCanvas.rotate(screenDegree,
                temperatureSampleResult.maxTemperaturePixel.x * xscale + TEXT_POINT_MARGIN,
                temperatureSampleResult.maxTemperaturePixel.y * yscale - TEXT_POINT_MARGIN);

        RectF labelBgRect = new RectF();//上方信息框的位置 (Position of the information box above)
        float temp_X = temperatureSampleResult.maxTemperaturePixel.x * xscale;
        float temp_Y = temperatureSampleResult.maxTemperaturePixel.y * yscale;

        labelBgRect.top = temp_Y - TEXT_POINT_MARGIN - tempRectHeight - pointSize / 2;
        labelBgRect.bottom = temp_Y - TEXT_POINT_MARGIN - pointSize / 2;
        labelBgRect.left = temp_X;
        labelBgRect.right = temp_X;
        RectF textBgRect = drawCustomTextBg(regionAndValueCanvas, views.getmLabel(), labelBgRect);
        // The stored box feeds getPointView(..., true) for tap and long-press selection on later
        // touches.
        views.setRectF(textBgRect);
        regionAndValueCanvas.restore();

        // 获取的点温度 只显示最高温度  (The point temperature obtained is only displayed at the highest temperature)
        TempInfoMode tempInfoMode = TempInfoMode.POINT;//配置最高温和点温度默认展示模式(Configure the default display mode for the highest temperature and point temperature)
        // A point exports its position and the maximum pixel; the second coordinate pair and the
        // minimum position are 0.
        return getTemperatureResult(views, tempInfoMode,
                temperatureSampleResult, views.getmPoint().y / yMultiple, sensorWidth - views.getmPoint().x / xMultiple,
                0, 0, 0, 0,
                max_temp_Y / yMultiple,
                sensorWidth - max_temp_X / xMultiple);
    }


    /**
     * Converts centre and radius to image pixels, the radius with xscale only, and rejects circles
     * that reach past any image edge. Exactly touching the right or bottom edge trims the radius
     * by 1: with imageWidth 256, centre x 200 and radius 56, 200 + 56 = 256, so the radius becomes
     * 55.
     */
    private TemperatureResult getCircleTempData(CircleView views) {
        int x1 = (int) (views.getOrigin().first / xscale);
        int y1 = (int) (views.getOrigin().second / yscale);
        int circleRadius = (int) (views.getRadius() / xscale);
        if ((x1 - circleRadius < 0) || (y1 - circleRadius < 0) || (x1 + circleRadius > imageWidth) || (y1 + circleRadius > imageHeight)) {
            return null;
        }else if((x1 + circleRadius == imageWidth) || (y1 + circleRadius == imageHeight)){
            // keep the circle inside the image when it touches an edge
            circleRadius -= 1;
        }
        LibIRTemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfCircle(new Circle(new android.graphics.Point(x1, y1), circleRadius));

        //textLabel
        regionAndValueCanvas.save();
        // The pivot is the origin itself, since each coordinate is averaged with itself.
        regionAndValueCanvas.rotate(screenDegree, (views.getOrigin().first + views.getOrigin().first) / 2, (views.getOrigin().second + views.getOrigin().second) / 2);
        RectF labelBgRect = new RectF();//信息框的位置 (Position of the information box)
        labelBgRect.top = views.getOrigin().second - tempRectHeight / 2;
        labelBgRect.bottom = views.getOrigin().second + tempRectHeight / 2;
        labelBgRect.left = views.getOrigin().first;
        labelBgRect.right = views.getOrigin().first;
        drawCustomTextBg(regionAndValueCanvas, views.getmLabel(), labelBgRect);
        regionAndValueCanvas.restore();

        //minTemp
        float min_temp_X = temperatureSampleResult.minTemperaturePixel.x * xscale;
        float min_temp_Y = temperatureSampleResult.minTemperaturePixel.y * yscale;
        //maxTemp
        float max_temp_X = temperatureSampleResult.maxTemperaturePixel.x * xscale;
        float max_temp_Y = temperatureSampleResult.maxTemperaturePixel.y * yscale;
        drawBitmapPoint(regionAndValueCanvas, 1, min_temp_X, min_temp_Y);
        drawBitmapPoint(regionAndValueCanvas, 3, max_temp_X, max_temp_Y);

        TempInfoMode tempInfoMode = TempInfoMode.CIRCLE;//用于配置最高 | 最低温默认展示模式(Used to configure the default display mode for the highest | lowest temperature)
        // The radius is exported in both x2_or_r1 and y2_or_r2, divided by xMultiple.
        return getTemperatureResult(views, tempInfoMode, temperatureSampleResult,
                views.getOrigin().second / yMultiple,
                sensorWidth - views.getOrigin().first / xMultiple,
                views.getRadius() / xMultiple,
                views.getRadius() / xMultiple,

                min_temp_Y / yMultiple,
                sensorWidth - min_temp_X / xMultiple,

                max_temp_Y / yMultiple,
                sensorWidth - max_temp_X / xMultiple);
    }


    /**
     * Pro mode allows 3 rectangles and easy mode 1; existing rectangles are not removed when the
     * cap drops.
     */
    public void setOperationStatus(boolean mOperationStatus) {
        this.mOperationStatus = mOperationStatus;
        if (mOperationStatus) {
            RECTANGLE_MAX_COUNT = 3;
        } else if (!mOperationStatus) {
            RECTANGLE_MAX_COUNT = 1;
        }
    }


    /**
     * Same rule as addCircle with prefix P: below 3 it appends, otherwise the later points move
     * forward with renumbered labels and the new point takes the last slot.
     */
    public void addPoint(PointView pointView) {
        if (mPontsList.size() < 3) {
            mPontsList.add(pointView);
        } else {
            // shift the points forward, renumbering their labels, and put the new one last
            for (int i = 0; i < mPontsList.size() - 1; i++) {
                PointView pointView1 = mPontsList.get(i + 1);
                pointView1.setmLabel("P" + (i + 1) + pointView1.getmLabel().substring(2));
                mPontsList.set(i, pointView1);
            }
            mPontsList.set(mPontsList.size() - 1, pointView);

        }
    }


    /**
     * Returns the first point whose label box (when isShowTemp) or the 96 px square around its
     * marker contains the location, otherwise a new PointView at Point(0, 0). The label box is the
     * one recorded in the last rendered frame.
     */
    public PointView getPointView(Point location, boolean isShowTemp) {
        for (PointView pv : mPontsList) {
            Point pvPoint = pv.getmPoint();
            if (isShowTemp && pv.getRectF() != null && pv.getRectF().contains(location.x, location.y)) {
                return pv;
            }
            if ((pvPoint.x > location.x - 48) && pvPoint.x < location.x + 48 &&
                    (pvPoint.y > location.y - 48) && pvPoint.y < location.y + 48) {
                return pv;
            }
        }
        return new PointView("", new Point());
    }


    /**
     * Removes the first point with an equal label.
     */
    public void deletePoint(PointView view) {
        for (int i = 0; i < mPontsList.size(); i++) {
            if (mPontsList.get(i).getmLabel().equals(view.getmLabel())) {
                mPontsList.remove(i);
                break;
            }
        }
    }


    /**
     * Same rule as addPoint with prefix L.
     */
    public void addLine(LineView lineView) {
        if (mLinesList.size() < 3) {
            mLinesList.add(lineView);
        } else {
            for (int i = 0; i < mLinesList.size() - 1; i++) {
                mLinesList.set(i, mLinesList.get(i + 1));
                LineView line = mLinesList.get(i);
                line.setmLabel("L" + (i + 1) + line.getmLabel().substring(2));
                mLinesList.set(i, line);
            }
            mLinesList.set(mLinesList.size() - 1, lineView);
        }
    }


    /**
     * The perpendicular distance from the point to the line through both endpoints, from the
     * two-point line formula, must be under 48 px, and x must lie in the segment's x range widened
     * by 48 px. Line (0, 0) to (100, 0) with point (50, 30): numerator -3000, length 100, distance
     * 30, x inside, so it hits.
     */
    public LineView getLineView(Point point) {
        int xPoint = point.x;
        int yPoint = point.y;
        for (LineView lineView : mLinesList) {
            Line line = lineView.getmLine();
            int distance = (line.end.y - line.start.y) * xPoint - (line.end.x - line.start.x) * yPoint + line.end.x * line.start.y - line.start.x * line.end.y;
            double paraDistance = Math.sqrt(Math.pow(line.end.y - line.start.y, 2) + Math.pow(line.end.x - line.start.x, 2));
            int absDistanceParaDistance = (int) (distance / paraDistance);
            int absDistance = Math.abs(absDistanceParaDistance);
            if (absDistance < 48) {
                if ((xPoint > Math.min(line.start.x, line.end.x) - 48) && xPoint < (Math.max(line.start.x, line.end.x) + 48)) {
                    return lineView;
                }
            }
        }
        return new LineView("", new Line());
    }


    public void deleteLine(LineView lineView) {
        for (int i = 0; i < mLinesList.size(); i++) {
            if (mLinesList.get(i).getmLabel().equals(lineView.getmLabel())) {
                mLinesList.remove(i);
                return;
            }
        }
    }


    /**
     * Same rule as addPoint with prefix R, capped by RECTANGLE_MAX_COUNT instead of 3.
     */
    public void addRectangle(RectView rectangleView) {
        LogUtils.i("NewTemperatureView->AACTION_UP->addRectangle mRectangleList.size = " + mRectangleList.size() + " getmLabel = " + rectangleView.getmLabel());
        if (mRectangleList.size() < RECTANGLE_MAX_COUNT) {
            mRectangleList.add(rectangleView);
        } else {
            for (int i = 0; i < mRectangleList.size() - 1; i++) {
                mRectangleList.set(i, mRectangleList.get(i + 1));
                RectView rect = mRectangleList.get(i);
                rect.setmLabel("R" + (i + 1) + rect.getmLabel().substring(2));
                mRectangleList.set(i, rect);
            }
            mRectangleList.set(mRectangleList.size() - 1, rectangleView);
        }
    }


    /**
     * Returns the first rectangle whose bounds enlarged by 48 px on every side contain the point,
     * else a new RectView holding an empty Rect.
     */
    public RectView getRectangleView(Point point) {
        int xPoint = point.x;
        int yPoint = point.y;
        for (RectView rectangleView : mRectangleList) {
            Rect Rect = rectangleView.getmRect();
            if ((Rect.left - 48) < xPoint && (Rect.right + 48) > xPoint && (Rect.top - 48) < yPoint && (Rect.bottom + 48) > yPoint) {
                return rectangleView;
            }
        }
        return new RectView("", new Rect());
    }


    public void deleteRectangle(RectView rectangleView) {
        LogUtils.i("NewTemperatureView->deleteRectangle mRectangleList.size = " + mRectangleList.size());
        for (int i = 0; i < mRectangleList.size(); i++) {
            if (mRectangleList.get(i).getmLabel().equals(rectangleView.getmLabel())) {
                mRectangleList.remove(i);
                return;
            }
        }
    }


    /**
     * Crosshair marker: a horizontal and a vertical 64 px stroke through (x, y).
     */
    private void drawPoint(Canvas canvas, Paint paint, float x, float y) {
        float[] points = new float[8];
        points[0] = x - 32;
        points[1] = y;
        points[2] = x + 32;
        points[3] = y;
        points[4] = x;
        points[5] = y - 32;
        points[6] = x;
        points[7] = y + 32;
        canvas.drawLines(points, paint);
    }


    private void drawLine(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
        float[] lines = new float[4];
        lines[0] = startX;
        lines[1] = startY;
        lines[2] = stopX;
        lines[3] = stopY;
        canvas.drawLines(lines, paint);
    }


    /**
     * Four segments as start and end pairs for drawLines; any corner order draws the same outline,
     * which is why unnormalised drag points can be passed.
     */
    private void drawRectangle(Canvas canvas, Paint paint, float left, float top, float right, float bottom) {
        float[] rects = new float[16];
        rects[0] = left;
        rects[1] = top;
        rects[2] = right;
        rects[3] = top;
        rects[4] = right;
        rects[5] = top;
        rects[6] = right;
        rects[7] = bottom;
        rects[8] = right;
        rects[9] = bottom;
        rects[10] = left;
        rects[11] = bottom;
        rects[12] = left;
        rects[13] = bottom;
        rects[14] = left;
        rects[15] = top;
        canvas.drawLines(rects, paint);
    }


    private void drawDot(Canvas canvas, Paint paint, float x, float y) {
        canvas.drawPoint(x, y, paint);
    }


    /**
     * Draws the summary text of the results, or hands it to the listener while showAllTempDataFlag
     * is set. The text starts 10 px in from the corner matching orientation, and each block is
     * turned by the same angle about that start.
     */
    private void drawTemperatureResult(Context context, int orientation, Canvas canvas, CopyOnWriteArrayList<TemperatureResult> temperatureResultList) {
        int startX = 10, startY = 10;
        if (orientation == 90) {
            startX = viewWidth - 10;
            startY = 10;
        } else if (orientation == 270) {
            startY = viewHeight - 10;
            startX = 10;
        } else if (orientation == 180) {
            startX = viewWidth - 10;
            startY = viewHeight - 10;
        }
        if (!showAllTempDataFlag) {
            tempDataShowRectList.clear();
            // 按order倒序，最多显示两条
            List<TemperatureResult> temperatureResults = temperatureResultList.stream().sorted(Comparator.comparing(TemperatureResult::getOrder, Comparator.reverseOrder())).collect(Collectors.toList());
            // The list is not empty here because the worker calls this only when results exist;
            // with one result the sublist holds 1 entry, otherwise the 2 most recent by order.
            List<TemperatureResult> temperatureResultLimitList = temperatureResults.subList(0, temperatureResultList.size() > 1 ? 2 : 1);
            // With textWidth 110 the second block starts 120 dp after the first.
            int offset = ConvertUtils.dp2px(textWidth + 10);
            for (int i = 0; i < temperatureResultLimitList.size(); i++) {
                TemperatureResult temperatureResult = temperatureResultLimitList.get(i);
                StringBuffer stringBuffer = new StringBuffer();
                // Labels containing P get a single temp_label line with the maximum; other shapes
                // get max, average and min lines.
                if (temperatureResult.getLabel().contains("P")) {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_label)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                } else {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_max)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_avg)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getAverageTemperature())).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_min)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMinTemperature())).append("\n");
                }
                StaticLayout mStaticLayout = StaticLayout.Builder.obtain(stringBuffer.toString(), 0, stringBuffer.length(), lprPaint, ConvertUtils.dp2px(textWidth)).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0, 1f).setIncludePad(false)
                        .build();
                canvas.save();
                int shift = offset * i;
                // Translate, then rotate, so each block turns about its own start corner.
                canvas.translate(startX + shift, startY);
                canvas.rotate(orientation);
                mStaticLayout.draw(canvas);
                canvas.restore();
                // The long-press hit box spans shift to shift + layout width + startX horizontally
                // and 0 to layout height vertically, in unrotated view coordinates.
                tempDataShowRectList.add(new Pair<>(new Rect(shift, 0, shift + (mStaticLayout.getWidth() + startX), mStaticLayout.getHeight()), temperatureResult.getId()));
            }
        } else {
            // Show-all mode: nothing is drawn, the hit boxes are emptied so long press on text
            // finds nothing, and allTempData receives every result's text on each frame.
            tempDataShowRectList.clear();
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < temperatureResultList.size(); i++) {
                TemperatureResult temperatureResult = temperatureResultList.get(i);
                StringBuffer stringBuffer = new StringBuffer();
                if (temperatureResult.getLabel().contains("P")) {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_label)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                } else {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_max)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_avg)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getAverageTemperature())).append("\n");
                    stringBuffer.append(context.getString(com.dalvitro.baselibrary.R.string.temp_min)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMinTemperature())).append("\n");
                }
                stringList.add(stringBuffer.toString());
            }
            onTempInfoChangeListener.allTempData(stringList);
        }
    }


    public void showAllTempData(boolean showAllTempDataFlag) {
        this.showAllTempDataFlag = showAllTempDataFlag;
    }


    /**
     * Turns motion into gesture events at most once per 50 ms: two fingers report zoom from the
     * change in spacing, one finger reports direction from the move since the last report.
     */
    private void dealGestures(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // 双指：根据两指间距的变化判断放大或缩小
            float deltaX = event.getX(0) - event.getX(1);
            float deltaY = event.getY(0) - event.getY(1);
            float fingerSpace = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            // A spacing change over 15 px after 50 ms reports AMPLIFICATION when the spacing grew
            // and NARROW otherwise, then becomes the new baseline. Spacing 200 then 230 gives
            // ratio 1.15, AMPLIFICATION.
            if (mFingerSpace == 0) {
                mFingerSpace = fingerSpace;
            } else if (System.currentTimeMillis() - mStartTime > 50 && Math.abs(fingerSpace - mFingerSpace) > 15) {
                if (fingerSpace / mFingerSpace > 1) {
                    mGestureDectorListener.onGestureMode(GestureDectorMode.AMPLIFICATION);
                } else {
                    mGestureDectorListener.onGestureMode(GestureDectorMode.NARROW);
                }
                mStartTime = System.currentTimeMillis();
                mStartX = event.getX();
                mStartY = event.getY();
                mFingerSpace = fingerSpace;
            }
        } else {
            // 单指：根据移动方向判断上下左右
            float moveX = event.getX() - mStartX;
            // Horizontal and vertical are judged separately, so a diagonal move of 20 px each way
            // reports both RIGHT and DOWN in the same call.
            float moveY = event.getY() - mStartY;
            float absMoveX = Math.abs(moveX);
            float absMoveY = Math.abs(moveY);
            if (System.currentTimeMillis() - mStartTime > 50) {
                if (absMoveX > 15) {
                    if (moveX > 0) {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.RIGHT);
                    } else {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.LEFT);
                    }
                }
                if (absMoveY > 15) {
                    if (moveY > 0) {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.DOWN);
                    } else {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.UP);
                    }
                }
                mStartTime = System.currentTimeMillis();
                mStartX = event.getX();
                mStartY = event.getY();
            }
        }
    }


    /**
     * Replaces regionBitmap with a blank one of the current size, points regionCanvas at it and
     * redraws every shape from the lists. Needs regionCanvas from onMeasure; callers that changed
     * a list call it so deleted or replaced shapes disappear.
     */
    private void setBitmap() {
        regionBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        regionCanvas.setBitmap(regionBitmap);
        for (int i = 0; i < mPontsList.size(); i++) {
            PointView pointView = mPontsList.get(i);
            drawPoint(regionCanvas, whitePait, pointView.getmPoint().x, pointView.getmPoint().y);
        }
        for (int i = 0; i < mLinesList.size(); i++) {
            LineView lineView = mLinesList.get(i);
            drawLine(regionCanvas, whitePait, lineView.getmLine().start.x, lineView.getmLine().start.y, lineView.getmLine().end.x,
                    lineView.getmLine().end.y);
        }
        for (int i = 0; i < mRectangleList.size(); i++) {
            RectView rectangleView = mRectangleList.get(i);
            drawRectangle(regionCanvas, whitePait, rectangleView.getmRect().left,
                    rectangleView.getmRect().top, rectangleView.getmRect().right, rectangleView.getmRect().bottom);
        }
        for (int i = 0; i < mCircleList.size(); i++) {
            CircleView mCircle = mCircleList.get(i);
            drawCircle(regionCanvas, whitePait, (Float) mCircle.getOrigin().first, (Float) mCircle.getOrigin().second, mCircle.getRadius());
        }
    }


    /**
     * Removes all shapes and results and resets tap state and show-all under regionLock, erases
     * both overlay bitmaps, then clears the surface and tells the listener, which must be set, to
     * hide the full list.
     */
    public void clear() {
        synchronized (regionLock) {
            mPontsList.clear();
            mLinesList.clear();
            mRectangleList.clear();
            mCircleList.clear();
            mTemperatureResult.clear();
            mTemperatureResultTemporary.clear();
            this.moveDelete = false;
            this.lastClickTime = 0;
            this.isDoubleClick = false;
            this.lastRegionId = "";
            tempDataShowRectList.clear();
            showAllTempDataFlag = false;
            if (this.regionAndValueBitmap != null) {
                this.regionAndValueBitmap.eraseColor(Color.TRANSPARENT);
            }
            if (this.regionBitmap != null) {
                this.regionBitmap.eraseColor(Color.TRANSPARENT);
            }
        }
        ClearDraw();
        onTempInfoChangeListener.hideAllTempData();
    }


    /**
     * Number of shapes plus one.
     */
    public int getTemp_measure_num() {
        return mPontsList.size() + mLinesList.size() + mRectangleList.size() + mCircleList.size() + 1;
    }


    /**
     * Creates and starts a new worker thread on each call and sets runflag; setImageSize must have
     * run, since the loop uses irtemp and the buffers.
     */
    public void startThread() {
        LogUtils.d("GpuGlesBase NewTemperatureView", "SpiDualFragment temp start thread");
        temperatureThread = new Thread(runnable);
        temperatureThread.start();
        resume();
    }


    /**
     * The worker keeps running but idles; the settings dialog is hidden as well.
     */
    public void pause() {
        runflag = false;
        NewTempSetHelper.getInstance().hideTempOperateSettingDialog();
    }


    public void resume() {
        runflag = true;
    }


    /**
     * Pauses, then interrupts the worker so its next sleep throws and the loop ends.
     */
    public void stopThread() {
        LogUtils.d("GpuGlesBase NewTemperatureView", "SpiDualFragment temp stop thread");
        pause();
        if (temperatureThread != null) {
            temperatureThread.interrupt();
        }
    }


    /**
     * Clears the visible surface: the bitmap is drawn and then wiped by a full-canvas CLEAR paint,
     * leaving it transparent. Unlocks in finally, requests a redraw and drops any pending clear
     * request.
     */
    public void ClearDraw() {
        try {
            surfaceViewCanvas = getHolder().lockCanvas();
            if (surfaceViewCanvas != null) {
                surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                surfaceViewCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth,
                                viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                surfaceViewCanvas.drawPaint(paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (surfaceViewCanvas != null) {
                unlockCanvasAndPost();
            }
        }
        postInvalidate();
        isCleared = false;
    }


    /**
     * true asks the worker to call clear() right after its next frame; any touch resets it.
     */
    public void setCleared(boolean cleared) {
        isCleared = cleared;
    }


    /**
     * Returns the snapshot of the last finished frame, or the live bitmap before any frame
     * finished; the bitmap object itself is returned.
     */
    public Bitmap getRegionAndValueBitmap() {
        synchronized (regionLock) {
            return copyRegionAndValueBitmap == null ? regionAndValueBitmap :
                    copyRegionAndValueBitmap;
        }
    }


    public float getMaxTemperature() {
        return maxTemperature;
    }


    public float getMinTemperature() {
        return minTemperature;
    }


    /**
     * 生成当前测温数据列表（含全局测温）
     */
    public ArrayList<TempMeasure0210> getTemp_measure_list() {
        // Converts the published results into TempMeasure0210 entries and appends a global entry
        // labelled G while global measurement is on. The type comes from the first of P, L, R, C
        // found in the label; coordinates are cast to short.
        ArrayList<TempMeasure0210> tempMeasureList = new ArrayList<>();
        // Only logs when text blocks are on screen but no results are published.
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
            // The global entry covers the whole image with the values stored by
            // drawGlobalTempMeasure.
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
            // Parameter source: edit mode uses the edit keys; otherwise pro mode uses the measure
            // keys; body mode uses fixed 0.98, 0.75 and 25; the remaining case maps
            // SP_KEY_NORMAL_EMS_MODE 1 to 0.90 and 2 to 0.95, any other value leaving emissivity
            // 0, and reads temperature and distance from the measure keys.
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
            // Extreme positions are image pixel coordinates from the last global sample, or 0 when
            // global measurement was off.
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
     * Replaces the result with the same id and copies its content onto the matching shape so the
     * label text drawn in later frames agrees; the worker's next rebuild reuses the replaced
     * object through getTemperatureResult.
     */
    @Override
    public void onTempSetConfirm(TemperatureResult temperatureResult) {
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
     * Returns the live published list; being a CopyOnWriteArrayList, it can be iterated while the
     * worker replaces its contents.
     */
    public CopyOnWriteArrayList<TemperatureResult> getTemperatureResult() {
        return mTemperatureResult;
    }


    public void setOnTempInfoChangeListener(OnTempInfoChangeListener onTempInfoChangeListener) {
        this.onTempInfoChangeListener = onTempInfoChangeListener;
    }


    //退出时调用，释放资源
    public void onDestroy() {
        // Shapes are saved before the lists are cleared; the worker thread is not stopped here,
        // stopThread does that.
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


    /**
     * Scales the bitmap to exactly desWidth x desHeight with a matrix and filtering; a 64 px image
     * scaled to 60 uses factor 0.9375.
     */
    private Bitmap getCustomSizeImg(Bitmap originBitmap, int desWidth, int desHeight) {
        Bitmap customBitmap = null;

        int bmpWidth = originBitmap.getWidth();
        int bmpHeight = originBitmap.getHeight();
        float scaleWidth = ((float) desWidth) / bmpWidth;
        float scaleHeight = ((float) desHeight) / bmpHeight;
        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);
        customBitmap = Bitmap.createBitmap(originBitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);

        return customBitmap;
    }


    /**
     * 绘制全局测温
     *
     * @param ijpegGlobalTempResult 当前帧全局测温数据
     */
    private void drawGlobalTempMeasure(LibIRTemp.TemperatureSampleResult ijpegGlobalTempResult) {
        // Re-reads the global switch for the current source on each call. When off it zeroes the
        // stored values and the field result and draws nothing. When on it labels the centre pixel
        // (green marker), the minimum (blue) and the maximum (red), storing the formatted values
        // for export. A source other than SENSOR or IJPEG keeps the previous switch state.
        switch (viewSource) {
            case SENSOR:
                isOpenGlobalTempMeasure = mmkv.decodeBool("SP_KEY_GLOBAL_TEMP_MEASURE", false);
                break;
            case IJPEG:
                isOpenGlobalTempMeasure = mmkv.decodeBool("SP_KEY_GLOBAL_EDIT_TEMP_MEASURE", false);
                break;
        }
        if (!isOpenGlobalTempMeasure) {
            ijpegAvgTemperature = 0;
            ijpegMaxTemperature = 0;
            ijpegMinTemperature = 0;
            this.ijpegGlobalTempResult = null;
            return;
        }
        this.ijpegGlobalTempResult = ijpegGlobalTempResult;
        // Centre in image pixels: with viewWidth 1080 and xscale 4 this is 270 / 2 = 135.
        int centerX = (int) (viewWidth / xscale) / 2;
        int centerY = (int) (viewHeight / yscale) / 2;
        float maxTemperature;
        float minTemperature;
        maxTemperature = ijpegGlobalTempResult.maxTemperature;
        // 中心点温度
        float maxTemperature2 = irtemp.getTemperatureOfPoint(new Point(centerX, centerY)).maxTemperature;
        float f2 = NewTempSetHelper.getInstance().handleOperateTempFloat(viewSource, false, "", maxTemperature2, null);
        String format2 = NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, f2);
        ijpegAvgTemperature = f2;
        Log.d("forTest", "center point temperature = " + format2);
        drawPointTemp(regionAndValueCanvas, 2, format2, viewWidth / 2, viewHeight / 2);
        // Minimum position in view pixels; the chain below moves a position at or beyond an edge 8
        // px inside. A minimum at (0, 500) in a 1080 x 1440 view is drawn at (8, 500).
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

        // The maximum position gets the same edge handling as the minimum before it is drawn.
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
        drawPointTemp(regionAndValueCanvas, 3, format, (int) drawX, (int) drawY);
    }


    /**
     * Draws a value label above a marker at (ptX, ptY), rotated by screenDegree about a point just
     * above and right of it, then draws the marker itself unrotated.
     */
    private void drawPointTemp(Canvas canvas, int point, String content, float ptX, float ptY) {
        canvas.save();
        //旋转角度
        canvas.rotate(screenDegree, ptX + TEXT_POINT_MARGIN, ptY - TEXT_POINT_MARGIN);
        float top, bottom, left, right;
        RectF textRectF = new RectF();
        // If the box would start above the view it moves below the marker. With margin 12, box
        // height 72, marker 60 and ptY 20: top = 20 - 12 - 72 - 30 = -94, so top becomes 30 + 12 +
        // 20 = 62 and bottom 134.
        top = ptY - TEXT_POINT_MARGIN - (float) tempRectHeight - pointSize / 2;
        bottom = ptY - TEXT_POINT_MARGIN - pointSize / 2;
        // 上方放不下时放到点的下方
        if (top < 0) {
            top = pointSize / 2 + (TEXT_POINT_MARGIN + ptY);
            bottom = top + tempRectHeight;
        }
        textRectF.top = top;
        textRectF.bottom = bottom;
        left = ptX;
        right = ptX;
        textRectF.left = left;
        textRectF.right = right;
        drawCustomTextBg(canvas, content, textRectF);
        canvas.restore();

        drawBitmapPoint(canvas, point, ptX, ptY);
    }


    /**
     * Widens tempRect around its centre x to the text width plus two margins, keeps it inside the
     * view's left, right and top, fills and outlines it, and centres the text in it; mutates and
     * returns the same RectF. Text 100 px wide with margin 12 gives width 124; centred at x 30
     * that spans -32 to 92 and is moved to 0 to 124.
     */
    private RectF drawCustomTextBg(Canvas canvas, String text, RectF tempRect) {

        tempRectWidth = (int) whiteTextPaint.measureText(text) + TEXT_POINT_MARGIN * 2;

        float left = tempRect.left - tempRectWidth / 2;
        float right = tempRect.right + tempRectWidth / 2;
        float top = tempRect.top;
        float bottom = tempRect.bottom;
        if(left < 0) {
            left = 0;
            right = tempRectWidth;
        }
        if (right > viewWidth) {
            left = viewWidth - tempRectWidth;
            right = viewWidth;
        }
        if(top < 0) {
            top = 0;
            bottom = tempRectHeight;
        }
        tempRect.left = left;
        tempRect.right = right;
        tempRect.top = top;
        tempRect.bottom = bottom;
        tempBgPaint.setStyle(Paint.Style.FILL);
        tempBgPaint.setColor(tempBgStrokeColor);
        canvas.drawRect(tempRect,  tempBgPaint);

        tempBgPaint.setStyle(Paint.Style.STROKE);
        tempBgPaint.setColor(tempBgColor);
        canvas.drawRect(tempRect,  tempBgPaint);

        tempFontMetrics = whiteTextPaint.getFontMetrics();
        float top1 = tempFontMetrics.top;
        float bottom1 = tempFontMetrics.bottom;
        // Font top is negative and bottom positive, so subtracting their half-sum from the centre
        // puts the text's visual middle on the box centre.
        int baseLineY = (int) (tempRect.centerY() - top1 / 2 - bottom1 / 2);//基线中间点的y轴计算公式
        canvas.drawText(text, tempRect.centerX(), baseLineY, whiteTextPaint);
        return tempRect;
    }

    // 1: blue point, 2: normal point, 3: red point
    private void drawBitmapPoint(Canvas canvas, int action, float pointX, float pointY) {
        // Other action values draw nothing; the marker is centred by offsetting half of pointSize.
        switch (action) {
            case 1:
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
     * Stores all shapes as a JSON list of PreferencesBean with label, TempInfoMode ordinal and
     * coordinates: x and y for points, both endpoints for lines, left, top, right, bottom for
     * rectangles, centre and radius for circles. With no shapes it stores an empty string and
     * returns false.
     */
    public boolean savePreferences() {
        LogUtils.d("GpuGlesBase NewTemperatureView", "savePreferences start");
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
     * Restores shapes saved by savePreferences unless in edit mode or nothing is saved. The lists
     * are cleared before parsing, so if parsing yields null they stay empty. Any type ordinal
     * other than point, line or rectangle is read as a circle. regionBitmap is rebuilt afterwards,
     * so regionCanvas must exist, as it does when onMeasure calls this.
     */
    public boolean recoverPreferences() {
        if (isEdit) {
            return false;
        }
        String preference = mmkv.decodeString("PREFERENCE_SETTING", "");
        if (TextUtils.isEmpty(preference)) {
            return false;
        }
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


    /**
     * actionMode -1 makes any gesture in progress inert, and shape editing is switched off.
     */
    public void setTempMode(boolean tempMode) {
        isTempMode = tempMode;
        actionMode = -1;
        setTemperatureRegionMode(0);
    }

    /**
     * Allocates the person layer at the current view size when absent and draws the person image
     * into a fixed band spanning the full width.
     */
    public void drawHumanoidRegion() {
        if (humanoidRegionBitmap == null) {
            humanoidRegionBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            humanoidRegionCanvas = new Canvas(humanoidRegionBitmap);
        }
        Rect destRect = new Rect();
        destRect.left = 0;
        destRect.top = 275;
        destRect.right = viewWidth;
        destRect.bottom = 1265;
        humanoidRegionCanvas.drawBitmap(humanoid, null, destRect, null);
    }


    /**
     * 向屏幕中间画人体温
     */
    private void drawHumanoidTemp(LibIRTemp.TemperatureSampleResult result) {
        // Samples one fixed view position converted to image pixels, labels that sample above its
        // maximum pixel, draws the crosshair and the last-photo value, all turned by screenDegree.
        LibIRTemp.TemperatureSampleResult chestSample = irtemp.getTemperatureOfPoint(new Point((int)(540.0F / xscale), (int)(440.0F / yscale)));

        float pointX = chestSample.maxTemperaturePixel.x * xscale;
        float pointY = chestSample.maxTemperaturePixel.y * yscale;

        regionAndValueCanvas.save();
        regionAndValueCanvas.rotate(screenDegree, pointX + TEXT_POINT_MARGIN, pointY - TEXT_POINT_MARGIN);

        RectF tempRect = new RectF();
        tempRect.top = pointY - TEXT_POINT_MARGIN - tempRectHeight - pointSize / 2;
        tempRect.bottom = pointY - TEXT_POINT_MARGIN  - pointSize / 2;
        tempRect.left = pointX;
        tempRect.right = pointX;

        // Stored for getBodyTemp, which reads it under regionLock because this runs inside the
        // worker's lock.
        bodyTemp = NewTempSetHelper.getInstance().handleOperateTemp(viewSource, false, chestSample.maxTemperature);
        // crosshair at the sample point
        float[] pts = new float[]{508.0F, 440.0F, 572.0F, 440.0F, 540.0F, 408.0F, 540.0F, 472.0F};
        regionAndValueCanvas.drawLines(pts, whitePait);
        drawCustomTextBg(regionAndValueCanvas, bodyTemp, tempRect);

        drawLastPhotoBodyTemp();
        regionAndValueCanvas.restore();
    }


    /**
     * Draws the saved last-photo body temperature near the top-right corner, reusing one
     * StringBuffer; draws nothing when no value is saved.
     */
    private void drawLastPhotoBodyTemp() {
        String lastPhotoBodyTemp = mmkv.getString("LAST_PHOTO_BODY_TEMP", "");
        if (TextUtils.isEmpty(lastPhotoBodyTemp)) {
            return;
        }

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


    /**
     * Auto gain is on only for the AUTOSWITCH setting string.
     */
    public void setAutoGainEnable(String autoGain) {
        autoGainEnable = TempZoneSwitchState.AUTOSWITCH.toString().equals(autoGain);
        LogUtils.d("GpuGlesBase NewTemperatureView", "setAutoGainEnable: " + autoGainEnable);
    }


    public boolean getGainSwitching() {
        return gainSwitching;
    }


    /**
     * While true, temperatureProcess skips the auto-gain call.
     */
    public void setGainSwitching(boolean switching) {
        LogUtils.d("GpuGlesBase NewTemperatureView", "setGainSwitching: " + switching);
        gainSwitching = switching;
    }


    /**
     * Turns the overexposure check in temperatureProcess on or off from the next frame.
     */
    @Override
    public void antiBurnStatusChange(boolean enable) {
        avoidOverexposureEnable = enable;
    }


    /**
     * Fills sensorTemperatureRotate from the proxy's remapped frame by nearest sampling and runs
     * the gain routines; returns 0 when a needed frame is unavailable, otherwise the buffer
     * length. The source holds 4 bytes per pixel on a grid xScale and yScale times denser (integer
     * division), and the first two bytes of each sampled pixel are kept. With a 512 x 384 dual
     * view over a 256 x 192 image, pixel (3, 1) reads source bytes 4120 and 4121 into bytes 518
     * and 519.
     */
    public int temperatureProcess() {
        int viewWidth = CameraPreviewSizeBean.getDualViewWidth();
        int viewHeight = CameraPreviewSizeBean.getDualViewHeight();
        int xScale = viewWidth / imageWidth;
        int yScale = viewHeight / imageHeight;
        tempSensorTemperatureRotate = mGpuDeviceProxy.getRemapTempData();
        if (tempSensorTemperatureRotate == null) {
            return 0;
        }
        for (int j = 0; j < imageHeight; j++) {
            for (int i = 0; i < imageWidth; i++) {
                sensorTemperatureRotate[(j * imageWidth + i) * 2] = tempSensorTemperatureRotate[(j * yScale * xScale * imageWidth + i * xScale) * 4];
                sensorTemperatureRotate[(j * imageWidth + i) * 2 + 1] = tempSensorTemperatureRotate[((j * yScale * xScale * imageWidth + i * xScale) * 4) + 1];
            }
        }

        // The raw frame is fetched only when auto gain or overexposure protection needs it, then
        // copied into tempRawData.
        if (getAutoGainEnable() || avoidOverexposureEnable) {
            tempSensorRaw = mGpuDeviceProxy.getRawTempData();
            if (tempSensorRaw == null) {
                return 0;
            }
            System.arraycopy(tempSensorRaw, 0, tempRawData, 0, tempRawData.length);
        }
        // Gain-switch states and results from IRCMD's callbacks are forwarded to the proxy.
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
        // Uses the gain status from SpiCameraHelper and the thresholds prepared in onMeasure; the
        // state change is forwarded to the proxy.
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
        // A non-zero length tells the worker the frame is ready.
        return sensorTemperatureRotate.length;
    }
}
