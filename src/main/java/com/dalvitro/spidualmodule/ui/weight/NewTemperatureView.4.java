package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.OrientationSet;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.global.TempZoneSwitchState;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.R;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Overlay surface for temperature readings. A worker thread composes regions and values into
 * regionAndValueBitmap under regionLock, then copies the result onto this surface.
 */
public class NewTemperatureView extends SurfaceView implements
        SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {
    private Paint bluePointPaint;
    private Paint redPointPaint;
    private Paint whitePait;
    private Paint whiteTextPaint;
    private MMKV mmkv = MMKV.defaultMMKV();
    public interface OnTempInfoChangeListener{
        void onTempChange(float maxTemp, float minTemp);
        void allTempData(ArrayList<String> tempData);
        void hideAllTempData();
    }

    private float maxTemperature;
    private float minTemperature;
    private float averageTemperature;

    private boolean isTempMode;

    private boolean runflag;
    private boolean firstInit;
    private Context mContext;
    private Bitmap pointBitmap;
    private Bitmap pointBlueBitmap;
    private Bitmap pointRedBitmap;
    private Bitmap humanoid;
    private Bitmap humanoidRegionBitmap;
    private int viewWidth;
    private int viewHeight;
    private int temperatureRegionMode;
    private int screenDegree;
    public OnTempInfoChangeListener onTempInfoChangeListener;
    public CloseBodyTempListener closeBodyTempListener;
    private Paint tempBgPaint;
    private int imageWidth;
    private int imageHeight;
    private byte[] sensorTemp;
    private byte[] sensorTemperatureRotate;
    private LibIRProcess.ImageRes_t imageRes;
    private LibIRTemp irtemp;

    private LoadViewState loadViewState;

    private GpuDeviceProxy mGpuDeviceProxy;

    private TextPaint lprPaint;
    public Thread temperatureThread;
    private Runnable runnable;
    private Runnable operateLongPressRunnable;
    private boolean mOperationStatus;
    private OrientationDetector.RefreshUIListener mRefreshUIListener;


    private boolean isReleased;
    private boolean isMoved;
    private boolean isCleared;
    private final Object regionLock;
    private Bitmap regionBitmap;
    private Bitmap copyRegionAndValueBitmap;
    private Canvas regionAndValueCanvas;
    private Bitmap regionAndValueBitmap;
    private Canvas surfaceViewCanvas;

    private int pointSize;
    private ViewSource viewSource;
    private ArrayList<PointView> mPontsList;
    private ArrayList<LineView> mLinesList;
    private ArrayList<RectView> mRectangleList;
    private ArrayList<CircleView> mCircleList;
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResult;
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResultTemporary;
    private final CopyOnWriteArrayList<Pair<Rect, String>> tempDataShowRectList;
    private boolean isEdit;
    private int mLastMotionX;
    private int mLastMotionY;

    /**
     * Sets up paints and marker bitmaps, reads stored settings, and builds the long-press and
     * worker runnables. Nothing starts here.
     */
    private void initView(Context context) {
        firstInit = true;
        mContext = context;
        getHolder().addCallback(this);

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

        whiteTextPaint = new Paint();
        whiteTextPaint.setStrokeWidth(ConvertUtils.dp2px(8));
        whiteTextPaint.setTextSize(ConvertUtils.sp2px(16));
        whiteTextPaint.setColor(Color.WHITE);
        whiteTextPaint.setTextAlign(Paint.Align.CENTER);
        imageRes =new LibIRProcess.ImageRes_t();

        lprPaint = new TextPaint();
        lprPaint.setColor(Color.WHITE);
        lprPaint.setStyle(Paint.Style.FILL);
        lprPaint.setTextSize(ConvertUtils.sp2px(14));

        tempBgPaint = new TextPaint();
        tempBgPaint.setStrokeWidth(SizeUtils.dp2px(1));

        Bitmap pointImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_point_green);
        pointBitmap = getCustomSizeImg(pointImage, pointSize, pointSize);

        Bitmap pointBlueImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_point_blue);
        pointBlueBitmap = getCustomSizeImg(pointBlueImage, pointSize, pointSize);

        Bitmap pointRedImage = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_temp_point_red);
        pointRedBitmap = getCustomSizeImg(pointRedImage, pointSize, pointSize);

        humanoid=BitmapFactory.decodeResource(getResources(), R.drawable.pic_person);

        // degree and orientation are read only once. Both runnables capture these values, so a
        // later change to the stored settings is not seen until this method runs again.
        String degree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", RotateFlipIRDegree.DEGREE_0.toString());
        String orientation = mmkv.decodeString("SCREEN_ORIENTATION_SET", OrientationSet.PORTRAIT.toString());

        setOperationStatus(mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false));
        setTempMode(mmkv.decodeBool("isHumanTempMeaOpen", false));

        setAutoGainEnable(mmkv.decodeString("TEMP_ZONE_SWITCH", TempZoneSwitchState.AUTOSWITCH.toString()));
        // Runs after a long press. It does nothing once the finger is released or has moved. Hit
        // tests run in this order: value labels, points, lines, rectangles, circles. The first hit
        // opens the dialog and stops the search.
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
                        // A fixed rectangle in view pixels, not scaled to the view size. In temp
                        // mode, a long press inside it asks the listener to close body-temperature
                        // mode. Any other press is ignored.
                        RectF targetRect0 = new RectF(412, 344, 668, 568);
                        if (targetRect0.contains(mLastMotionX, mLastMotionY)) {
                            if (closeBodyTempListener != null) {
                                closeBodyTempListener.closeBodyTemp();
                            }
                        }
                        return;
                    }
                    // Shape editing by long press works only when temperatureRegionMode is 0.
                    if (temperatureRegionMode != 0) {
                        return;
                    }
                    // The dialog opens only with the stored pro-mode flag or an IJPEG source. The
                    // stored value is read here, not mOperationStatus.
                    if (mmkv.decodeBool("TEMP_MEAS_PRO_MODE", false) ||
                            ViewSource.IJPEG == viewSource) {
                        if (mRefreshUIListener != null) {
                            screenDegree = OrientationDegreeUtil.getDegreeByOrientation(mContext, mRefreshUIListener.getScreenDegree());
                        }
                        //区域点击
                        for (Pair<Rect, String> rectStringPair : tempDataShowRectList) {
                            if (rectStringPair.first.contains(mLastMotionX, mLastMotionY)) {
                                longClickShowDialog(rectStringPair.second, isEdit);
                                return;
                            }
                        }
                        //点击点
                        PointView clickMovePoint = getPointView(new Point(mLastMotionX, mLastMotionY), true);
                        // A result equal to new Point(), which is (0,0), counts as no point hit.
                        if (clickMovePoint.getmPoint().equals(new Point())) {
                            //点击线
                            LineView clickLineView = getLineView(new Point(mLastMotionX, mLastMotionY));
                            // A line counts as hit only when both its start and end are set.
                            if (clickLineView.getmLine().start != null && clickLineView.getmLine().end != null) {
                                longClickShowDialog(clickLineView.getId(), isEdit);
                            } else {
                                //点击框
                                RectView clickMoveRect = getRectangleView(new Point(mLastMotionX, mLastMotionY));
                                // An empty Rect counts as no rectangle hit.
                                if (clickMoveRect.getmRect().equals(new Rect())) {
                                    //点击圆
                                    CircleView circleView = getCircleView(mLastMotionX, mLastMotionY);
                                    // The circle lookup returns null on a miss.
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
        // Worker loop that runs until the thread is interrupted. While runflag is false it only
        // polls every 384 ms. Otherwise it renders a frame, then sleeps 200 ms.
        runnable = () -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    if (!runflag) {
                        Thread.sleep(384);
                        continue;
                    }
                    if (LoadViewState.P2Div_1280_720 == loadViewState || LoadViewState.SPI_5840 == loadViewState) {
                        // Width and height are reset on every pass because the 90-degree branches
                        // below swap them.
                        imageRes.width= (char) imageWidth;
                        imageRes.height= (char) imageHeight;
                        if (null != mGpuDeviceProxy) {
                            // A status of 0 or a missing source buffer skips the frame. The
                            // continue also skips the 200 ms sleep, so the next attempt starts at
                            // once.
                            int status = temperatureProcess();
                            if (status == 0 || null == sensorTemperatureRotate) {
                                continue;
                            }
                        }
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
                            // Landscape is offset one step from portrait. Here 0 turns left, 90
                            // copies unchanged, 180 turns right, and 270 turns half way.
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

                        }
                        // For SENSOR orientation no copy or rotation happens, so sensorTemp keeps
                        // whatever it last held.
                        irtemp.setTempData(sensorTemp);
                    } else if (LoadViewState.P2_5840 == loadViewState) {
                        // This state gets a fresh sensorTemp on every frame, sized to the source.
                        // sensorTemperatureRotate must already be set, because it is not checked
                        // for null here.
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

                        }
                        irtemp.setTempData(sensorTemp);
                    }
                    // Whole-frame statistics. The rectangle's right and bottom are imageWidth - 1
                    // and imageHeight - 1. In any other loadViewState, irtemp still holds data
                    // from an earlier frame.
                    LibIRTemp.TemperatureSampleResult ijpegGlobalTempResult = irtemp.getTemperatureOfRect(new Rect(0, 0, imageWidth - 1, imageHeight - 1));
                    maxTemperature = ijpegGlobalTempResult.maxTemperature;
                    minTemperature = ijpegGlobalTempResult.minTemperature;
                    averageTemperature = ijpegGlobalTempResult.averageTemperature;

                    // Refreshed each frame so value labels follow the current screen rotation.
                    if (null != mRefreshUIListener)
                    {
                        screenDegree = OrientationDegreeUtil.getDegreeByOrientation(mContext, mRefreshUIListener.getScreenDegree());
                    }

                    // The region path runs only in pro mode with body-temperature mode off.
                    // Otherwise the global or humanoid overlay is drawn.
                    if (!isTempMode && mOperationStatus)
                    {
                        synchronized (regionLock)
                        {
                            // Cleared and rebuilt from regionBitmap under regionLock, so shape
                            // edits made under the same lock do not interleave with this frame.
                            regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            regionAndValueCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                    new Rect(0, 0, viewWidth, viewHeight), null);

                            //全局测温
                            drawGlobalTempMeasure(ijpegGlobalTempResult);

                            // Results are gathered into the temporary list first, so
                            // mTemperatureResult stays filled while each shape is measured. It is
                            // empty only between the clear and the addAll.
                            mTemperatureResultTemporary.clear();
                            getAllTempData(mPontsList);
                            getAllTempData(mLinesList);
                            getAllTempData(mRectangleList);
                            getAllTempData(mCircleList);

                            mTemperatureResult.clear();
                            mTemperatureResult.addAll(mTemperatureResultTemporary);
                            // Labels are drawn only when at least one shape produced a result.
                            if (mTemperatureResult.size() != 0)
                            {
                                drawTemperatureResult(mContext, screenDegree, regionAndValueCanvas, mTemperatureResult);
                            }

                            regionAndValueCanvas.save();
                            // Snapshot taken while still holding regionLock.
                            copyRegionAndValueBitmap = Bitmap.createBitmap(regionAndValueBitmap);
                        }
                        // The surface is locked outside regionLock. lockCanvas returns null when
                        // the surface is not ready, and that frame is then dropped without the 200
                        // ms sleep.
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
                            // Composing is skipped until the view has a size, because the bitmaps
                            // are sized to viewWidth x viewHeight.
                            if (viewWidth > 0 && viewHeight > 0)
                            {
                                // In temp mode, the previous composite is drawn back onto its own
                                // canvas before the humanoid region and temperature are added.
                                if (isTempMode)
                                {
                                    regionAndValueCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    regionAndValueCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                            new Rect(0, 0, viewWidth, viewHeight), null);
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
                                copyRegionAndValueBitmap = Bitmap.createBitmap(regionAndValueBitmap);
                                // A pending clear request is served here, on the worker thread and
                                // inside regionLock.
                                if (isCleared)
                                {
                                    LogUtils.i("NewTemperatureView->has not clear");
                                    clear();
                                }
                            }
                        }
                        try
                        {
                            surfaceViewCanvas = getHolder().lockCanvas();
                            if (null == surfaceViewCanvas)
                            {
                                continue;
                            }
                            surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            // humanoidRegionBitmap is drawn only in temp mode. Outside temp mode
                            // it is erased, recycled and set to null.
                            if (isTempMode)
                            {
                                surfaceViewCanvas.drawBitmap(humanoidRegionBitmap, new Rect(0, 0, viewWidth, viewHeight),
                                        new Rect(0, 0, viewWidth, viewHeight), null);
                            }
                            else
                            {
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
                            e.printStackTrace();
                            if (null != surfaceViewCanvas) {
                                unlockCanvasAndPost();
                            }
                        }
                    }

                    // Called on the worker thread, not the UI thread. Listeners must switch
                    // threads before touching views.
                    if (null != onTempInfoChangeListener) {
                        onTempInfoChangeListener.onTempChange(maxTemperature, minTemperature);
                    }
                    Thread.sleep(200);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (temperatureThread != null) {
                    temperatureThread.interrupt();
                }
            }
        };
    }

}
