/*
 * Draws an interactive temperature overlay on a translucent SurfaceView. Touches add, drag, resize
 * or drop points, lines and rectangles according to temperatureRegionMode; the shapes are kept in
 * view pixels in three capped lists under regionLock and traced onto regionBitmap. A loop started
 * by startThread takes each two-byte-per-pixel frame from the SpiDualView camera, orients it to
 * the stored MMKV settings, loads it into LibIRTemp and samples each shape after dividing by
 * xscale and yscale. Each pass composes shapes, dots and values into regionAndValueBitmap and
 * posts it to the surface. setImageSize must run before the first measure and before startThread.
 */
package com.dalvitro.spi.base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.GestureDectorMode;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.util.BaseTempUtil;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.ijpeglibrary.util.TempMeasure;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.sdkisp.LibIRProcess.ImageRes_t;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.sdkisp.LibIRTemp.TemperatureSampleResult;
import com.dalvitro.iruvc.utils.CommonParams.IRPROCSRCFMTType;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.TempSetHelper;
import com.dalvitro.spi.base.bean.TempSetInfo;
import com.dalvitro.spi.base.camera.SpiDualView;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Besides the surface callbacks, it receives two edit callbacks: onItemClick from
 * TemperatureViewUtil, and onTempSetConfirm from the setting dialog.
 */
public class TemperatureView extends SurfaceView implements SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener {
    /**
     * Read by initView for the two orientation keys, and by the long-press runnable for the
     * TEMP_MEAS_PRO_MODE flag, which defaults to false.
     */
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * actionMode is chosen on ACTION_DOWN. It is INSERT when the press hits no stored shape and
     * MOVE when it hits one. The MOVE and UP branches then use it to draw a new shape or drag the
     * held one.
     */
    private static final int ACTION_MODE_INSERT = 0;
    private static final int ACTION_MODE_MOVE = 1;

    /**
     * Values of lineMovePoint, which tells the drag code which endpoint follows the finger when
     * lineMoveType is LINE_MOVE_POINT.
     */
    private static final int LINE_START = 0;
    private static final int LINE_END = 1;

    /**
     * The corner codes and the edge codes share the values 0 to 3, but they live in separate
     * fields (rectangleMoveCorner and rectangleMoveEdge). Which field is read depends on
     * rectangleMoveType, so the shared values never clash.
     */
    private static final int RECTANGLE_LEFT_TOP_CORNER = 0;
    private static final int RECTANGLE_RIGHT_TOP_CORNER = 1;
    private static final int RECTANGLE_RIGHT_BOTTOM_CORNER = 2;
    private static final int RECTANGLE_LEFT_BOTTOM_CORNER = 3;
    private static final int RECTANGLE_LEFT_EDGE = 0;
    private static final int RECTANGLE_TOP_EDGE = 1;
    private static final int RECTANGLE_RIGHT_EDGE = 2;
    private static final int RECTANGLE_BOTTOM_EDGE = 3;

    /**
     * Values of lineMoveType. ENTIRE shifts both endpoints by the finger offset, and POINT shifts
     * only the endpoint named by lineMovePoint.
     */
    private static final int LINE_MOVE_ENTIRE = 0;
    private static final int LINE_MOVE_POINT = 1;

    /**
     * Values of rectangleMoveType, picked on ACTION_DOWN from where the press falls relative to
     * the rectangle's corners and edges.
     */
    private static final int RECTANGLE_MOVE_ENTIRE = 0;
    private static final int RECTANGLE_MOVE_EDGE = 1;
    private static final int RECTANGLE_MOVE_CORNER = 2;

    /**
     * Divided by 8.0 in initView, so the white outline stroke is dp2px(1.0), one
     * density-independent pixel wide.
     */
    private final int STROKE_WIDTH = 8;
    private final int TEXT_SIZE = 14;
    private final int RED_TEXT_SIZE = 16;
    /**
     * Half-length in raw pixels of each arm of the crosshair that drawPoint draws, so a point
     * marker spans 64 px across.
     */
    private final int POINT_SIZE = 32;
    private final int TEXT_POINT_MARGIN = 4;
    /**
     * Halved in initView, so the blue and red dot paints stroke 8dp. With round caps, drawDot
     * therefore paints a disc about 8dp wide.
     */
    private final int DOT_RADIUS = 16;
    /**
     * Hit window in raw pixels on each side of a corner, edge, endpoint or point, so a target is
     * caught within a 96 px wide band. A release must also travel farther than this before an
     * insert or move takes effect.
     */
    private final int TOUCH_TOLERANCE = 48;
    /**
     * Inset in raw pixels used when clamping positions. Example with viewWidth 1080: an x of 3
     * becomes 8, and an x of 1090 becomes 1072.
     */
    private static final int PIXCOUNT = 8;

    private final int POINT_MAX_COUNT = 3;
    private final int LINE_MAX_COUNT = 3;
    /**
     * Not final, because setOperationStatus switches it between 3 and 1. The point and line caps
     * stay at 3.
     */
    private int RECTANGLE_MAX_COUNT = 3;
    /**
     * Selects, together with isTemoMode, which overlay the temperature loop draws. When true and
     * isTemoMode is false, the loop samples the user's shapes; otherwise it shows the whole-frame
     * readings.
     */
    private boolean mOperationStatus;

    public static final boolean OPERATION_STATUS_EASY = false;
    public static final boolean OPERATION_STATUS_PRO = true;

    /**
     * startX and startY hold the ACTION_DOWN position and stay fixed for the gesture. endX and
     * endY hold the latest position, clamped to the view inset in most branches. Drag offsets are
     * always end minus start.
     */
    private float startX, startY, endX, endY;
    /**
     * regionBitmap holds only the white shape outlines in view pixels. regionAndValueBitmap is
     * rebuilt each loop pass from regionBitmap plus dots, labels and values, and is what the
     * surface shows.
     */
    private Bitmap regionBitmap, regionAndValueBitmap;
    /**
     * surfaceViewCanvas is a single field written by both the touch handlers and the temperature
     * thread, each time holding the canvas returned by lockCanvas until unlockCanvasAndPost.
     */
    private Canvas regionCanvas, regionAndValueCanvas, surfaceViewCanvas;
    private Paint whitePait, bluePointPaint, redPointPaint, redTextPaint;
    private Context mContext;
    private SpiDualView spiDualView;
    /**
     * Drag state written on ACTION_DOWN and read by the following MOVE and UP events of the same
     * gesture.
     */
    private int actionMode, rectangleMoveType, rectangleMoveEdge, rectangleMoveCorner;
    private int lineMoveType, lineMovePoint;
    /**
     * View pixels per image pixel, set in onMeasure. Example: a 1080 px wide view over a 256 px
     * wide image gives xscale 4.21875, so view x 540 maps to image x 128.
     */
    private float xscale = 0.0f, yscale = 0.0f;
    private int viewWidth = 0, viewHeight = 0;
    /**
     * Guards the three shape lists and the region bitmaps between the UI thread (touch edits,
     * clear) and the temperature thread (sampling and composing).
     */
    private Object regionLock = new Object();
    /**
     * Shapes are stored in view pixels, not image pixels. Conversion to image pixels happens only
     * when the loop samples them.
     */
    private ArrayList<PointView> mPontsList = new ArrayList<>();
    private ArrayList<LineView> mLinesList = new ArrayList<>();
    private ArrayList<RectView> mRectangleList = new ArrayList<>();
    /**
     * Reused text buffers for the line, point and rectangle result columns; drawTemperatureResult
     * empties and refills them on every pass.
     */
    private StringBuffer line, point, rect;
    private StaticLayout lineSL, pointSL, rectSL;
    /**
     * Rebuilt by the loop on every region-mode pass. Being copy-on-write, it can be iterated by
     * the UI thread (long press, onTempSetConfirm) while the loop replaces its contents.
     */
    private CopyOnWriteArrayList<TemperatureResult> mTemperatureResult = new CopyOnWriteArrayList<>();
    private TextPaint lprPaint;
    /**
     * Column width in dp for each result text block. It is also passed to the long-press handler
     * so the dialog can line up with the columns.
     */
    private int textWidth = 110;
    private ViewSource viewSource;
    private LibIRTemp irtemp;
    /**
     * Whole-frame extremes from the latest pass, written by the temperature thread and read
     * through the getters and the change listener.
     */
    private float maxTemperature, minTemperature;
    private float mStartX, mStartY;
    private SynchronizedBitmap syncimage;
    /**
     * sensorTemperatureRotate receives the raw frame from the camera, and sensorTemp holds the
     * oriented copy given to LibIRTemp. Each is imageWidth * imageHeight * 2 bytes; for example
     * 256 x 192 gives 98304 bytes.
     */
    private byte sensorTemperatureRotate[], sensorTemp[];
    private ImageRes_t imageRes;
    public Thread temperatureThread;
    private int imageWidth;
    private int imageHeight;
    /**
     * While false, the loop sleeps in 333 ms steps without reading frames. pause and resume flip
     * it; startThread sets it before starting.
     */
    private boolean runflag = false;
    private Paint paint;
    private LoadViewState loadViewState;
    private Handler mHandler = new Handler();

    /**
     * Counts of point, line and rectangle results. They are recomputed from result labels by the
     * long-press runnable and by drawTemperatureResult before use.
     */
    private int lineCou = 0, pointCou = 0, rectCou = 0;
    /**
     * Thresholds for dealGestures. A swipe or pinch is reported only after more than 50 ms since
     * the last report and more than 15 px of change.
     */
    private final int MIN_MOVE_DISTANCE = 15;
    private final int MIN_MOVE_TIME = 50;
    private long mStartTime;
    /**
     * Baseline distance between the first two fingers. Zero means no baseline yet, so the next
     * two-finger move only records it; ACTION_DOWN resets it.
     */
    private float mFingerSpace;
    private boolean isAlignEnabled = false;
    /**
     * Set by ClearDraw and reset by onTouchEvent and by each loop pass. The loop and
     * drawTemperatureResult check it to repeat a clear that raced with a frame.
     */
    private boolean isCleared;

    /**
     * Heights in pixels of the point text column at 0, 1, 2 and 3 points, recorded in
     * drawTemperatureResult. Their differences from pointHeight0 go to the long-press handler, and
     * pointDivider is the estimated height of one entry used to fill heights never observed.
     */
    private int pointHeight0 = 50, pointHeight1 = 0, pointHeight2 = 0, pointHeight3 = 0, pointDivider = 0;
    /**
     * Same as the point heights, but shared by the line and rectangle columns. Rectangle heights
     * overwrite the line heights at indexes 1 to 3 when rectangles are present.
     */
    private int lineRectHeight0 = 50, lineRectHeight1 = 0, lineRectHeight2 = 0, lineRectHeight3 = 0, lineRectDivider = 0;
    /**
     * Half-length in pixels of each arm of the centre crosshair drawn in the whole-frame overlay.
     */
    private int cross_len = 20;

    private GestureDectorListener mGestureDectorListener;
    public OnTempInfoChangeListener onTempInfoChangeListener;
    private BaseTempUtil.GlobalMaxAndMinTempListener globalMaxAndMinTempListener;
    private OrientationDetector.RefreshUIListener mRefreshUIListener;
    /**
     * Set in dispatchTouchEvent and read by the long-press runnable: isReleased becomes true on
     * ACTION_UP, and isMoved once the finger passes the touch slop.
     */
    private boolean isMoved, isReleased;

    //region type
    public static int REGION_MODE_NONE = 0;
    /**
     * Public static and non-final, so the mode values are shared by all instances.
     * setTemperatureRegionMode stores one of them; NONE disables shape editing in onTouchEvent.
     */
    public static int REGION_MODE_POINT = 1;
    public static int REGION_MODE_LINE = 2;
    public static int REGION_MODE_RECTANGLE = 3;
    private int temperatureRegionMode;
    /**
     * Both runnables are built in initView. onDestroy sets operateLongPressRunnable to null, so
     * any post made afterwards carries a null runnable.
     */
    private Runnable operateLongPressRunnable, runnable;

    /**
     * The listener is called from dealGestures only while isAlignEnabled is true.
     */
    public void setGestureDectorListener(GestureDectorListener mGestureDectorListener) {
        this.mGestureDectorListener = mGestureDectorListener;
    }


    public void setGlobalMaxAndMinTempListener(BaseTempUtil.GlobalMaxAndMinTempListener globalMaxAndMinTempListener) {
        this.globalMaxAndMinTempListener = globalMaxAndMinTempListener;
    }

    /**
     * Supplies the screen rotation that the loop and the long-press runnable turn into a text
     * angle with OrientationDegreeUtil.
     */
    public void setRefreshUIListener(OrientationDetector.RefreshUIListener mRefreshUIListener) {
        this.mRefreshUIListener = mRefreshUIListener;
    }

    /**
     * Delegates to the three-argument constructor, which already runs initView, and then runs
     * initView once more.
     */
    public TemperatureView(Context context) {
        this(context, null, 0);
        initView(context);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView(context);
    }

    /**
     * Runs initView, which registers the surface callback and builds the paints and both
     * runnables. The scale factors and buffers wait for onMeasure.
     */
    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sets the user text of the shape at position in the list for mode. The index is used
     * directly, so it must be within that list's current size, or get throws.
     */
    @Override
    public void onItemClick(TempInfoMode mode, int position, String content) {
        switch (mode) {
            case POINT:
                mPontsList.get(position).setmContent(content);
                break;
            case LINE:
                mLinesList.get(position).setmContent(content);
                break;
            case RECTANGLE:
                mRectangleList.get(position).setmContent(content);
                break;
        }
    }

    /**
     * Derives the scale factors and allocates the drawing and temperature buffers from the padded
     * size. It must see the image size from setImageSize first: with imageWidth 0, xscale becomes
     * Infinity and both byte buffers come out empty.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize, widthSize;
        widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int viewWidth = widthSize - (getPaddingLeft() + getPaddingRight());
        int viewHeight = heightSize - (getPaddingTop() + getPaddingBottom());
        // Float division. Example: a 1080 x 810 content area over a 256 x 192 image gives xscale
        // 4.21875 and yscale also 4.21875.
        xscale = (float) viewWidth / (float) imageWidth;
        yscale = (float) viewHeight / (float) imageHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // The two bitmaps are created only on the first measure with a positive size, so a later
        // size change keeps the first bitmaps; only setBitmap later rebuilds regionBitmap at the
        // current size.
        if (null == regionBitmap && this.viewWidth > 0 && this.viewHeight > 0) {
            regionBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
            regionCanvas = new Canvas(regionBitmap);
        }

        if (null == regionAndValueBitmap && this.viewWidth > 0 && this.viewHeight > 0) {
            regionAndValueBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
            regionAndValueCanvas = new Canvas(regionAndValueBitmap);
        }
        // Reallocated on every measure, two bytes per image pixel, replacing any array the loop
        // held before.
        sensorTemperatureRotate = new byte[imageWidth * imageHeight * 2];
        sensorTemp = new byte[imageWidth * imageHeight * 2];

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Placing the surface in the media overlay layer with a translucent format lets the
     * transparent pixels cleared on each draw show the camera surface beneath.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i("TemperatureView->surfaceCreated");
        setZOrderMediaOverlay(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i("TemperatureView->surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i("TemperatureView ->surfaceDestroyed");
    }

    private int mLastMotionX = 0;
    private int mLastMotionY = 0;

    /**
     * Long-press detection runs here, before onTouchEvent, so it works in every region mode.
     * ACTION_DOWN schedules the long-press runnable 500 ms ahead; moving past the touch slop or
     * lifting cancels it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int xPosition = (int) event.getX();
        final int yPosition = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = xPosition;
                mLastMotionY = yPosition;
                isReleased = false;
                isMoved = false;
                // The runnable checks isReleased and isMoved again when it fires, so a cancel that
                // arrives late still blocks it.
                postDelayed(operateLongPressRunnable, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isMoved) {
                    break;
                }
                if (Math.abs(mLastMotionX - xPosition) > ViewConfiguration.getTouchSlop()
                        || Math.abs(mLastMotionY - yPosition) > ViewConfiguration.getTouchSlop()) {
                    // Treat the touch as a move only once it exceeds the touch slop.
                    isMoved = true;
                    removeCallbacks(operateLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Marks the release before removing the callback, covering a runnable that is
                // already about to run.
                isReleased = true;
                removeCallbacks(operateLongPressRunnable);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * First reports swipe and pinch gestures when alignment is on, then edits shapes according to
     * temperatureRegionMode. Each mode returns true from DOWN and MOVE to keep receiving the
     * gesture, and false from UP. REGION_MODE_NONE always returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This switch masks the action, so secondary pointers are seen. The shape branches below
        // compare the raw action, so pointer-down and pointer-up events fall to their final else
        // and return false.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (null != mGestureDectorListener && isAlignEnabled) {
                    mStartX = event.getX();
                    mStartY = event.getY();
                    mStartTime = System.currentTimeMillis();
                    mFingerSpace = 0f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (null != mGestureDectorListener && isAlignEnabled) {
                    dealGestures(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacksAndMessages(null);
                break;
        }
        // Any touch cancels a pending clear repeat, since the user is editing again.
        isCleared = false;
        // Rectangle mode on ACTION_DOWN. Hitting a stored rectangle (within TOUCH_TOLERANCE around
        // it) starts a move; otherwise the press starts a new rectangle.
        if (temperatureRegionMode == REGION_MODE_RECTANGLE) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                LogUtils.i("TemperatureView->REGION_MODE_RECTANGLE->ACTION_DOWN");
                startX = event.getX();
                startY = event.getY();
                RectView Rectview = getRectangleView(new Point((int) startX, (int) startY));
                // getRectangleView returns an empty Rect sentinel when nothing is hit, so equality
                // with new Rect() selects insert.
                if (Rectview.getmRect().equals(new Rect())) {
                    actionMode = ACTION_MODE_INSERT;
                    LogUtils.i("TemperatureView->REGION_MODE_RECTANGLE->ACTION_MODE_INSERT");
                } else {
                    actionMode = ACTION_MODE_MOVE;
                    LogUtils.i("TemperatureView->REGION_MODE_RECTANGLE->ACTION_MODE_MOVE");
                    movingRectangle = Rectview;
                    // Corners are tested before edges, and edges before the whole body. Example
                    // with the rectangle 100,100,300,200: a press at (110,190) is within 48 px of
                    // left and bottom, giving the left-bottom corner; (110,150) is 50 px from both
                    // top and bottom, giving the left edge; (200,150) drags the entire rectangle.
                    if ((startX > (Rectview.getmRect().left - TOUCH_TOLERANCE)) && (startX < (Rectview.getmRect().left + TOUCH_TOLERANCE)) && (startY > (Rectview.getmRect().top - TOUCH_TOLERANCE)) && (startY < (Rectview.getmRect().top + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_LEFT_TOP_CORNER;
                    } else if ((startX > (Rectview.getmRect().right - TOUCH_TOLERANCE)) && (startX < (Rectview.getmRect().right + TOUCH_TOLERANCE)) && (startY > (Rectview.getmRect().top - TOUCH_TOLERANCE)) && (startY < (Rectview.getmRect().top + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_RIGHT_TOP_CORNER;
                    } else if ((startX > (Rectview.getmRect().right - TOUCH_TOLERANCE)) && (startX < (Rectview.getmRect().right + TOUCH_TOLERANCE)) && (startY > (Rectview.getmRect().bottom - TOUCH_TOLERANCE)) && (startY < (Rectview.getmRect().bottom + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_RIGHT_BOTTOM_CORNER;
                    } else if ((startX > (Rectview.getmRect().left - TOUCH_TOLERANCE)) && (startX < (Rectview.getmRect().left + TOUCH_TOLERANCE)) && (startY > (Rectview.getmRect().bottom - TOUCH_TOLERANCE)) && (startY < (Rectview.getmRect().bottom + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_CORNER;
                        rectangleMoveCorner = RECTANGLE_LEFT_BOTTOM_CORNER;
                    } else if ((startX > (Rectview.getmRect().left - TOUCH_TOLERANCE)) && (startX < (Rectview.getmRect().left + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_LEFT_EDGE;
                    } else if ((startY > (Rectview.getmRect().top - TOUCH_TOLERANCE)) && (startY < (Rectview.getmRect().top + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_TOP_EDGE;
                    } else if ((startX > (Rectview.getmRect().right - TOUCH_TOLERANCE)) && (startX < (Rectview.getmRect().right + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_RIGHT_EDGE;
                    } else if ((startY > (Rectview.getmRect().bottom - TOUCH_TOLERANCE)) && (startY < (Rectview.getmRect().bottom + TOUCH_TOLERANCE))) {
                        rectangleMoveType = RECTANGLE_MOVE_EDGE;
                        rectangleMoveEdge = RECTANGLE_BOTTOM_EDGE;
                    } else {
                        rectangleMoveType = RECTANGLE_MOVE_ENTIRE;
                    }

                    // The held rectangle leaves the list, so setBitmap redraws regionBitmap
                    // without it and the drag preview appears only on the surface. It is added
                    // back on ACTION_UP only if the release moved farther than TOUCH_TOLERANCE, so
                    // a tap or short drag leaves it removed.
                    synchronized (regionLock) {
                        deleteRectangle(Rectview);
                    }
                    // If the surface cannot be locked, the event is refused. The rectangle has
                    // still been removed from the list at this point.
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    setBitmap();
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawRectangle(surfaceViewCanvas, whitePait, Rectview.getmRect().left, Rectview.getmRect().top, Rectview.getmRect().right, Rectview.getmRect().bottom);

                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                endX = event.getX();
                endY = event.getY();
                // Insert preview: the free corner follows the finger, clamped to the PIXCOUNT
                // inset, while startX and startY stay as pressed. Nothing is stored until
                // ACTION_UP.
                if (actionMode == ACTION_MODE_INSERT) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas != null) {
                        if (endX < PIXCOUNT) {
                            endX = PIXCOUNT;
                        } else if (endX >= viewWidth) {
                            endX = viewWidth - PIXCOUNT;
                        }

                        if (endY < PIXCOUNT) {
                            endY = PIXCOUNT;
                        } else if (endY >= viewHeight) {
                            endY = viewHeight - PIXCOUNT;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        drawRectangle(surfaceViewCanvas, whitePait, startX, startY, endX, endY);
                        this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                } else if (actionMode == ACTION_MODE_MOVE) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    // dx and dy are measured from the press point, not from the previous move
                    // event, so each frame redraws from the rectangle's stored bounds. The preview
                    // clamps to 0 and the view size, not to the PIXCOUNT inset used on release.
                    float dx = endX - startX;
                    float dy = endY - startY;

                    float left, top, right, bottom;

                    if ((movingRectangle.getmRect().left + dx) < 0) {
                        left = 0;
                    } else {
                        left = movingRectangle.getmRect().left + dx;
                    }

                    if ((movingRectangle.getmRect().top + dy) < 0) {
                        top = 0;
                    } else {
                        top = movingRectangle.getmRect().top + dy;
                    }

                    if ((movingRectangle.getmRect().right + dx) > viewWidth) {
                        right = viewWidth;
                    } else {
                        right = movingRectangle.getmRect().right + dx;
                    }

                    if ((movingRectangle.getmRect().bottom + dy) > viewHeight) {
                        bottom = viewHeight;
                    } else {
                        bottom = movingRectangle.getmRect().bottom + dy;
                    }

                    // Only the sides named by the move type take the shifted values; the other
                    // sides are read from movingRectangle's stored Rect. A side dragged past its
                    // opposite is drawn crossed here and sorted only on release.
                    if (rectangleMoveType == RECTANGLE_MOVE_ENTIRE) {
                        drawRectangle(surfaceViewCanvas, whitePait, left, top, right, bottom);
                    }

                    if (rectangleMoveType == RECTANGLE_MOVE_EDGE) {
                        if (rectangleMoveEdge == RECTANGLE_LEFT_EDGE) {
                            drawRectangle(surfaceViewCanvas, whitePait, left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                        }

                        if (rectangleMoveEdge == RECTANGLE_TOP_EDGE) {
                            drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                        }

                        if (rectangleMoveEdge == RECTANGLE_RIGHT_EDGE) {
                            drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, right, movingRectangle.getmRect().bottom);
                        }

                        if (rectangleMoveEdge == RECTANGLE_BOTTOM_EDGE) {
                            drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, bottom);
                        }
                    }

                    if (rectangleMoveType == RECTANGLE_MOVE_CORNER) {
                        if (rectangleMoveCorner == RECTANGLE_LEFT_TOP_CORNER) {
                            drawRectangle(surfaceViewCanvas, whitePait, left, top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                        }

                        if (rectangleMoveCorner == RECTANGLE_RIGHT_TOP_CORNER) {
                            drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, top, right, movingRectangle.getmRect().bottom);
                        }

                        if (rectangleMoveCorner == RECTANGLE_RIGHT_BOTTOM_CORNER) {
                            drawRectangle(surfaceViewCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, right, bottom);
                        }

                        if (rectangleMoveCorner == RECTANGLE_LEFT_BOTTOM_CORNER) {
                            drawRectangle(surfaceViewCanvas, whitePait, left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, bottom);
                        }
                    }

                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release, the end point is clamped to the PIXCOUNT inset before the rectangle
                // is inserted or moved.
                LogUtils.i("TemperatureView->REGION_MODE_RECTANGLE->ACTION_UP actionMode = " + actionMode);
                endX = event.getX();
                endY = event.getY();

                if (endX < PIXCOUNT) {
                    endX = PIXCOUNT;
                } else if (endX >= viewWidth) {
                    endX = viewWidth - PIXCOUNT;
                }

                if (endY < PIXCOUNT) {
                    endY = PIXCOUNT;
                } else if (endY >= viewHeight) {
                    endY = viewHeight - PIXCOUNT;
                }

                if (actionMode == ACTION_MODE_INSERT) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;
                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // A drag of no more than 48 px on both axes adds nothing, so a stray tap does
                    // not create a tiny rectangle. The min and max calls below sort the corners,
                    // whichever way the drag went.
                    if (Math.abs(endX - startX) > TOUCH_TOLERANCE || Math.abs(endY - startY) > TOUCH_TOLERANCE) {
                        LogUtils.i("AACTION_UP->CTION_MODE_INSERT 1");
                        int left = (int) Math.min(startX, endX);
                        int right = (int) Math.max(startX, endX);
                        int top = (int) Math.min(startY, endY);
                        int bottom = (int) Math.max(startY, endY);
                        // Below the cap, the new rectangle is appended and traced straight onto
                        // regionBitmap. At the cap, addRectangle drops the oldest, so regionBitmap
                        // is rebuilt with setBitmap to remove it.
                        if (mRectangleList.size() < RECTANGLE_MAX_COUNT) {
                            LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                            synchronized (regionLock) {
                                LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                                addRectangle(new RectView(TemperatureViewUtil.getRectLabel(mRectangleList), new Rect(left, top, right, bottom)));
                            }
                            drawRectangle(regionCanvas, whitePait, startX, startY, endX, endY);
                        } else {
                            LogUtils.i("AACTION_UP->CTION_MODE_INSERT 3");
                            synchronized (regionLock) {
                                addRectangle(new RectView(TemperatureViewUtil.getRectLabel(mRectangleList), new Rect(left, top, right, bottom)));
                            }
                            setBitmap();
                        }
                    }

                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // Each side is clamped inside the PIXCOUNT inset on both ends. Example with
                    // viewWidth 1080: left 1000 with dx 200 becomes 1072, and right 50 with dx -60
                    // becomes 8.
                    float dx = endX - startX;
                    float dy = endY - startY;

                    float left, top, right, bottom;

                    if ((movingRectangle.getmRect().left + dx) < PIXCOUNT) {
                        left = PIXCOUNT;
                    } else {
                        left = movingRectangle.getmRect().left + dx;
                    }

                    if (left >= viewWidth) {
                        left = viewWidth - PIXCOUNT;
                    }

                    if ((movingRectangle.getmRect().top + dy) < PIXCOUNT) {
                        top = PIXCOUNT;
                    } else {
                        top = movingRectangle.getmRect().top + dy;
                    }

                    if (top >= viewHeight) {
                        top = viewHeight - PIXCOUNT;
                    }

                    if ((movingRectangle.getmRect().right + dx) > viewWidth) {
                        right = viewWidth - PIXCOUNT;
                    } else {
                        right = movingRectangle.getmRect().right + dx;
                    }

                    if (right < PIXCOUNT) {
                        right = PIXCOUNT;
                    }

                    if ((movingRectangle.getmRect().bottom + dy) > viewHeight) {
                        bottom = viewHeight - PIXCOUNT;
                    } else {
                        bottom = movingRectangle.getmRect().bottom + dy;
                    }
                    if (bottom < PIXCOUNT) {
                        bottom = PIXCOUNT;
                    }
                    // Below this threshold, nothing is re-added, so the rectangle removed on
                    // ACTION_DOWN stays removed.
                    if (Math.abs(dx) > TOUCH_TOLERANCE || Math.abs(dy) > TOUCH_TOLERANCE) {
                        // The whole rectangle is re-added under its old label with all four sides
                        // shifted and clamped.
                        if (rectangleMoveType == RECTANGLE_MOVE_ENTIRE) {
                            drawRectangle(regionCanvas, whitePait, left, top, right, bottom);
                            synchronized (regionLock) {
                                addRectangle(new RectView(movingRectangle.getmLabel(), new Rect((int) left, (int) top, (int) right, (int) bottom)));
                            }
                        }

                        if (rectangleMoveType == RECTANGLE_MOVE_EDGE) {
                            if (rectangleMoveEdge == RECTANGLE_LEFT_EDGE) {
                                // When clamping makes the computed left and right equal, left is
                                // pulled back by PIXCOUNT so that it differs from right.
                                if (left == right) {
                                    left = left - PIXCOUNT;
                                }

                                // The new left is written into movingRectangle's own Rect. If it
                                // passes the right side, the two are swapped. Example: left 100
                                // and right 300 dragged left-edge by +250 gives left 350, which
                                // swaps to left 300 and right 350. A copy of that Rect is then
                                // stored.
                                movingRectangle.getmRect().left = (int) left;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int left_ = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = left_;
                                }

                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }

                            if (rectangleMoveEdge == RECTANGLE_TOP_EDGE) {
                                if (top == bottom) {
                                    top = top - PIXCOUNT;
                                }

                                movingRectangle.getmRect().top = (int) top;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int top_ = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = top_;
                                }

                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }

                            if (rectangleMoveEdge == RECTANGLE_RIGHT_EDGE) {
                                if (left == right) {
                                    right = right + PIXCOUNT;
                                }

                                movingRectangle.getmRect().right = (int) right;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int left_ = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = left_;
                                }

                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }

                            if (rectangleMoveEdge == RECTANGLE_BOTTOM_EDGE) {
                                if (top == bottom) {
                                    bottom = bottom + PIXCOUNT;
                                }

                                movingRectangle.getmRect().bottom = (int) bottom;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int top_ = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = top_;
                                }

                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                        }

                        // Corner drags set two sides and sort each pair the same way as edge
                        // drags, then store a copy under the old label.
                        if (rectangleMoveType == RECTANGLE_MOVE_CORNER) {
                            if (rectangleMoveCorner == RECTANGLE_LEFT_TOP_CORNER) {
                                movingRectangle.getmRect().left = (int) left;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int left_ = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = left_;
                                }
                                movingRectangle.getmRect().top = (int) top;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int top_ = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = top_;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }

                            if (rectangleMoveCorner == RECTANGLE_RIGHT_TOP_CORNER) {
                                movingRectangle.getmRect().right = (int) right;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int left_ = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = left_;
                                }
                                movingRectangle.getmRect().top = (int) top;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int top_ = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = top_;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }

                            if (rectangleMoveCorner == RECTANGLE_RIGHT_BOTTOM_CORNER) {
                                movingRectangle.getmRect().right = (int) right;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int left_ = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = left_;
                                }
                                movingRectangle.getmRect().bottom = (int) bottom;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int top_ = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = top_;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }

                            if (rectangleMoveCorner == RECTANGLE_LEFT_BOTTOM_CORNER) {
                                movingRectangle.getmRect().left = (int) left;
                                if (movingRectangle.getmRect().right < movingRectangle.getmRect().left) {
                                    int left_ = movingRectangle.getmRect().left;
                                    movingRectangle.getmRect().left = movingRectangle.getmRect().right;
                                    movingRectangle.getmRect().right = left_;
                                }
                                movingRectangle.getmRect().bottom = (int) bottom;
                                if (movingRectangle.getmRect().bottom < movingRectangle.getmRect().top) {
                                    int top_ = movingRectangle.getmRect().bottom;
                                    movingRectangle.getmRect().bottom = movingRectangle.getmRect().top;
                                    movingRectangle.getmRect().top = top_;
                                }
                                drawRectangle(regionCanvas, whitePait, movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom);
                                synchronized (regionLock) {
                                    addRectangle(new RectView(movingRectangle.getmLabel(), new Rect(movingRectangle.getmRect().left, movingRectangle.getmRect().top, movingRectangle.getmRect().right, movingRectangle.getmRect().bottom)));
                                }
                            }
                        }
                    }

                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
                // UP returns false whether or not a shape changed.
                return false;
            } else {
                return false;
            }

            // Reached after DOWN and MOVE, so the rectangle gesture keeps its event stream.
            return true;
        } else if (temperatureRegionMode == REGION_MODE_LINE) {
            // Line mode on ACTION_DOWN. Hitting a stored line starts a move, and an empty spot
            // starts a new line. Unlike rectangles, the insert path draws nothing until the finger
            // moves.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
                LineView LineView = getLineView(new Point((int) startX, (int) startY));
                // getLineView's sentinel carries a Line with null endpoints, so a hit is
                // recognized by both endpoints being set.
                if ((LineView.getmLine().start != null) && (LineView.getmLine().end != null)) {
                    actionMode = ACTION_MODE_MOVE;
                    movingLine = LineView;
                    // Endpoints are tested before the body. A press within 48 px of start on both
                    // axes drags start, near end drags end, and anywhere else along the line
                    // shifts the whole line.
                    if ((startX > (LineView.getmLine().start.x - TOUCH_TOLERANCE)) && (startX < (LineView.getmLine().start.x + TOUCH_TOLERANCE)) && (startY > (LineView.getmLine().start.y - TOUCH_TOLERANCE)) && (startY < (LineView.getmLine().start.y + TOUCH_TOLERANCE))) {
                        lineMoveType = LINE_MOVE_POINT;
                        lineMovePoint = LINE_START;
                    } else if ((startX > (LineView.getmLine().end.x - TOUCH_TOLERANCE)) && (startX < (LineView.getmLine().end.x + TOUCH_TOLERANCE)) && (startY > (LineView.getmLine().end.y - TOUCH_TOLERANCE)) && (startY < (LineView.getmLine().end.y + TOUCH_TOLERANCE))) {
                        lineMoveType = LINE_MOVE_POINT;
                        lineMovePoint = LINE_END;
                    } else {
                        lineMoveType = LINE_MOVE_ENTIRE;
                    }
                    // As with rectangles, the line leaves the list while held. It returns only if
                    // the release moves farther than TOUCH_TOLERANCE.
                    synchronized (regionLock) {
                        deleteLine(LineView);
                    }
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    setBitmap();
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawLine(surfaceViewCanvas, whitePait, LineView.getmLine().start.x, LineView.getmLine().start.y, LineView.getmLine().end.x, LineView.getmLine().end.y);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                } else {
                    actionMode = ACTION_MODE_INSERT;
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Unlike rectangle mode, line mode clamps the finger position to the inset for
                // both insert and move previews.
                endX = event.getX();
                endY = event.getY();
                if (endX < PIXCOUNT) {
                    endX = PIXCOUNT;
                } else if (endX >= viewWidth) {
                    endX = viewWidth - PIXCOUNT;
                }

                if (endY < PIXCOUNT) {
                    endY = PIXCOUNT;
                } else if (endY >= viewHeight) {
                    endY = viewHeight - PIXCOUNT;
                }
                if (actionMode == ACTION_MODE_INSERT) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawLine(surfaceViewCanvas, whitePait, startX, startY, endX, endY);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    float dx = endX - startX;
                    float dy = endY - startY;
                    // Each endpoint is clamped on its own, so pushing a line against an edge
                    // changes its shape. Example with viewWidth 1080: endpoints at x 900 and 1000
                    // shifted by 150 become 1050 and 1072.
                    if (lineMoveType == LINE_MOVE_ENTIRE) {
                        float startXMove = movingLine.getmLine().start.x + dx;
                        float startYMove = movingLine.getmLine().start.y + dy;
                        float endXMove = movingLine.getmLine().end.x + dx;
                        float endYMove = movingLine.getmLine().end.y + dy;

                        if (startXMove < PIXCOUNT) {
                            startXMove = PIXCOUNT;
                        } else if (startXMove >= viewWidth) {
                            startXMove = viewWidth - PIXCOUNT;
                        }

                        if (startYMove < PIXCOUNT) {
                            startYMove = PIXCOUNT;
                        } else if (startYMove >= viewHeight) {
                            startYMove = viewHeight - PIXCOUNT;
                        }

                        if (endXMove < PIXCOUNT) {
                            endXMove = PIXCOUNT;
                        } else if (endXMove >= viewWidth) {
                            endXMove = viewWidth - PIXCOUNT;
                        }

                        if (endYMove < PIXCOUNT) {
                            endYMove = PIXCOUNT;
                        } else if (endYMove >= viewHeight) {
                            endYMove = viewHeight - PIXCOUNT;
                        }
                        drawLine(surfaceViewCanvas, whitePait, startXMove, startYMove, endXMove, endYMove);
                    } else if (lineMoveType == LINE_MOVE_POINT) {
                        if (lineMovePoint == LINE_START) {
                            float startXMove = movingLine.getmLine().start.x + dx;
                            float startYMove = movingLine.getmLine().start.y + dy;
                            float endXMove = movingLine.getmLine().end.x;
                            float endYMove = movingLine.getmLine().end.y;

                            if (startXMove < PIXCOUNT) {
                                startXMove = PIXCOUNT;
                            } else if (startXMove >= viewWidth) {
                                startXMove = viewWidth - PIXCOUNT;
                            }

                            if (startYMove < PIXCOUNT) {
                                startYMove = PIXCOUNT;
                            } else if (startYMove >= viewHeight) {
                                startYMove = viewHeight - PIXCOUNT;
                            }

                            if (endXMove < PIXCOUNT) {
                                endXMove = PIXCOUNT;
                            } else if (endXMove >= viewWidth) {
                                endXMove = viewWidth - PIXCOUNT;
                            }

                            if (endYMove < PIXCOUNT) {
                                endYMove = PIXCOUNT;
                            } else if (endYMove >= viewHeight) {
                                endYMove = viewHeight - PIXCOUNT;
                            }

                            drawLine(surfaceViewCanvas, whitePait, startXMove, startYMove, endXMove, endYMove);
                        } else if (lineMovePoint == LINE_END) {
                            float startXMove = movingLine.getmLine().start.x;
                            float startYMove = movingLine.getmLine().start.y;
                            float endXMove = movingLine.getmLine().end.x + dx;
                            float endYMove = movingLine.getmLine().end.y + dy;

                            if (startXMove < PIXCOUNT) {
                                startXMove = PIXCOUNT;
                            } else if (startXMove >= viewWidth) {
                                startXMove = viewWidth - PIXCOUNT;
                            }

                            if (startYMove < PIXCOUNT) {
                                startYMove = PIXCOUNT;
                            } else if (startYMove >= viewHeight) {
                                startYMove = viewHeight - PIXCOUNT;
                            }

                            if (endXMove < PIXCOUNT) {
                                endXMove = PIXCOUNT;
                            } else if (endXMove >= viewWidth) {
                                endXMove = viewWidth - PIXCOUNT;
                            }

                            if (endYMove < PIXCOUNT) {
                                endYMove = PIXCOUNT;
                            } else if (endYMove >= viewHeight) {
                                endYMove = viewHeight - PIXCOUNT;
                            }

                            drawLine(surfaceViewCanvas, whitePait, startXMove, startYMove, endXMove, endYMove);
                        }
                    }
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                endX = event.getX();
                endY = event.getY();

                if (endX < PIXCOUNT) {
                    endX = PIXCOUNT;
                } else if (endX >= viewWidth) {
                    endX = viewWidth - PIXCOUNT;
                }

                if (endY < PIXCOUNT) {
                    endY = PIXCOUNT;
                } else if (endY >= viewHeight) {
                    endY = viewHeight - PIXCOUNT;
                }

                // A new line is stored only when the drag exceeds TOUCH_TOLERANCE on some axis. It
                // keeps start and end in the order drawn, and its label comes from getLineLabel
                // for the current list.
                if (actionMode == ACTION_MODE_INSERT) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (Math.abs(endX - startX) > TOUCH_TOLERANCE || Math.abs(endY - startY) > TOUCH_TOLERANCE) {
                        Point start = new Point((int) startX, (int) startY);
                        Point end = new Point((int) endX, (int) endY);
                        // Below the cap, the line is appended and traced incrementally. At the
                        // cap, addLine drops the oldest, and setBitmap redraws the remaining
                        // lines.
                        if (mLinesList.size() < LINE_MAX_COUNT) {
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
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    float dx = endX - startX;
                    float dy = endY - startY;
                    // The release offset from the press decides whether the held line is re-added.
                    // The same clamping as the preview makes the stored line match what was last
                    // shown.
                    if (Math.abs(dx) > TOUCH_TOLERANCE || Math.abs(dy) > TOUCH_TOLERANCE) {
                        if (lineMoveType == LINE_MOVE_ENTIRE) {
                            float startXMove = movingLine.getmLine().start.x + dx;
                            float startYMove = movingLine.getmLine().start.y + dy;
                            float endXMove = movingLine.getmLine().end.x + dx;
                            float endYMove = movingLine.getmLine().end.y + dy;

                            if (startXMove < PIXCOUNT) {
                                startXMove = PIXCOUNT;
                            } else if (startXMove >= viewWidth) {
                                startXMove = viewWidth - PIXCOUNT;
                            }

                            if (startYMove < PIXCOUNT) {
                                startYMove = PIXCOUNT;
                            } else if (startYMove >= viewHeight) {
                                startYMove = viewHeight - PIXCOUNT;
                            }

                            if (endXMove < PIXCOUNT) {
                                endXMove = PIXCOUNT;
                            } else if (endXMove >= viewWidth) {
                                endXMove = viewWidth - PIXCOUNT;
                            }

                            if (endYMove < PIXCOUNT) {
                                endYMove = PIXCOUNT;
                            } else if (endYMove >= viewHeight) {
                                endYMove = viewHeight - PIXCOUNT;
                            }

                            drawLine(regionCanvas, whitePait, startXMove, startYMove, endXMove, endYMove);

                            synchronized (regionLock) {
                                Point Point1 = new Point((int) startXMove, (int) startYMove);
                                Point Point2 = new Point((int) endXMove, (int) endYMove);
                                addLine(new LineView(movingLine.getmLabel(), new Line(Point1, Point2)));
                            }
                        } else if (lineMoveType == LINE_MOVE_POINT) {
                            if (lineMovePoint == LINE_START) {
                                float startXMove = movingLine.getmLine().start.x + dx;
                                float startYMove = movingLine.getmLine().start.y + dy;
                                float endXMove = movingLine.getmLine().end.x;
                                float endYMove = movingLine.getmLine().end.y;

                                if (startXMove < PIXCOUNT) {
                                    startXMove = PIXCOUNT;
                                } else if (startXMove >= viewWidth) {
                                    startXMove = viewWidth - PIXCOUNT;
                                }

                                if (startYMove < PIXCOUNT) {
                                    startYMove = PIXCOUNT;
                                } else if (startYMove >= viewHeight) {
                                    startYMove = viewHeight - PIXCOUNT;
                                }

                                if (endXMove < PIXCOUNT) {
                                    endXMove = PIXCOUNT;
                                } else if (endXMove >= viewWidth) {
                                    endXMove = viewWidth - PIXCOUNT;
                                }

                                if (endYMove < PIXCOUNT) {
                                    endYMove = PIXCOUNT;
                                } else if (endYMove >= viewHeight) {
                                    endYMove = viewHeight - PIXCOUNT;
                                }

                                drawLine(regionCanvas, whitePait, startXMove, startYMove, endXMove, endYMove);

                                synchronized (regionLock) {
                                    Point Point1 = new Point((int) startXMove, (int) startYMove);
                                    Point Point2 = new Point((int) endXMove, (int) endYMove);
                                    addLine(new LineView(movingLine.getmLabel(), new Line(Point1, Point2)));
                                }
                            } else if (lineMovePoint == LINE_END) {
                                float startXMove = movingLine.getmLine().start.x;
                                float startYMove = movingLine.getmLine().start.y;
                                float endXMove = movingLine.getmLine().end.x + dx;
                                float endYMove = movingLine.getmLine().end.y + dy;

                                if (startXMove < PIXCOUNT) {
                                    startXMove = PIXCOUNT;
                                } else if (startXMove >= viewWidth) {
                                    startXMove = viewWidth - PIXCOUNT;
                                }

                                if (startYMove < PIXCOUNT) {
                                    startYMove = PIXCOUNT;
                                } else if (startYMove >= viewHeight) {
                                    startYMove = viewHeight - PIXCOUNT;
                                }

                                if (endXMove < PIXCOUNT) {
                                    endXMove = PIXCOUNT;
                                } else if (endXMove >= viewWidth) {
                                    endXMove = viewWidth - PIXCOUNT;
                                }

                                if (endYMove < PIXCOUNT) {
                                    endYMove = PIXCOUNT;
                                } else if (endYMove >= viewHeight) {
                                    endYMove = viewHeight - PIXCOUNT;
                                }

                                drawLine(regionCanvas, whitePait, startXMove, startYMove, endXMove, endYMove);

                                synchronized (regionLock) {
                                    Point Point1 = new Point((int) startXMove, (int) startYMove);
                                    Point Point2 = new Point((int) endXMove, (int) endYMove);
                                    addLine(new LineView(movingLine.getmLabel(), new Line(Point1, Point2)));
                                }
                            }
                        }
                    }
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
                return false;
            } else {
                return false;
            }
        } else if (this.temperatureRegionMode == REGION_MODE_POINT) {
            // Point mode on ACTION_DOWN. A press within TOUCH_TOLERANCE of a stored point picks it
            // up; otherwise a crosshair preview appears at the press.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
                PointView PointView = getPointView(new Point((int) startX, (int) startY));
                // getPointView returns a point at the origin on a miss. Stored points are clamped
                // to at least PIXCOUNT on each axis, so no real point sits there.
                if (!PointView.getmPoint().equals(new Point())) {
                    LogUtils.i("REGION_MODE_POINT->ACTION_MODE_MOVE");
                    actionMode = ACTION_MODE_MOVE;
                    movingPoint = PointView;
                    synchronized (regionLock) {
                        deletePoint(PointView);
                    }
                    setBitmap();
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;

                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawPoint(surfaceViewCanvas, whitePait, movingPoint.getmPoint().x, movingPoint.getmPoint().y);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                } else {
                    LogUtils.i("REGION_MODE_POINT->ACTION_MODE_INSERT");
                    actionMode = ACTION_MODE_INSERT;
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;
                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    drawPoint(surfaceViewCanvas, whitePait, startX, startY);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                endX = event.getX();
                endY = event.getY();
                if (endX < PIXCOUNT) {
                    endX = PIXCOUNT;
                } else if (endX >= viewWidth) {
                    endX = viewWidth - PIXCOUNT;
                }

                if (endY < PIXCOUNT) {
                    endY = PIXCOUNT;
                } else if (endY >= viewHeight) {
                    endY = viewHeight - PIXCOUNT;
                }

                if (actionMode == ACTION_MODE_INSERT) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;
                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    // During insert the crosshair is drawn at the clamped finger position itself,
                    // not at an offset from the press.
                    drawPoint(surfaceViewCanvas, whitePait, endX, endY);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;
                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    float dx = endX - startX;
                    float dy = endY - startY;
                    float xMove = movingPoint.getmPoint().x + dx;
                    float yMove = movingPoint.getmPoint().y + dy;

                    if (xMove < PIXCOUNT) {
                        xMove = PIXCOUNT;
                    } else if (xMove >= viewWidth) {
                        xMove = viewWidth - PIXCOUNT;
                    }

                    if (yMove < PIXCOUNT) {
                        yMove = PIXCOUNT;
                    } else if (yMove >= viewHeight) {
                        yMove = viewHeight - PIXCOUNT;
                    }

                    drawPoint(surfaceViewCanvas, whitePait, xMove, yMove);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                endX = event.getX();
                endY = event.getY();

                if (endX < PIXCOUNT) {
                    endX = PIXCOUNT;
                } else if (endX >= viewWidth) {
                    endX = viewWidth - PIXCOUNT;
                }

                if (endY < PIXCOUNT) {
                    endY = PIXCOUNT;
                } else if (endY >= viewHeight) {
                    endY = viewHeight - PIXCOUNT;
                }

                // A new point needs no minimum travel. It is placed where the finger lifts,
                // clamped to the inset, and takes its label from getPointLabel for the current
                // list.
                if (actionMode == ACTION_MODE_INSERT) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;
                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    // At the cap, addPoint drops the oldest point and relabels the rest, and
                    // setBitmap redraws all markers.
                    if (mPontsList.size() < POINT_MAX_COUNT) {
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
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                } else if (actionMode == ACTION_MODE_MOVE) {
                    surfaceViewCanvas = this.getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) return false;
                    surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    float dx = endX - startX;
                    float dy = endY - startY;
                    float xMove = movingPoint.getmPoint().x + dx;
                    float yMove = movingPoint.getmPoint().y + dy;

                    if (xMove < PIXCOUNT) {
                        xMove = PIXCOUNT;
                    } else if (xMove >= viewWidth) {
                        xMove = viewWidth - PIXCOUNT;
                    }

                    if (yMove < PIXCOUNT) {
                        yMove = PIXCOUNT;
                    } else if (yMove >= viewHeight) {
                        yMove = viewHeight - PIXCOUNT;
                    }

                    // A held point is re-added at its shifted position only after more than 48 px
                    // of travel, so a tap on a point removes it.
                    if (Math.abs(dx) > TOUCH_TOLERANCE || Math.abs(dy) > TOUCH_TOLERANCE) {
                        drawPoint(regionCanvas, whitePait, xMove, yMove);
                        synchronized (regionLock) {
                            addPoint(new PointView(movingPoint.getmLabel(), new Point((int) xMove, (int) yMove)));
                        }
                    }
                    surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                    this.getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                }
                return false;
            } else {
                return false;
            }
        } else if (this.temperatureRegionMode == REGION_MODE_NONE) {
            return true;
        }
        return false;
    }


    /**
     * Builds the paints and buffers, reads the orientation settings, and creates the long-press
     * and temperature runnables.
     */
    private void initView(Context context) {
        mContext = context;
        this.getHolder().addCallback(this);
        paint = new Paint();
        // A 2dp white paint used only for the centre crosshair of the whole-frame overlay.
        paint.setStrokeWidth(SizeUtils.dp2px(2));
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        // Round joins and caps keep the 1dp outlines closed at rectangle corners and at crosshair
        // ends.
        whitePait = new Paint();
        whitePait.setColor(Color.WHITE);
        whitePait.setStrokeWidth(ConvertUtils.dp2px(STROKE_WIDTH / 8.0f));
        whitePait.setAntiAlias(true);
        whitePait.setStrokeJoin(Paint.Join.ROUND);
        whitePait.setStrokeCap(Paint.Cap.ROUND);

        // Blue marks minimum-temperature pixels and red marks maximum-temperature pixels, each an
        // 8dp round dot.
        bluePointPaint = new Paint();
        bluePointPaint.setStrokeWidth(ConvertUtils.dp2px(DOT_RADIUS / 2.0f));
        bluePointPaint.setColor(Color.BLUE);
        bluePointPaint.setAntiAlias(true);
        bluePointPaint.setStrokeJoin(Paint.Join.ROUND);
        bluePointPaint.setStrokeCap(Paint.Cap.ROUND);

        redPointPaint = new Paint();
        redPointPaint.setStrokeWidth(ConvertUtils.dp2px(DOT_RADIUS / 2.0f));
        redPointPaint.setColor(Color.RED);
        redPointPaint.setAntiAlias(true);
        redPointPaint.setStrokeJoin(Paint.Join.ROUND);
        redPointPaint.setStrokeCap(Paint.Cap.ROUND);

        // Used for shape labels and for the min, max and centre values drawn beside dots.
        redTextPaint = new Paint();
        redTextPaint.setStrokeWidth(ConvertUtils.dp2px(DOT_RADIUS / 2.0f));
        redTextPaint.setTextSize(ConvertUtils.sp2px(RED_TEXT_SIZE));
        redTextPaint.setColor(Color.RED);

        imageRes = new ImageRes_t();

        line = new StringBuffer();
        point = new StringBuffer();
        rect = new StringBuffer();

        // Fills the StaticLayout result columns at 14sp.
        lprPaint = new TextPaint();
        lprPaint.setColor(Color.WHITE);
        lprPaint.setStyle(Paint.Style.FILL);
        lprPaint.setTextSize(ConvertUtils.sp2px(TEXT_SIZE));
        // Both settings are read once here and captured by the temperature runnable, so changes
        // stored later take effect only in a new view.
        String ROTATE_FLIP_IR_DEGREE = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        String SCREEN_ORIENTATION_SET = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());

        // Runs 500 ms after a press that neither moved nor lifted. It acts only in
        // REGION_MODE_NONE, and only when the pro measurement flag is set or the source is IJPEG.
        operateLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isReleased && !isMoved) {
                    if (temperatureRegionMode != REGION_MODE_NONE) {
                        return;
                    }
                    // The dialog's rotation comes from the current screen orientation when a
                    // listener is set, and is 0 otherwise.
                    if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false) || ViewSource.IJPEG == viewSource) {
                        int degree = 0;
                        if (mRefreshUIListener != null) {
                            int screenOrientation = mRefreshUIListener.getScreenDegree();
                            degree = OrientationDegreeUtil.getDegreeByOrientation(mContext, screenOrientation);
                        }
                        pointCou = 0;
                        lineCou = 0;
                        rectCou = 0;
                        // Labels are counted by their first matching letter, in the order P, L, R,
                        // from the results of the latest loop pass.
                        for (TemperatureResult temperatureResult : mTemperatureResult) {
                            if (temperatureResult.getLable().contains("P")) {
                                pointCou++;
                            } else if (temperatureResult.getLable().contains("L")) {
                                lineCou++;
                            } else if (temperatureResult.getLable().contains("R")) {
                                rectCou++;
                            }
                        }
                        //longClick
                        TempSetHelper.getInstance().dealLongClickAction(mContext, degree, viewWidth, viewHeight, textWidth, mLastMotionX, mLastMotionY,
                                lineCou, pointCou, rectCou,
                                mPontsList, mLinesList, mRectangleList, TemperatureView.this,
                                Math.abs(pointHeight1 - pointHeight0), Math.abs(pointHeight2 - pointHeight0), Math.abs(pointHeight3 - pointHeight0),
                                Math.abs(lineRectHeight1 - lineRectHeight0), Math.abs(lineRectHeight2 - lineRectHeight0), Math.abs(lineRectHeight3 - lineRectHeight0));
                    }
                }
            }
        };
        // Temperature loop. Each pass fetches and orients one frame of temperature data, samples
        // the regions, draws the results into regionAndValueBitmap and posts it to the surface. It
        // needs syncimage and irtemp from setImageSize before startThread, and waits for the
        // view's first measure (its buffers).
        runnable = new Runnable() {
            public void run() {
                try {
                    // Each pass reads and orients one frame, samples it, and draws one overlay.
                    // Because the pass ends with a 333 ms sleep, the loop runs at most about three
                    // times a second.
                    while (!Thread.currentThread().isInterrupted()) {
                        // While syncimage.start is false, the loop goes straight back to its
                        // checks without sleeping. The while test still ends the loop on
                        // interrupt.
                        if (!syncimage.start) {
                            continue;
                        }
                        // 1000 / 3 is integer division, giving 333 ms. The null check covers the
                        // time before the first measure.
                        if (!runflag || sensorTemp == null) {
                            temperatureThread.sleep(1000 / 3);
                            continue;
                        }
                        isCleared = false;
                        LogUtils.i("runnable->syncimage.start = "+syncimage.start);
                        synchronized (syncimage.dataLock) {
                            // These two states read a new mapped frame each pass: SENSOR through
                            // getTempData and IJPEG through getFusionTempData.
                            if (LoadViewState.P2Div_1280_720 == loadViewState || LoadViewState.SPI_5840 == loadViewState) {
                                imageRes.width = (char) imageWidth;
                                imageRes.height = (char) imageHeight;
                                if (ViewSource.SENSOR == viewSource) {
                                    if (spiDualView != null && spiDualView.getSpiDualCamera() != null) {
                                        int ret = spiDualView.getSpiDualCamera().getTempData(sensorTemperatureRotate);
                                        // A nonzero return skips the rest of the pass, including
                                        // the sleep, so the next attempt follows at once. When
                                        // spiDualView or its camera is null, nothing is fetched
                                        // and the buffer keeps older bytes.
                                        if (ret != 0) {
                                            LogUtils.i("runnable->获取映射后的温度数据失败");
                                            continue;
                                        }
                                    }
                                } else if (ViewSource.IJPEG == viewSource) {
                                    if (spiDualView != null && spiDualView.getSpiDualCamera() != null) {
                                        int ret = spiDualView.getSpiDualCamera().getFusionTempData(sensorTemperatureRotate);
                                        if (ret != 0) {
                                            LogUtils.i("runnable->获取映射后的温度数据失败");
                                            continue;
                                        }
                                    }
                                }

                                // Portrait maps the stored rotation directly: 0 copies, 90 turns
                                // right, 180 turns half, and 270 turns left. A setting matching no
                                // branch leaves sensorTemp as it was.
                                if (OrientationSet.PORTRAIT.toString().equals(SCREEN_ORIENTATION_SET)) {
                                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        // For quarter turns, the source resolution is given with
                                        // width and height swapped. The raw frame is described as
                                        // imageHeight wide, and the rotated result fills the
                                        // imageWidth by imageHeight layout.
                                        imageRes.width = (char) imageHeight;
                                        imageRes.height = (char) imageWidth;
                                        LibIRProcess.rotateRight90(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        imageRes.width = (char) imageHeight;
                                        imageRes.height = (char) imageWidth;
                                        LibIRProcess.rotateLeft90(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    }
                                } else if (OrientationSet.LANDSCAPE.toString().equals(SCREEN_ORIENTATION_SET)) {
                                    // Landscape shifts the table by a quarter turn: 0 turns left,
                                    // 90 copies, 180 turns right, and 270 turns half.
                                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        imageRes.width = (char) imageHeight;
                                        imageRes.height = (char) imageWidth;
                                        LibIRProcess.rotateLeft90(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        imageRes.width = (char) imageHeight;
                                        imageRes.height = (char) imageWidth;
                                        LibIRProcess.rotateRight90(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    }
                                } else if (OrientationSet.SENSOR.toString().equals(SCREEN_ORIENTATION_SET)) {
                                    // sensor orientation: the temperature data is copied unrotated
                                    System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                }

                                // LibIRTemp samples from this oriented array until the next
                                // setTempData.
                                irtemp.setTempData(sensorTemp);
                            } else if (LoadViewState.P2_5840 == loadViewState) {
                                // This state applies only copies and half turns, so the width and
                                // height given to rotate180 are not swapped.
                                imageRes.width = (char) imageWidth;
                                imageRes.height = (char) imageHeight;
                                // A fresh array replaces sensorTemp on every pass in this branch,
                                // sized from the raw buffer rather than from the image size.
                                sensorTemp = new byte[sensorTemperatureRotate.length];
                                if (OrientationSet.PORTRAIT.toString().equals(SCREEN_ORIENTATION_SET)) {
                                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                    }
                                } else if (OrientationSet.LANDSCAPE.toString().equals(SCREEN_ORIENTATION_SET)) {
                                    if (RotateFlipIRDegree.DEGREE_0.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(ROTATE_FLIP_IR_DEGREE)) {
                                        LibIRProcess.rotate180(sensorTemperatureRotate, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, sensorTemp);
                                    }
                                } else if (OrientationSet.SENSOR.toString().equals(SCREEN_ORIENTATION_SET)) {
                                    // sensor orientation: the temperature data is copied unrotated
                                    System.arraycopy(sensorTemperatureRotate, 0, sensorTemp, 0, sensorTemperatureRotate.length);
                                }
                                irtemp.setTempData(sensorTemp);
                            }

                        }
                        // Whole-frame extremes over pixels 0 to width-1 and 0 to height-1. They
                        // feed the getters and the change listener in both overlay modes.
                        TemperatureSampleResult irtestResult = irtemp.getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                        maxTemperature = irtestResult.maxTemperature;
                        minTemperature = irtestResult.minTemperature;
                        // Emptied before refilling. A reader between the two steps sees an empty
                        // list, and in the whole-frame branch the list stays empty.
                        mTemperatureResult.clear();
                        // Screen rotation in degrees, used to turn labels and the result columns
                        // so text stays upright. It stays 0 without a RefreshUIListener.
                        int angleDegree = 0;
                        if (mRefreshUIListener != null) {
                            int screenOrientation = mRefreshUIListener.getScreenDegree();
                            angleDegree = OrientationDegreeUtil.getDegreeByOrientation(mContext, screenOrientation);
                        }
                        // The region overlay runs only when mOperationStatus is true and
                        // isTemoMode is false; every other combination shows the whole-frame
                        // readings.
                        if (!isTemoMode && mOperationStatus) {
                            // With no shapes, nothing is drawn or posted, and the surface keeps
                            // its previous contents.
                            if (mRectangleList.size() != 0 || mLinesList.size() != 0 || mPontsList.size() != 0) {
                                synchronized (regionLock) {
                                    regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    regionAndValueCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                                    for (int i = 0; i < mRectangleList.size(); i++) {
                                        RectView Rectview = mRectangleList.get(i);
                                        // View pixels are divided by the scale and truncated to
                                        // image pixels. Example with xscale 4.21875: left 540
                                        // becomes 128, and right 700 becomes 165.
                                        int left_ = (int) (Rectview.getmRect().left / xscale);
                                        int top_ = (int) (Rectview.getmRect().top / yscale);
                                        int right_ = (int) (Rectview.getmRect().right / xscale);
                                        int bottom_ = (int) (Rectview.getmRect().bottom / yscale);
                                        // Rectangles that are empty after truncation, or wholly
                                        // outside the image, are skipped and produce no result.
                                        if (right_ <= left_) continue;
                                        if (bottom_ <= top_) continue;
                                        if (left_ >= imageWidth || top_ >= imageHeight) continue;
                                        if (right_ <= 0 || bottom_ <= 0) continue;
                                        TemperatureSampleResult rect_irtestResult = irtemp.getTemperatureOfRect(new Rect(left_, top_, right_, bottom_));
                                        // Extreme pixels come back in image pixels and are scaled
                                        // back to view pixels for the dots.
                                        drawDot(regionAndValueCanvas, bluePointPaint, (float) rect_irtestResult.minTemperaturePixel.x * xscale, (float) rect_irtestResult.minTemperaturePixel.y * yscale);
                                        regionAndValueCanvas.save();
                                        regionAndValueCanvas.rotate(angleDegree, (Rectview.getmRect().left + Rectview.getmRect().right) / 2, (Rectview.getmRect().top + Rectview.getmRect().bottom) / 2);
                                        // Only the first two characters of the label are drawn, at
                                        // the rectangle's centre, turned by angleDegree. Labels
                                        // must therefore have at least two characters.
                                        regionAndValueCanvas.drawText(Rectview.getmLabel(), 0, 2, (Rectview.getmRect().left + Rectview.getmRect().right) / 2, (Rectview.getmRect().top + Rectview.getmRect().bottom) / 2, redTextPaint);
                                        regionAndValueCanvas.restore();
                                        drawDot(regionAndValueCanvas, redPointPaint, (float) rect_irtestResult.maxTemperaturePixel.x * xscale, (float) rect_irtestResult.maxTemperaturePixel.y * yscale);
                                        // Each sampled shape yields one result carrying its id,
                                        // label, content, and min, max and average temperatures.
                                        // The same result is also handed to TempSetHelper for the
                                        // shape's type.
                                        TemperatureResult result = new TemperatureResult(Rectview.getId(), Rectview.getmLabel(), Rectview.getmContent(),
                                                rect_irtestResult.minTemperature, rect_irtestResult.maxTemperature, rect_irtestResult.averageTemperature);
                                        mTemperatureResult.add(result);
                                        TempSetHelper.getInstance().addTempSetInfo(TempInfoMode.RECTANGLE, result);
                                    }
                                    for (int i = 0; i < mLinesList.size(); i++) {
                                        LineView Lineview = mLinesList.get(i);
                                        int start_x = (int) (Lineview.getmLine().start.x / xscale);
                                        int start_y = (int) (Lineview.getmLine().start.y / yscale);
                                        int end_x = (int) (Lineview.getmLine().end.x / xscale);
                                        int end_y = (int) (Lineview.getmLine().end.y / yscale);
                                        // A line is skipped only when both endpoints lie beyond
                                        // the same image border.
                                        if ((Math.min(start_x, end_x) >= imageWidth) || (Math.max(start_x, end_x) <= 0) || (Math.min(start_y, end_y) >= imageHeight) || (Math.max(start_y, end_y) <= 0))
                                            continue;
                                        TemperatureSampleResult line_irtestResult = irtemp.getTemperatureOfLine(new Line(new Point(start_x, start_y), new Point(end_x, end_y)));

                                        regionAndValueCanvas.save();
                                        // The label sits 5 px above the midpoint. The midpoint
                                        // comes from the truncated image coordinates scaled back,
                                        // so it can sit slightly off the drawn line.
                                        regionAndValueCanvas.rotate(angleDegree, (float) (start_x + end_x) * xscale / 2, (float) (start_y + end_y) * yscale / 2 - 5);
                                        regionAndValueCanvas.drawText(Lineview.getmLabel(), 0, 2, (float) (start_x + end_x) * xscale / 2, (float) (start_y + end_y) * yscale / 2 - 5, redTextPaint);

                                        regionAndValueCanvas.restore();
                                        drawDot(regionAndValueCanvas, bluePointPaint, (float) line_irtestResult.minTemperaturePixel.x * xscale, (float) line_irtestResult.minTemperaturePixel.y * yscale);
                                        drawDot(regionAndValueCanvas, redPointPaint, (float) line_irtestResult.maxTemperaturePixel.x * xscale, (float) line_irtestResult.maxTemperaturePixel.y * yscale);
                                        TemperatureResult result = new TemperatureResult(Lineview.getId(), Lineview.getmLabel(), Lineview.getmContent(),
                                                line_irtestResult.minTemperature, line_irtestResult.maxTemperature, line_irtestResult.averageTemperature);
                                        mTemperatureResult.add(result);
                                        TempSetHelper.getInstance().addTempSetInfo(TempInfoMode.LINE, result);

                                    }
                                    for (int i = 0; i < mPontsList.size(); i++) {
                                        PointView pointView = mPontsList.get(i);
                                        int point_x = (int) (pointView.getmPoint().x / xscale);
                                        int point_y = (int) (pointView.getmPoint().y / yscale);

                                        // Points on or beyond the image border (0, width or
                                        // height) are skipped.
                                        if (point_x >= imageWidth || point_x <= 0) continue;
                                        if (point_y >= imageHeight || point_y <= 0) continue;

                                        TemperatureSampleResult point_irtestResult = irtemp.getTemperatureOfPoint(new Point(point_x, point_y));
                                        // For a point, the blue dot and the label go at the
                                        // result's maxTemperaturePixel scaled back, so they sit on
                                        // the image-pixel grid rather than at the stored view
                                        // point.
                                        drawDot(regionAndValueCanvas, bluePointPaint, (float) point_irtestResult.maxTemperaturePixel.x * xscale, (float) point_irtestResult.maxTemperaturePixel.y * yscale);
                                        regionAndValueCanvas.save();
                                        regionAndValueCanvas.rotate(angleDegree, (float) point_irtestResult.maxTemperaturePixel.x * xscale + ConvertUtils.dp2px(4), (float) point_irtestResult.maxTemperaturePixel.y * yscale - ConvertUtils.dp2px(4));
                                        regionAndValueCanvas.drawText(pointView.getmLabel(), 0, 2, (float) point_irtestResult.maxTemperaturePixel.x * xscale + ConvertUtils.dp2px(4), (float) point_irtestResult.maxTemperaturePixel.y * yscale - ConvertUtils.dp2px(4), redTextPaint);
                                        regionAndValueCanvas.restore();
                                        TemperatureResult result = new TemperatureResult(pointView.getId(), pointView.getmLabel(), pointView.getmContent(),
                                                point_irtestResult.minTemperature, point_irtestResult.maxTemperature, point_irtestResult.averageTemperature);
                                        mTemperatureResult.add(result);
                                        TempSetHelper.getInstance().addTempSetInfo(TempInfoMode.POINT, result);
                                    }
                                    // Runs while regionLock is still held, so the text columns
                                    // match the shapes sampled in this pass.
                                    drawTemperatureResult(mContext, angleDegree, regionAndValueCanvas, mTemperatureResult);
                                }
                                // A failed lock skips the listener call and the sleep, so the loop
                                // retries at once.
                                surfaceViewCanvas = getHolder().lockCanvas();
                                if (surfaceViewCanvas == null) continue;
                                surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                surfaceViewCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                                getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                            }
                        } else {
                            // Shows whole-frame min, max and centre values plus each rectangle's
                            // min and max. No results are recorded in this branch.
                            boolean clearRequested = false;
                            synchronized (regionLock) {
                                // Skips drawing until the first measure has set a size, but still
                                // posts the overlay below.
                                if (viewWidth > 0 && viewHeight > 0) {
                                    regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    regionAndValueCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                                    // Repeats the whole-frame sample from the top of the pass, for
                                    // its extreme pixels.
                                    TemperatureSampleResult rect_irtestResult = irtemp.getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                                    // viewWidth / xscale gives back the image width. Example: 1080
                                    // / 4.21875 = 256, giving centre x 128. Float rounding can
                                    // make it one pixel less.
                                    int x = (int) (viewWidth / xscale) / 2;
                                    int y = (int) (viewHeight / yscale) / 2;
                                    float imageMaxTemp = rect_irtestResult.maxTemperature;
                                    float centerTemp = irtemp.getTemperatureOfPoint(new Point(x, y)).maxTemperature;
                                    float imageMinTemp = rect_irtestResult.minTemperature;
                                    String centerTempStr = TempSetHelper.getInstance().handleOperateTemp(centerTemp);
                                    regionAndValueCanvas.save();
                                    regionAndValueCanvas.rotate(angleDegree, viewWidth / 2 + ConvertUtils.dp2px(4), viewHeight / 2 - ConvertUtils.dp2px(4));
                                    regionAndValueCanvas.drawText(centerTempStr, 0, centerTempStr.length(), viewWidth / 2 + ConvertUtils.dp2px(4), viewHeight / 2 - ConvertUtils.dp2px(4), redTextPaint);
                                    regionAndValueCanvas.restore();
                                    // The crosshair is centred on getWidth and getHeight, which
                                    // include padding, while the centre text uses the padded
                                    // viewWidth and viewHeight.
                                    regionAndValueCanvas.drawLine(getWidth() / 2 - cross_len, getHeight() / 2, getWidth() / 2 + cross_len, getHeight() / 2, paint);
                                    regionAndValueCanvas.drawLine(getWidth() / 2, getHeight() / 2 - cross_len, getWidth() / 2, getHeight() / 2 + cross_len, paint);

                                    // A min pixel that scales to the border or beyond is moved to
                                    // the PIXCOUNT inset. Example: image x 0 gives minX 0, which
                                    // becomes 8.
                                    float minX = (float) rect_irtestResult.minTemperaturePixel.x * xscale;
                                    float minY = (float) rect_irtestResult.minTemperaturePixel.y * yscale;
                                    String minTempStr = TempSetHelper.getInstance().handleOperateTemp(imageMinTemp);
                                    if (minX <= 0 && minY <= 0) {
                                        minX = PIXCOUNT;
                                        minY = PIXCOUNT;
                                    } else if (minX <= 0 && minY > 0 && minY <= viewHeight) {
                                        minX = PIXCOUNT;
                                    } else if (minX <= 0 && minY >= viewHeight) {
                                        minX = PIXCOUNT;
                                        minY = viewHeight - PIXCOUNT;
                                    } else if (minX >= viewWidth && minY <= 0) {
                                        minY = PIXCOUNT;
                                    } else if (minX >= viewWidth && minY >= viewHeight) {
                                        minX = viewWidth - PIXCOUNT;
                                        minY = viewHeight - PIXCOUNT;
                                    } else if (minX > 0 && minX <= viewWidth && minY >= viewHeight) {
                                        minY = viewHeight - PIXCOUNT;
                                    } else if (minX > 0 && minX <= viewWidth && minY <= 0) {
                                        minY = PIXCOUNT;
                                    } else if (minX >= viewWidth && minY > 0 && minY <= viewHeight) {
                                        minX = viewWidth - PIXCOUNT;
                                    }

                                    // The min text keeps a 30px margin from the edges; the dot stays at minX/minY.
                                    float minTextX = minX, minTextY = minY;
                                    // Example with viewWidth 1080 and minX 1060 at mid height: the
                                    // last branch sets minTextX to 1080 - 45 = 1035, leaving room
                                    // for text on the right.
                                    if (minX <= 30 && minY <= 30) {
                                        minTextX = 30;
                                        minTextY = 30;
                                    } else if (minX <= 30 && minY > 30 && minY <= viewHeight - 30) {
                                        minTextX = 30;
                                    } else if (minX <= 30 && minY >= viewHeight - 30) {
                                        minTextX = 30;
                                        minTextY = viewHeight - 30;
                                    } else if (minX >= viewWidth - 30 && minY <= 30) {
                                        minTextX = (float) (viewWidth - 30 * 1.5);
                                        minTextY = 30;
                                    } else if (minX >= viewWidth - 30 && minY >= viewHeight - 30) {
                                        minTextX = viewWidth - 30;
                                        minTextY = viewHeight - 30;
                                    } else if (minX > 30 && minX <= viewWidth - 30 && minY >= viewHeight - 30) {
                                        minTextY = viewHeight - 30;
                                    } else if (minX > 30 && minX <= viewWidth - 30 && minY <= 30) {
                                        minTextY = 30;
                                    } else if (minX >= viewWidth - 30 && minY > 30 && minY <= viewHeight - 30) {
                                        minTextX = (float) (viewWidth - 30 * 1.5);
                                    }
                                    regionAndValueCanvas.save();
                                    regionAndValueCanvas.rotate(angleDegree, ConvertUtils.dp2px(4) + minTextX, minTextY);
                                    regionAndValueCanvas.drawText(minTempStr, 0, minTempStr.length(), minTextX + ConvertUtils.dp2px(4), minTextY, redTextPaint);
                                    regionAndValueCanvas.restore();
                                    drawDot(regionAndValueCanvas, bluePointPaint, minX, minY);
                                    // The max value goes through the same inset clamping as the
                                    // min value.
                                    String HighTempStr = TempSetHelper.getInstance().handleOperateTemp(imageMaxTemp);
                                    float maxX = (float) rect_irtestResult.maxTemperaturePixel.x * xscale;
                                    float maxY = (float) rect_irtestResult.maxTemperaturePixel.y * yscale;
                                    if (maxX <= 0 && maxY <= 0) {
                                        maxX = PIXCOUNT;
                                        maxY = PIXCOUNT;
                                    } else if (maxX <= 0 && maxY > 0 && maxY <= viewHeight) {
                                        maxX = PIXCOUNT;
                                    } else if (maxX <= 0 && maxY >= viewHeight) {
                                        maxX = PIXCOUNT;
                                        maxY = viewHeight - PIXCOUNT;
                                    } else if (maxX >= viewWidth && maxY <= 0) {
                                        maxY = PIXCOUNT;
                                    } else if (maxX >= viewWidth && maxY >= viewHeight) {
                                        maxX = viewWidth - PIXCOUNT;
                                        maxY = viewHeight - PIXCOUNT;
                                    } else if (maxX > 0 && maxX <= viewWidth && maxY >= viewHeight) {
                                        maxY = viewHeight - PIXCOUNT;
                                    } else if (maxX > 0 && maxX <= viewWidth && maxY <= 0) {
                                        maxY = PIXCOUNT;
                                    } else if (maxX >= viewWidth && maxY > 0 && maxY < viewHeight) {
                                        maxX = viewWidth - PIXCOUNT;
                                    }

                                    // Unlike the min case, the 30 px text margin is written into
                                    // maxX and maxY themselves, so the red dot moves with the
                                    // text. Example: a max at view x 5 becomes 8 and then 30.
                                    if (maxX <= 30 && maxY <= 30) {
                                        maxX = 30;
                                        maxY = 30;
                                    } else if (maxX <= 30 && maxY > 30 && maxY <= viewHeight - 30) {
                                        maxX = 30;
                                    } else if (maxX <= 30 && maxY >= viewHeight - 30) {
                                        maxX = 30;
                                        maxY = viewHeight - 30;
                                    } else if (maxX >= viewWidth - 30 && maxY <= 30) {
                                        maxX = (float) (viewWidth - 30 * 1.5);
                                        maxY = 30;
                                    } else if (maxX >= viewWidth - 30 && maxY >= viewHeight - 30) {
                                        maxX = viewWidth - 30;
                                        maxY = viewHeight - 30;
                                    } else if (maxX > 30 && maxX <= viewWidth - 30 && maxY >= viewHeight - 30) {
                                        maxY = viewHeight - 30;
                                    } else if (maxX > 30 && maxX <= viewWidth - 30 && maxY <= 30) {
                                        maxY = 30;
                                    } else if (maxX >= viewWidth - 30 && maxY > 30 && maxY <= viewHeight - 30) {
                                        maxX = (float) (viewWidth - 30 * 1.5);
                                    }
                                    regionAndValueCanvas.save();
                                    regionAndValueCanvas.rotate(angleDegree, ConvertUtils.dp2px(4) + maxX, maxY);
                                    regionAndValueCanvas.drawText(HighTempStr, 0, HighTempStr.length(), maxX + ConvertUtils.dp2px(4), maxY, redTextPaint);
                                    regionAndValueCanvas.restore();

                                    drawDot(regionAndValueCanvas, redPointPaint, maxX, maxY);
                                    // Each rectangle is converted and skipped exactly as in the
                                    // region branch, but only its min and max values and dots are
                                    // drawn here.
                                    for (int i = 0; i < mRectangleList.size(); i++) {

                                        RectView Rectview = mRectangleList.get(i);
                                        int left_ = (int) (Rectview.getmRect().left / xscale);
                                        int top_ = (int) (Rectview.getmRect().top / yscale);
                                        int right_ = (int) (Rectview.getmRect().right / xscale);
                                        int bottom_ = (int) (Rectview.getmRect().bottom / yscale);
                                        if (right_ <= left_) continue;
                                        if (bottom_ <= top_) continue;
                                        if (left_ >= imageWidth || top_ >= imageHeight) continue;
                                        if (right_ <= 0 || bottom_ <= 0) continue;
                                        TemperatureSampleResult rect_irtestResult_ = irtemp.getTemperatureOfRect(new Rect(left_, top_, right_, bottom_));
                                        float rect_minTemperature = rect_irtestResult_.minTemperature;
                                        float rect_maxTemperature = rect_irtestResult_.maxTemperature;
                                        // The id-aware overload is used for rectangle values,
                                        // while the whole-frame values above use the overload
                                        // without an id.
                                        String rect_minTemperatureStr = TempSetHelper.getInstance().handleOperateTemp(Rectview.getId(), rect_minTemperature);
                                        regionAndValueCanvas.save();
                                        regionAndValueCanvas.rotate(angleDegree, (float) rect_irtestResult_.minTemperaturePixel.x * xscale + ConvertUtils.dp2px(4), (float) rect_irtestResult_.minTemperaturePixel.y * yscale);
                                        regionAndValueCanvas.drawText(rect_minTemperatureStr, 0, rect_minTemperatureStr.length(), (float) rect_irtestResult_.minTemperaturePixel.x * xscale + ConvertUtils.dp2px(4), (float) rect_irtestResult_.minTemperaturePixel.y * yscale, redTextPaint);
                                        regionAndValueCanvas.restore();
                                        drawDot(regionAndValueCanvas, bluePointPaint, (float) rect_irtestResult_.minTemperaturePixel.x * xscale, (float) rect_irtestResult_.minTemperaturePixel.y * yscale);
                                        String rect_maxTemperatureStr = TempSetHelper.getInstance().handleOperateTemp(Rectview.getId(), rect_maxTemperature);
                                        regionAndValueCanvas.save();
                                        regionAndValueCanvas.rotate(angleDegree, (float) rect_irtestResult_.maxTemperaturePixel.x * xscale + ConvertUtils.dp2px(4), (float) rect_irtestResult_.maxTemperaturePixel.y * yscale);
                                        regionAndValueCanvas.drawText(rect_maxTemperatureStr, 0, rect_maxTemperatureStr.length(), (float) rect_irtestResult_.maxTemperaturePixel.x * xscale + ConvertUtils.dp2px(4), (float) rect_irtestResult_.maxTemperaturePixel.y * yscale, redTextPaint);
                                        regionAndValueCanvas.restore();
                                        drawDot(regionAndValueCanvas, redPointPaint, (float) rect_irtestResult_.maxTemperaturePixel.x * xscale, (float) rect_irtestResult_.maxTemperaturePixel.y * yscale);

                                    }
                                }
                                // isCleared is set by ClearDraw and reset at the top of each loop
                                // pass. If it is true here, a clear ran on another thread while
                                // this frame was being composed, so clear runs again to drop the
                                // regions this frame drew back in, once regionLock is released.
                                if (isCleared) {
                                    LogUtils.i("TemperatureView->has not clear");
                                    clearRequested = true;
                                }
                            }
                            // The repeat clear runs here, after the frame has been composed, so
                            // the overlay posted next is empty.
                            if (clearRequested) {
                                clear();
                            }
                            try {
                                surfaceViewCanvas = getHolder().lockCanvas();
                                if (surfaceViewCanvas == null) continue;
                                surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                surfaceViewCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                                getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Called on the temperature thread, not the UI thread, with the
                        // whole-frame extremes of this pass.
                        if(onTempInfoChangeListener != null){
                            onTempInfoChangeListener.onTempChange(maxTemperature,minTemperature);
                        }
                        // Thread.sleep is static, so this pauses the thread running the loop.
                        temperatureThread.sleep(1000 / 3);
                    }
                } catch (InterruptedException ex) {
                    // An interrupt during a sleep ends the loop here; restoring the flag keeps the
                    // interrupt visible.
                    ex.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    /**
     * Creates a new sampler for this size. onMeasure sizes its buffers and scale factors from
     * these values, so the call must come before the first layout.
     */
    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        irtemp = new LibIRTemp(imageWidth, imageHeight);
    }

    /**
     * The loop reads this object's start flag and dataLock, so it must be set before startThread.
     */
    public void setSyncimage(SynchronizedBitmap syncimage) {
        this.syncimage = syncimage;
    }

    /**
     * Takes effect with the next touch event; stored shapes are kept when the mode changes.
     */
    public void setTemperatureRegionMode(int temperatureRegionMode) {
        this.temperatureRegionMode = temperatureRegionMode;
    }

    public int getTemperatureRegionMode() {
        return temperatureRegionMode;
    }

    /**
     * Gates swipe and pinch reporting in onTouchEvent.
     */
    public void setAlignEnabled(boolean alignEnabled) {
        isAlignEnabled = alignEnabled;
    }

    public boolean isAlignEnabled() {
        return isAlignEnabled;
    }

    /**
     * Selects which frame-reading branch the loop takes. A state matching neither branch leaves
     * the sampler's data unchanged.
     */
    public void setLoadViewState(LoadViewState loadViewState) {
        this.loadViewState = loadViewState;
    }

    public void setSpiDualView(SpiDualView spiDualView) {
        this.spiDualView = spiDualView;
    }

    /**
     * Picks between the plain and fused temperature frames, and, with IJPEG, allows the long-press
     * dialog without the pro flag.
     */
    public void setSourceView(ViewSource viewSource) {
        this.viewSource = viewSource;
    }

    /**
     * Lowering the cap does not trim existing rectangles. With three stored and a cap of 1,
     * addRectangle takes its replace path and the list stays at three.
     */
    public void setOperationStatus(boolean operationStatus) {
        mOperationStatus = operationStatus;
        if(mOperationStatus){
            RECTANGLE_MAX_COUNT = 3;
        }else if (!mOperationStatus){
            RECTANGLE_MAX_COUNT = 1;
        }
    }

    /**
     * Below POINT_MAX_COUNT, the point is appended. At the cap, every later entry moves down one
     * slot and the new point takes the last slot, dropping the oldest.
     */
    public void addPoint(PointView PointView) {
        if (mPontsList.size() < POINT_MAX_COUNT) {
            mPontsList.add(PointView);
        } else {
            // Each moved entry is renamed to P plus its new position, keeping the label text after
            // the first two characters. Example: P1, P2, P3 become P2 renamed P1, P3 renamed P2,
            // then the new point. TempSetHelper gets the same renames.
            for (int i = 0; i < mPontsList.size() - 1; i++) {
                PointView PointView_ = mPontsList.get(i + 1);
                String label = "P" + (i + 1) + PointView_.getmLabel().substring(2);
                PointView_.setmLabel(label);
                TempSetHelper.getInstance().setLabelById(PointView_.getId(), label, PointView_.getmContent());
                mPontsList.set(i, PointView_);
            }
            mPontsList.set(mPontsList.size() - 1, PointView);
        }
    }

    /**
     * Returns a new PointView copying the label and position of the last point within
     * TOUCH_TOLERANCE on both axes, not the stored object. deletePoint matches by label, so the
     * copy still removes the original.
     */
    public PointView getPointView(Point point) {
        PointView pointView = new PointView("", new Point());
        for (PointView PointView : mPontsList) {
            Point point_ = PointView.getmPoint();
            if ((point_.x > (point.x - TOUCH_TOLERANCE)) && (point_.x < (point.x + TOUCH_TOLERANCE)) && (point_.y > (point.y - TOUCH_TOLERANCE)) && (point_.y < (point.y + TOUCH_TOLERANCE))) {
                pointView.setmLabel(PointView.getmLabel());
                pointView.setmPoint(point_);
            }
        }
        return pointView;
    }

    /**
     * Removes the first stored point with the same label, and drops its TempSetHelper entry by the
     * stored point's id.
     */
    public void deletePoint(PointView PointView) {
        for (int i = 0; i < mPontsList.size(); i++) {
            PointView PointView_ = mPontsList.get(i);
            if (PointView_.getmLabel().equals(PointView.getmLabel())) {
                mPontsList.remove(i);
                TempSetHelper.getInstance().removeTempSetInfo(PointView_.getId());
                break;
            }
        }
    }

    /**
     * Same shifting and renaming rule as addPoint, with the L prefix.
     */
    public void addLine(LineView LineView) {
        if (mLinesList.size() < LINE_MAX_COUNT) {
            mLinesList.add(LineView);
        } else {
            for (int i = 0; i < mLinesList.size() - 1; i++) {
                LineView LineView_ = mLinesList.get(i + 1);
                String label = "L" + (i + 1) + LineView_.getmLabel().substring(2);
                LineView_.setmLabel(label);
                mLinesList.set(i, LineView_);
                TempSetHelper.getInstance().setLabelById(LineView_.getId(), label, LineView_.getmContent());
            }
            mLinesList.set(mLinesList.size() - 1, LineView);
        }
    }

    /**
     * Returns the stored LineView itself. When several lines match, the last match in the list
     * wins.
     */
    public LineView getLineView(Point point) {
        int d = 0;
        LineView Lineview = new LineView("", new Line());
        for (int i = 0; i < mLinesList.size(); i++) {
            LineView Lineview_ = mLinesList.get(i);
            // distance from the touch point to the line through start and end
            d = (int) (((Lineview_.getmLine().end.y - Lineview_.getmLine().start.y) * point.x - (Lineview_.getmLine().end.x - Lineview_.getmLine().start.x) * point.y + Lineview_.getmLine().end.x * Lineview_.getmLine().start.y - Lineview_.getmLine().start.x * Lineview_.getmLine().end.y) / Math.sqrt(Math.pow(Lineview_.getmLine().end.y - Lineview_.getmLine().start.y, 2) + Math.pow(Lineview_.getmLine().end.x - Lineview_.getmLine().start.x, 2)));
            // Example with a line from (100,100) to (300,100) and a touch at (200,130): the
            // numerator is -6000 and the length is 200, giving a distance of 30. That is within
            // 48, and x 200 lies within 52 to 348, so it is a hit. Only x is bounded to the
            // segment's span.
            if (Math.abs(d) < TOUCH_TOLERANCE && point.x > (Math.min(Lineview_.getmLine().start.x, Lineview_.getmLine().end.x) - TOUCH_TOLERANCE) && point.x < (Math.max(Lineview_.getmLine().start.x, Lineview_.getmLine().end.x) + TOUCH_TOLERANCE)) {
                Lineview = Lineview_;
            }
        }
        return Lineview;
    }

    public void deleteLine(LineView Lineview) {
        for (int i = 0; i < mLinesList.size(); i++) {
            LineView Lineview_ = mLinesList.get(i);
            if (Lineview_.getmLabel().equals(Lineview.getmLabel())) {
                mLinesList.remove(i);
                TempSetHelper.getInstance().removeTempSetInfo(Lineview_.getId());
                break;
            }
        }
    }

    public void addRectangle(RectView Rectview) {
        LogUtils.i("TemperatureView->AACTION_UP->addRectangle mRectangleList.size = " + mRectangleList.size() + " getmLabel = " + Rectview.getmLabel());
        if (mRectangleList.size() < RECTANGLE_MAX_COUNT) {
            mRectangleList.add(Rectview);
        } else {
            for (int i = 0; i < mRectangleList.size() - 1; i++) {
                RectView Rectview_ = mRectangleList.get(i + 1);
                String label = "R" + (i + 1) + Rectview_.getmLabel().substring(2);
                Rectview_.setmLabel(label);
                TempSetHelper.getInstance().setLabelById(Rectview_.getId(), label, Rectview_.getmContent());
                mRectangleList.set(i, Rectview_);
            }
            mRectangleList.set(mRectangleList.size() - 1, Rectview);
        }
    }

    /**
     * Returns the first stored rectangle whose box, grown by TOUCH_TOLERANCE on each side,
     * contains the point. Otherwise it returns a sentinel with an empty Rect.
     */
    public RectView getRectangleView(Point point) {
        for (RectView Rectview : mRectangleList) {
            if ((Rectview.getmRect().left - TOUCH_TOLERANCE < point.x) && (Rectview.getmRect().right + TOUCH_TOLERANCE > point.x) && (Rectview.getmRect().top - TOUCH_TOLERANCE < point.y) && (Rectview.getmRect().bottom + TOUCH_TOLERANCE > point.y)) {
                return Rectview;
            }
        }
        return new RectView("", new Rect());
    }

    /**
     * Removes the first rectangle with the same label and drops its TempSetHelper entry by the
     * stored rectangle's id.
     */
    public void deleteRectangle(RectView Rectview) {
        LogUtils.i("TemperatureView->deleteRectangle mRectangleList.size = " + mRectangleList.size());
        for (int i = 0; i < mRectangleList.size(); i++) {
            RectView Rectview_ = mRectangleList.get(i);
            if (Rectview_.getmLabel().equals(Rectview.getmLabel())) {
                mRectangleList.remove(i);
                TempSetHelper.getInstance().removeTempSetInfo(Rectview_.getId());
                break;
            }
        }
    }

    /**
     * Draws a crosshair as two segments, horizontal then vertical, each 2 * POINT_SIZE long and
     * centred on x, y.
     */
    private void drawPoint(Canvas canvas, Paint paint, float x, float y) {
        float[] points = {x - POINT_SIZE, y, x + POINT_SIZE, y, x, y - POINT_SIZE, x, y + POINT_SIZE};
        canvas.drawLines(points, paint);
    }

    private void drawLine(Canvas canvas, Paint paint, float startx, float starty, float endx, float endy) {
        float[] lines = {startx, starty, endx, endy};
        canvas.drawLines(lines, paint);
    }

    /**
     * drawLines takes point pairs, so the eight pairs trace top, right, bottom and left, in that
     * order.
     */
    private void drawRectangle(Canvas canvas, Paint paint, float left, float top, float right, float bottom) {
        float[] rectangle = {left, top, right, top, right, top, right, bottom, right, bottom, left, bottom, left, bottom, left, top};
        canvas.drawLines(rectangle, paint);
    }

    /**
     * Paint stroke width sets the dot size, and the round cap makes it a disc.
     */
    private void drawDot(Canvas canvas, Paint paint, float x, float y) {
        canvas.drawPoint(x, y, paint);
    }

    /**
     * Replaces regionBitmap with a new transparent bitmap at the current view size, rebinds
     * regionCanvas to it, and retraces every stored shape. regionCanvas must already exist from
     * onMeasure.
     */
    private void setBitmap() {
        regionBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        regionCanvas.setBitmap(regionBitmap);
        for (int i = 0; i < mPontsList.size(); i++) {
            PointView PointView = mPontsList.get(i);
            drawPoint(regionCanvas, whitePait, PointView.getmPoint().x, PointView.getmPoint().y);
        }
        for (int i = 0; i < mLinesList.size(); i++) {
            LineView LineView = mLinesList.get(i);
            drawLine(regionCanvas, whitePait, LineView.getmLine().start.x, LineView.getmLine().start.y, LineView.getmLine().end.x, LineView.getmLine().end.y);
        }
        for (int i = 0; i < mRectangleList.size(); i++) {
            RectView Rectview = mRectangleList.get(i);
            drawRectangle(regionCanvas, whitePait, Rectview.getmRect().left, Rectview.getmRect().top, Rectview.getmRect().right, Rectview.getmRect().bottom);
        }
    }

    /**
     * Empties the shapes, results and both bitmaps under regionLock, then blanks the surface
     * through ClearDraw. The loop's isCleared check repeats this if a frame was being composed at
     * the same time.
     */
    public void clear() {
        pointCou = 0;
        lineCou = 0;
        rectCou = 0;
        synchronized (regionLock) {
            mPontsList.clear();
            mLinesList.clear();
            mRectangleList.clear();
            mTemperatureResult.clear();
            if (null != regionAndValueBitmap) {
                regionAndValueBitmap.eraseColor(Color.TRANSPARENT);
            }
            if (null != regionBitmap) {
                regionBitmap.eraseColor(Color.TRANSPARENT);
            }
        }
        // Runs after regionLock is released. Its isCleared flag tells a pass in progress to clear
        // once more.
        ClearDraw();
    }

    /**
     * Each call starts a new thread and overwrites temperatureThread, so stopThread reaches only
     * the latest one. Call it once for each stopThread.
     */
    public void startThread() {
        LogUtils.d("SpiDualFragment temp start thread");
        runflag = true;
        temperatureThread = new Thread(runnable);
        temperatureThread.start();
    }

    /**
     * The loop keeps running, but skips frames and sleeps 333 ms per pass until resume.
     */
    public void pause() {
        runflag = false;
    }

    public void resume() {
        runflag = true;
    }

    /**
     * The loop ends at its next while test or sleep. runflag is left unchanged.
     */
    public void stopThread() {
        LogUtils.d("SpiDualFragment temp stop thread");
        if (temperatureThread != null) {
            temperatureThread.interrupt();
        }
    }

    /**
     * Sets isCleared first, so a loop pass in progress will clear again, then posts a fully
     * transparent surface.
     */
    public void ClearDraw() {
        try {
            isCleared = true;
            surfaceViewCanvas = getHolder().lockCanvas();
            if (surfaceViewCanvas != null) {
                surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                surfaceViewCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                Paint p = new Paint();
                // The CLEAR transfer mode over the whole canvas erases everything drawn just
                // before, so the posted surface is empty.
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                surfaceViewCanvas.drawPaint(p);
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (surfaceViewCanvas != null) {
                getHolder().unlockCanvasAndPost(surfaceViewCanvas);
            }
            postInvalidate();
        }
    }

    /**
     * Returns the live bitmap that the temperature thread keeps drawing into, not a copy.
     */
    public Bitmap getRegionAndValueBitmap() {
        synchronized (regionLock) {
            return regionAndValueBitmap;
        }
    }

    /**
     * Updated once per loop pass from the whole-frame sample; it is 0 until the first pass.
     */
    public float getMaxTemperature() {
        return maxTemperature;
    }

    public float getMinTemperature() {
        return minTemperature;
    }

    /**
     * Writes the three result columns (lines, points, rectangles) onto canvas, each rotated by
     * degree about its own origin. It then records their text heights for the long-press dialog.
     */
    private void drawTemperatureResult(Context context, int degree, Canvas canvas, CopyOnWriteArrayList<TemperatureResult> mTemperatureResult) {
        line.delete(0, line.length());
        point.delete(0, point.length());
        rect.delete(0, rect.length());
        lineCou = 0;
        pointCou = 0;
        rectCou = 0;
        LogUtils.i("TemperatureView->drawTemperatureResult");
        // The first column's origin is the screen corner that reads as top-left after rotation:
        // (10,10) at 0, (viewWidth-10,10) at 90, (viewWidth-10,viewHeight-10) at 180, and
        // (10,viewHeight-10) at 270.
        float x = 10, y = 10;
        if (degree == 90) {
            x = viewWidth - 10;
        } else if (degree == 270) {
            x = 10;
            y = viewHeight - 10;
        } else if (degree == 180) {
            x = viewWidth - 10;
            y = viewHeight - 10;
        }
        for (TemperatureResult TemperatureResult : mTemperatureResult) {
            if (TemperatureResult.getLable().contains("P")) {
                // A point entry shows its label and content, then one temperature line built from
                // the maximum sample.
                point.append(TemperatureResult.getLable()).append(TemperatureViewUtil.getResultContent(TemperatureResult)).append("\n").append(context.getString(R.string.temp_label)).append(TempSetHelper.getInstance().handleOperateTemp(TemperatureResult.getId(), TemperatureResult.getMaxTemperature())).append("\n");
                pointCou++;
            } else if (TemperatureResult.getLable().contains("L")) {
                // Line and rectangle entries show maximum, average and minimum, each formatted by
                // TempSetHelper for the shape's id.
                line.append(TemperatureResult.getLable()).append(TemperatureViewUtil.getResultContent(TemperatureResult)).append("\n").append(context.getString(R.string.temp_max)).append(TempSetHelper.getInstance().handleOperateTemp(TemperatureResult.getId(), TemperatureResult.getMaxTemperature())).append("\n").append(context.getString(R.string.temp_avg)).append(TempSetHelper.getInstance().handleOperateTemp(TemperatureResult.getId(), TemperatureResult.getAverageTemperature())).append("\n").append(context.getString(R.string.temp_min)).append(TempSetHelper.getInstance().handleOperateTemp(TemperatureResult.getId(), TemperatureResult.getMinTemperature())).append("\n");
                lineCou++;
            } else if (TemperatureResult.getLable().contains("R")) {
                rect.append(TemperatureResult.getLable()).append(TemperatureViewUtil.getResultContent(TemperatureResult)).append("\n").append(context.getString(R.string.temp_max) + TempSetHelper.getInstance().handleOperateTemp(TemperatureResult.getId(), TemperatureResult.getMaxTemperature())).append("\n").append(context.getString(R.string.temp_avg)).append(TempSetHelper.getInstance().handleOperateTemp(TemperatureResult.getId(), TemperatureResult.getAverageTemperature())).append("\n").append(context.getString(R.string.temp_min)).append(TempSetHelper.getInstance().handleOperateTemp(TemperatureResult.getId(), TemperatureResult.getMinTemperature())).append("\n");
                rectCou++;
            }
        }
        // Each column wraps at textWidth dp, so long content grows the column downward rather than
        // sideways.
        lineSL = new StaticLayout(line, lprPaint, ConvertUtils.dp2px((float) textWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(degree);
        lineSL.draw(canvas);
        canvas.restore();

        pointSL = new StaticLayout(point, lprPaint, ConvertUtils.dp2px((float) textWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // Columns are spaced textWidth + 10 dp apart, which is 360 px on a 3x screen. The step
        // follows the rotation: right at 0, down at 90, up at 270, left at 180.
        int margin = ConvertUtils.dp2px((float) (textWidth + 10));
        canvas.save();
        if (line.length() > 0) {
            if (degree == 0) {
                canvas.translate(x + (float) margin, y);
            } else if (degree == 90) {
                canvas.translate(x, y + (float) margin);
            } else if (degree == 270) {
                canvas.translate(x, y - (float) margin);
            } else if (degree == 180) {
                canvas.translate(x - (float) margin, y);
            }
        } else {
            canvas.translate(x, y);
        }
        canvas.rotate(degree);
        pointSL.draw(canvas);
        canvas.restore();

        rectSL = new StaticLayout(rect, lprPaint, ConvertUtils.dp2px((float) textWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        canvas.save();
        // The rectangle column moves over one step for each non-empty column before it, so empty
        // columns leave no gap.
        if (line.length() > 0 && point.length() > 0) {
            if (degree == 0) {
                canvas.translate(x + (float) margin * 2, y);
            } else if (degree == 90) {
                canvas.translate(x, y + (float) margin * 2);
            } else if (degree == 270) {
                canvas.translate(x, y - (float) margin * 2);
            } else if (degree == 180) {
                canvas.translate(x - (float) margin * 2, y);
            }
        } else if (line.length() > 0 && point.length() == 0) {
            if (degree == 0) {
                canvas.translate(x + (float) margin, y);
            } else if (degree == 90) {
                canvas.translate(x, y + (float) margin);
            } else if (degree == 270) {
                canvas.translate(x, y - (float) margin);
            } else if (degree == 180) {
                canvas.translate(x - (float) margin, y);
            }
        } else if (line.length() == 0 && point.length() > 0) {
            if (degree == 0) {
                canvas.translate(x + (float) margin, y);
            } else if (degree == 90) {
                canvas.translate(x, y + (float) margin);
            } else if (degree == 270) {
                canvas.translate(x, y - (float) margin);
            } else if (degree == 180) {
                canvas.translate(x - (float) margin, y);
            }
        } else {
            canvas.translate(x, y);
        }
        canvas.rotate(degree);
        rectSL.draw(canvas);
        canvas.restore();

        // The count picks which height slot this pass fills. With no points, the empty layout's
        // height becomes the base.
        if (pointCou == 0) {
            pointHeight0 = pointSL.getHeight();
        } else if (pointCou == 1) {
            pointHeight1 = pointSL.getHeight();
        } else if (pointCou == 2) {
            pointHeight2 = pointSL.getHeight();
            if (pointHeight1 == 0) {
                // A count that jumps skips slots, so missing heights are filled in evenly.
                // Example: base 40, no recorded one-point height, and a two-point height of 200
                // give a divider of 80 and a one-point height of 120.
                pointDivider = (pointHeight2 - pointHeight0) / 2;
                pointHeight1 = (pointHeight2 - pointDivider);
            }
        } else if (pointCou == 3) {
            pointHeight3 = pointSL.getHeight();
            if (pointHeight1 == 0 && pointHeight2 != 0) {
                pointDivider = (pointHeight3 - pointHeight2);
                pointHeight1 = (pointHeight2 - pointDivider);
            } else if (pointHeight1 != 0 && pointHeight2 == 0) {
                pointDivider = (pointHeight3 - pointHeight1) / 2;
                pointHeight2 = (pointHeight3 - pointDivider);
            } else if (pointHeight1 == 0 && pointHeight2 == 0) {
                pointDivider = (pointHeight3 - pointHeight0) / 3;
                pointHeight2 = (pointHeight3 - pointDivider);
                pointHeight1 = (pointHeight2 - pointDivider);
            }
        }

        // Same slot and fill rule for the line column.
        if (lineCou == 0) {
            lineRectHeight0 = lineSL.getHeight();
        } else if (lineCou == 1) {
            lineRectHeight1 = lineSL.getHeight();
        } else if (lineCou == 2) {
            lineRectHeight2 = lineSL.getHeight();
            if (lineRectHeight1 == 0) {
                lineRectDivider = (lineRectHeight2 - lineRectHeight0) / 2;
                lineRectHeight1 = (lineRectHeight2 - lineRectDivider);
            }
        } else if (lineCou == 3) {
            lineRectHeight3 = lineSL.getHeight();
            if (lineRectHeight1 == 0 && lineRectHeight2 != 0) {
                lineRectDivider = (lineRectHeight3 - lineRectHeight2);
                lineRectHeight1 = (lineRectHeight2 - lineRectDivider);
            } else if (lineRectHeight1 != 0 && lineRectHeight2 == 0) {
                lineRectDivider = (lineRectHeight3 - lineRectHeight1) / 2;
                lineRectHeight2 = (lineRectHeight3 - lineRectDivider);
            } else if (lineRectHeight1 == 0 && lineRectHeight2 == 0) {
                lineRectDivider = (lineRectHeight3 - lineRectHeight0) / 3;
                lineRectHeight2 = (lineRectHeight3 - lineRectDivider);
                lineRectHeight1 = (lineRectHeight2 - lineRectDivider);
            }
        }

        // Rectangle heights then overwrite slots 1 to 3, so when both shape types exist the dialog
        // sees rectangle heights.
        if (rectCou == 1) {
            lineRectHeight1 = rectSL.getHeight();
        } else if (rectCou == 2) {
            lineRectHeight2 = rectSL.getHeight();
        } else if (rectCou == 3) {
            lineRectHeight3 = rectSL.getHeight();
        }

        // A clear that arrived while this pass was drawing is repeated here, under the loop's
        // regionLock.
        if(isCleared){
            LogUtils.i("TemperatureView->drawTemperatureResult clear");
            clear();
        }
    }

    /**
     * Turns moves into direction or zoom reports through mGestureDectorListener. Two or more
     * pointers give a pinch, and one pointer gives a swipe.
     */
    private void dealGestures(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            float fingerSpace = (float) Math.sqrt(x * x + y * y);
            // The first two-finger move only sets the baseline distance and reports nothing.
            if (mFingerSpace == 0) {
                mFingerSpace = fingerSpace;
                return;
            } else {
                float xCounter = System.currentTimeMillis() - mStartTime;
                // Example: a baseline of 200 px and 230 px more than 50 ms later gives a ratio of
                // 1.15, which reports AMPLIFICATION. The baseline then becomes 230.
                if (xCounter > MIN_MOVE_TIME && Math.abs(fingerSpace - mFingerSpace) > MIN_MOVE_DISTANCE) {
                    float space = fingerSpace / mFingerSpace;
                    if (space > 1) {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.AMPLIFICATION);
                    } else {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.NARROW);
                    }
                    mStartTime = System.currentTimeMillis();
                    mStartX = event.getX();
                    mStartY = event.getY();
                    mFingerSpace = fingerSpace;
                }
            }
        } else {
            // The offset is measured from the last reference point, which is reset every 50 ms
            // whether or not anything was reported.
            float gestureX = event.getX() - mStartX;
            float gestureY = event.getY() - mStartY;
            float absGestureX = Math.abs(gestureX);
            float absGestureY = Math.abs(gestureY);
            float xCounter = System.currentTimeMillis() - mStartTime;
            if (xCounter > MIN_MOVE_TIME) {
                if (absGestureX > MIN_MOVE_DISTANCE) {
                    if (gestureX > 0) {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.RIGHT);
                    } else {
                        mGestureDectorListener.onGestureMode(GestureDectorMode.LEFT);
                    }
                }
                // The horizontal and vertical tests are independent, so a diagonal move can report
                // two directions from one event.
                if (absGestureY > MIN_MOVE_DISTANCE) {
                    if (gestureY > 0) {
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
     * Total number of stored shapes, counted directly from the three lists.
     */
    public int getTemp_measure_num() {
        int temp_measure_num;
        temp_measure_num = mPontsList.size() + mLinesList.size() + mRectangleList.size();
        return temp_measure_num;
    }

    /**
     * Exports every shape, in the order points, lines, rectangles, with coordinates in view pixels
     * and its label joined to its content. Distance, emissivity and reference temperature are set
     * to 0.
     */
    public ArrayList<TempMeasure> getTemp_measure_list() {
        ArrayList<TempMeasure> mTempMeasureList = new ArrayList<>();
        for (PointView PointView : mPontsList) {
            TempMeasure TempMeasure = new TempMeasure();
            // Type codes: 1 for a point (second coordinate 0), 2 for a line (end point), and 3 for
            // a rectangle (right-bottom corner).
            TempMeasure.setType((short) 1);
            TempMeasure.setLabel(PointView.getmLabel() + PointView.getmContent());
            TempMeasure.setX1(PointView.getmPoint().x);
            TempMeasure.setY1(PointView.getmPoint().y);
            TempMeasure.setX2_or_r1(0);
            TempMeasure.setY2_or_r2(0);
            TempMeasure.setDist(0);
            TempMeasure.setEms(0);
            TempMeasure.setRef_temp(0);
            mTempMeasureList.add(TempMeasure);
        }
        for (LineView LineView : mLinesList) {
            TempMeasure TempMeasure = new TempMeasure();
            TempMeasure.setType((short) 2);
            TempMeasure.setLabel(LineView.getmLabel() + LineView.getmContent());
            TempMeasure.setX1(LineView.getmLine().start.x);
            TempMeasure.setY1(LineView.getmLine().start.y);
            TempMeasure.setX2_or_r1(LineView.getmLine().end.x);
            TempMeasure.setY2_or_r2(LineView.getmLine().end.y);
            TempMeasure.setDist(0);
            TempMeasure.setEms(0);
            TempMeasure.setRef_temp(0);
            mTempMeasureList.add(TempMeasure);
        }
        for (RectView RectView : mRectangleList) {
            TempMeasure TempMeasure = new TempMeasure();
            TempMeasure.setType((short) 3);
            TempMeasure.setLabel(RectView.getmLabel() + RectView.getmContent());
            TempMeasure.setX1(RectView.getmRect().left);
            TempMeasure.setY1(RectView.getmRect().top);
            TempMeasure.setX2_or_r1(RectView.getmRect().right);
            TempMeasure.setY2_or_r2(RectView.getmRect().bottom);
            TempMeasure.setDist(0);
            TempMeasure.setEms(0);
            TempMeasure.setRef_temp(0);
            mTempMeasureList.add(TempMeasure);
        }
        return mTempMeasureList;
    }

    /**
     * For the result whose id matches the confirmed info, copies the new label onto that result
     * and the new content onto the shape of the same id in the list for its type.
     */
    @Override
    public void onTempSetConfirm(com.dalvitro.baselibrary.bean.TemperatureResult result) {
        // The argument must be a TempSetInfo, or the cast throws ClassCastException.
        TempSetInfo tempSetInfo = (TempSetInfo) result;
        synchronized (mTemperatureResult){
            for(TemperatureResult temperatureResult: mTemperatureResult){
                if(tempSetInfo.getId().equals(temperatureResult.getId())){
                    temperatureResult.setLable(tempSetInfo.getLabel());
                    switch (tempSetInfo.getTempInfoMode()){
                        case POINT:
                            for(PointView pointView: mPontsList){
                                if(pointView.getId().equals(tempSetInfo.getId())){
                                    pointView.setmContent(tempSetInfo.getContent());
                                }
                            }
                            break;
                        case LINE:
                            for(LineView lineView: mLinesList){
                                if(lineView.getId().equals(tempSetInfo.getId())){
                                    lineView.setmContent(tempSetInfo.getContent());
                                }
                            }
                            break;
                        case RECTANGLE:
                            for(RectView rectView: mRectangleList){
                                if(rectView.getId().equals(tempSetInfo.getId())){
                                    rectView.setmContent(tempSetInfo.getContent());
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the live list the loop refills on each region-mode pass.
     */
    public CopyOnWriteArrayList<TemperatureResult> getTemperatureResult() {
        return mTemperatureResult;
    }

    public void setOnTempInfoChangeListener(OnTempInfoChangeListener onTempInfoChangeListener) {
        this.onTempInfoChangeListener = onTempInfoChangeListener;
    }

    /**
     * Cancels the pending long press, drops the listeners and empties the lists. The temperature
     * thread is left for stopThread to end.
     */
    public void onDestroy() {
        removeCallbacks(operateLongPressRunnable);
        operateLongPressRunnable = null;
        mRefreshUIListener = null;
        mGestureDectorListener = null;
        onTempInfoChangeListener = null;
        synchronized (regionLock) {
            mPontsList.clear();
            mLinesList.clear();
            mRectangleList.clear();
            mTemperatureResult.clear();
        }
    }

    /**
     * Receives whole-frame maximum and minimum after each loop pass, on the temperature thread.
     */
    public interface OnTempInfoChangeListener{
        void onTempChange(float maxTemp, float minTemp);
    }

    /**
     * Receives LEFT, RIGHT, UP, DOWN, AMPLIFICATION or NARROW from dealGestures.
     */
    public interface GestureDectorListener {
        void onGestureMode(GestureDectorMode gestureMode);
    }

    /**
     * The shapes held during a move gesture: set on ACTION_DOWN over a stored shape and read by
     * the MOVE and UP branches of the same gesture.
     */
    private LineView movingLine;

    private PointView movingPoint;

    private RectView movingRectangle;


    /**
     * When true, the loop shows the whole-frame overlay even while mOperationStatus is true.
     */
    public boolean isTemoMode() {
        return isTemoMode;
    }

    /**
     * Read by the loop at each pass, so the overlay switches on the next frame.
     */
    public void setTemoMode(boolean temoMode) {
        isTemoMode = temoMode;
    }

    private boolean isTemoMode;

    /**
     * True from startThread until pause; it says nothing about whether the thread is still alive.
     */
    public boolean isRunflag() {
        return runflag;
    }
}
