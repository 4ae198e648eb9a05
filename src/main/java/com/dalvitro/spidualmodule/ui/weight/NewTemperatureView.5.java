package com.dalvitro.spidualmodule.ui.weight;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.bean.CameraPreviewSizeBean;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.bean.regionalTemp.ViewParentBean;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;
import com.dalvitro.iruvc.utils.Circle;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.sdk.bean.GpuDeviceProxy;
import com.dalvitro.spidualmodule.ui.helper.NewTempSetHelper;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback,
        TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {

    private LoadViewState loadViewState;
    private boolean mOperationStatus; //true 操作状态 false查看状态  (True operation state, false viewing state)
    private final int TEXT_POINT_MARGIN; //边距

    private Canvas regionAndValueCanvas;
    private Canvas surfaceViewCanvas;

    private int pointSize; //点的大小尺寸 (Size of the point)
    private int tempRectHeight;// 测温框的高度  (Height of the temperature measurement box)

    private int RECTANGLE_MAX_COUNT;
    // save measure Point data (保存测量点数据)
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResult;
    //临时测量点数据 surface绘制界面 (Temporary measurement point data, surface drawing interface)
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResultTemporary;
    private boolean isAlignEnabled;
    private float sensorWidth;
    private float xMultiple;
    private float yMultiple;
    private float xscale;
    private float yscale;
    private int imageWidth;
    private int imageHeight;
    private byte[] sensorTemp;//原始的温度数据 (Original temperature data)
    private byte[] sensorTemperatureRotate;//旋转后的温度数据 (Rotated temperature data)
    private byte[] tempRawData;

    private LibIRTemp irtemp;

    private int screenDegree;
    private SynchronizedBitmap syncimage;

    private ViewSource viewSource;


    private void unlockCanvasAndPost() {
        try {
            NewTemperatureView.this.getHolder().unlockCanvasAndPost(
                    surfaceViewCanvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void longClickShowDialog(String id, boolean isTouch) {
        TemperatureResult result = NewTempSetHelper.getInstance().getTemperatureResultById(mTemperatureResult, id);
        NewTempSetHelper.getInstance().showTempOperateSettingDialog(getContext(),
                result, this, isTouch);
    }

    private int temperatureRegionMode;//单机测温模式 (Single temperature measurement mode)

    private GpuDeviceProxy mGpuDeviceProxy;

    public void setGpuDeviceProxy(GpuDeviceProxy proxy) {
        LogUtils.d("GpuGlesBase NewTemperatureView", "setGpuDeviceProxy");
        mGpuDeviceProxy = proxy;
    }

    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // A new LibIRTemp is built for every size change so sampling uses the new width and
        // height.
        irtemp = new LibIRTemp(imageWidth, imageHeight);
        // Two bytes are kept per pixel for each frame of temperature data; the raw buffer uses the
        // sensor size at one byte per pixel.
        sensorTemperatureRotate = new byte[imageWidth * imageHeight * 2];
        sensorTemp = new byte[imageWidth * imageHeight * 2];
        tempRawData = new byte[CameraPreviewSizeBean.getSensorWidth() * CameraPreviewSizeBean.getSensorHeight()];
    }

    public void setSyncimage(SynchronizedBitmap syncimage) {
        this.syncimage = syncimage;
    }

    public void setTemperatureRegionMode(int temperatureRegionMode) {
        this.temperatureRegionMode = temperatureRegionMode;
    }

    public int getTemperatureRegionMode() {
        return temperatureRegionMode;
    }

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
        if (lists.size() == 0) return;
        for (int i = 0; i < lists.size(); i++) {
            ViewParentBean views = lists.get(i);
            TemperatureResult temperatureResult;
            // Any shape that is not a rectangle, line or point is cast to CircleView.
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
            // Shapes outside the image give null and are left out; the list is appended to, not
            // cleared here.
            if(temperatureResult != null){
                mTemperatureResultTemporary.add(temperatureResult);
            }
        }
    }

    private TemperatureResult getTemperatureResult(ViewParentBean views, TempInfoMode tempInfoMode,
                                                   LibIRTemp.TemperatureSampleResult temperatureSampleResult,
                                                   float x1, float y1, float x2OrR1, float y2OrR2,
                                                   float min_temp_X, float min_temp_Y,
                                                   float max_temp_X, float max_temp_Y) {
        // An existing result with the same id is reused, so settings already kept on it survive
        // each frame; a new one is only created and completed when none matches.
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
        // Coordinates are truncated to whole pixels, so 155.9 is stored as 155.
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

    private TemperatureResult getRectTempData(RectView views) {
        int x1 = (int) (views.getmRect().left / xscale);
        int y1 = (int) (views.getmRect().top / yscale);
        int x2 = (int) (views.getmRect().right / xscale);
        int y2 = (int) (views.getmRect().bottom / yscale);
        // The sample is skipped for an empty or inverted box, or one lying wholly past the image
        // on any side; a box that only partly overlaps the image is still sampled.
        if ((x2 <= x1 || y2 <= y1) || (x1 >= imageWidth || y1 >= imageHeight) || (x2 <= 0 || y2 <= 0)) {
            return null;
        }
        LibIRTemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfRect(new Rect(x1, y1, x2, y2));

        //minPointRect
        float min_temp_X = temperatureSampleResult.minTemperaturePixel.x * xscale;
        float min_temp_Y = temperatureSampleResult.minTemperaturePixel.y * yscale;
        drawBitmapPoint(regionAndValueCanvas, 1, min_temp_X, min_temp_Y);

        //textLabel
        regionAndValueCanvas.save();
        // Rotating about the box centre turns the label with the screen while its centre stays
        // put; save/restore keeps the rotation off later drawing.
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
        // Result coordinates are turned a quarter turn into sensor space: view y / yMultiple
        // becomes x, and sensorWidth - view x / xMultiple becomes y. With xMultiple = yMultiple =
        // 2 and sensorWidth = 256, view point (200, 100) is stored as (50, 156). Right is used for
        // y1 and left for y2, so y1 <= y2 still holds after the flip.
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

    private TemperatureResult getLineTempData(LineView views) {
        int x1 = (int) (views.getmLine().start.x / xscale);
        int y1 = (int) (views.getmLine().start.y / yscale);
        int x2 = (int) (views.getmLine().end.x / xscale);
        int y2 = (int) (views.getmLine().end.y / yscale);

        int small_x = Math.min(x1, x2);
        int big_x = Math.max(x1, x2);
        int small_y = Math.min(y1, y2);
        int big_y = Math.max(y1, y2);
        // Only the bounding box of the line is tested; a line is skipped only when that box lies
        // wholly outside the image.
        if (small_x >= imageWidth || big_x <= 0 || small_y >= imageHeight || big_y <= 0) {
            return null;
        }
        LibIRTemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfLine(
                new Line(new android.graphics.Point(x1, y1), new android.graphics.Point(x2, y2)));

        //textLabel
        regionAndValueCanvas.save();
        regionAndValueCanvas.rotate(screenDegree, ((x1 + x2) * xscale / 2), ((y1 + y2) * yscale / 2 - 5));
        RectF labelBgRect = new RectF();//信息框的位置 (Position of the information box)
        float temp_x = ((x1 + x2) * xscale / 2);
        // The label is centred on the line midpoint and lifted by TEXT_POINT_MARGIN.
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


    private TemperatureResult getPointTempData(PointView views) {
        int x1 = (int) (views.getmPoint().x / xscale);
        int y1 = (int) (views.getmPoint().y / yscale);
        // The checks are strict, so a point in column 0 or row 0 is also rejected.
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

        // The label sits above the max pixel, clear of the drawn marker by TEXT_POINT_MARGIN plus
        // half of pointSize.
        labelBgRect.top = temp_Y - TEXT_POINT_MARGIN - tempRectHeight - pointSize / 2;
        labelBgRect.bottom = temp_Y - TEXT_POINT_MARGIN - pointSize / 2;
        labelBgRect.left = temp_X;
        labelBgRect.right = temp_X;
        RectF textBgRect = drawCustomTextBg(regionAndValueCanvas, views.getmLabel(), labelBgRect);
        // The label rectangle is stored on the view so getPointView can hit-test taps on the label
        // too.
        views.setRectF(textBgRect);
        regionAndValueCanvas.restore();

        // 获取的点温度 只显示最高温度  (The point temperature obtained is only displayed at the highest temperature)
        TempInfoMode tempInfoMode = TempInfoMode.POINT;//配置最高温和点温度默认展示模式(Configure the default display mode for the highest temperature and point temperature)
        // A point has no second corner or minimum position, so those four values are passed as 0.
        return getTemperatureResult(views, tempInfoMode,
                temperatureSampleResult, views.getmPoint().y / yMultiple, sensorWidth - views.getmPoint().x / xMultiple,
                0, 0, 0, 0,
                max_temp_Y / yMultiple,
                sensorWidth - max_temp_X / xMultiple);
    }

    private TemperatureResult getCircleTempData(CircleView views) {
        int x1 = (int) (views.getOrigin().first / xscale);
        int y1 = (int) (views.getOrigin().second / yscale);
        int circleRadius = (int) (views.getRadius() / xscale);
        // The radius is scaled by xscale only. A circle reaching past any image edge is skipped.
        if ((x1 - circleRadius < 0) || (y1 - circleRadius < 0) || (x1 + circleRadius > imageWidth) || (y1 + circleRadius > imageHeight)) {
            return null;
        }else if((x1 + circleRadius == imageWidth) || (y1 + circleRadius == imageHeight)){
            // keep the circle inside the image when it touches an edge
            circleRadius -= 1;
        }
        LibIRTemp.TemperatureSampleResult temperatureSampleResult = irtemp.getTemperatureOfCircle(new Circle(new android.graphics.Point(x1, y1), circleRadius));

        //textLabel
        regionAndValueCanvas.save();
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

    private ArrayList<PointView> mPontsList;

    public void setOperationStatus(boolean mOperationStatus) {
        this.mOperationStatus = mOperationStatus;
        // In operation state up to three rectangles are allowed; in viewing state only one.
        if (mOperationStatus) {
            RECTANGLE_MAX_COUNT = 3;
        } else if (!mOperationStatus) {
            RECTANGLE_MAX_COUNT = 1;
        }
    }

    public void addPoint(PointView pointView) {
        // The list never grows beyond three points.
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

    public PointView getPointView(Point location, boolean isShowTemp) {
        for (PointView pv : mPontsList) {
            Point pvPoint = pv.getmPoint();
            // When temperatures are shown, a tap on a point's label counts as a hit and is checked
            // before the marker.
            if (isShowTemp && pv.getRectF() != null && pv.getRectF().contains(location.x, location.y)) {
                return pv;
            }
            // The hit area is a box 48 pixels each way from the tap, with edges excluded.
            if ((pvPoint.x > location.x - 48) && pvPoint.x < location.x + 48 &&
                    (pvPoint.y > location.y - 48) && pvPoint.y < location.y + 48) {
                return pv;
            }
        }
        // A miss returns a placeholder with an empty label rather than null.
        return new PointView("", new Point());
    }

    public void deletePoint(PointView view) {
        for (int i = 0; i < mPontsList.size(); i++) {
            // Points are matched by label, and only the first match is removed.
            if (mPontsList.get(i).getmLabel().equals(view.getmLabel())) {
                mPontsList.remove(i);
                break;
            }
        }
    }

}
