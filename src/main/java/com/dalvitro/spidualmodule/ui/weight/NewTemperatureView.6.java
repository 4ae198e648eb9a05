package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.bean.TemperatureResult;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.global.GestureDectorMode;
import com.dalvitro.baselibrary.global.ViewSource;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.ui.helper.NewTempSetHelper;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Temperature-measurement surface view: draws the measurement regions (points, lines,
 * rectangles, circles) and their temperature readings.
 */
public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {

    private ViewSource viewSource;

    public Thread temperatureThread;
    private boolean runflag = false;

    private Canvas surfaceViewCanvas;

    private int RECTANGLE_MAX_COUNT;

    private int viewWidth;
    private int viewHeight;

    private Canvas regionCanvas;
    private Bitmap regionAndValueBitmap;

    private Bitmap regionBitmap;
    private Bitmap copyRegionAndValueBitmap;
    private final Object regionLock;

    private ArrayList<PointView> mPontsList;
    private ArrayList<LineView> mLinesList;
    private ArrayList<RectView> mRectangleList;
    // 最新的温度信息
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResult;
    // 最新的温度信息
    private final CopyOnWriteArrayList<TemperatureResult> mTemperatureResultTemporary;
    private ArrayList<CircleView> mCircleList;

    private TextPaint lprPaint;

    private float mStartX;
    private float mStartY;
    private long mStartTime;
    private float mFingerSpace;

    private GestureDectorListener mGestureDectorListener;
    public OnTempInfoChangeListener onTempInfoChangeListener;

    private float maxTemperature;
    private float minTemperature;

    private boolean isCleared;

    // 点、线、框移动删除标志
    private boolean moveDelete = false;

    private long lastClickTime;
    private boolean isDoubleClick;
    private String lastRegionId;

    private int textWidth;

    /**
     * 温度信息显示区域
     */
    private final CopyOnWriteArrayList<Pair<Rect, String>> tempDataShowRectList;
    // 是否显示全部温度信息
    private boolean showAllTempDataFlag = false;

    // 白色画笔
    private Paint whitePait;

    private Runnable runnable;

    /**
     * Adds a line, keeping at most three. When the list is full, the oldest line is dropped, the
     * rest move down one slot, and the new line takes the last slot.
     */
    public void addLine(LineView lineView) {
        if (mLinesList.size() < 3) {
            mLinesList.add(lineView);
        } else {
            for (int i = 0; i < mLinesList.size() - 1; i++) {
                mLinesList.set(i, mLinesList.get(i + 1));
                LineView line = mLinesList.get(i);
                // Renumbers each shifted line by its slot and keeps everything after the first two
                // label characters. For example, labels L2x and L3y in slots 0 and 1 become L1x
                // and L2y. The new line keeps its own label unchanged.
                line.setmLabel("L" + (i + 1) + line.getmLabel().substring(2));
                mLinesList.set(i, line);
            }
            mLinesList.set(mLinesList.size() - 1, lineView);
        }
    }

    /**
     * Hit test for a tap. Returns the first line whose infinite extension passes within 48 px of
     * the point and whose x range, widened by 48 px on each side, contains the point's x.
     */
    public LineView getLineView(Point point) {
        int xPoint = point.x;
        int yPoint = point.y;
        for (LineView lineView : mLinesList) {
            Line line = lineView.getmLine();
            // This cross-product term is the signed distance multiplied by the line length.
            // Dividing by the length gives the perpendicular distance. For example, a line from
            // (0,0) to (10,0) and the point (5,3) give -30 / 10, so the distance is 3.
            int distance = (line.end.y - line.start.y) * xPoint - (line.end.x - line.start.x) * yPoint + line.end.x * line.start.y - line.start.x * line.end.y;
            double paraDistance = Math.sqrt(Math.pow(line.end.y - line.start.y, 2) + Math.pow(line.end.x - line.start.x, 2));
            // The distance is truncated to whole pixels before the 48 px threshold is applied.
            int absDistanceParaDistance = (int) (distance / paraDistance);
            int absDistance = Math.abs(absDistanceParaDistance);
            if (absDistance < 48) {
                if ((xPoint > Math.min(line.start.x, line.end.x) - 48) && xPoint < (Math.max(line.start.x, line.end.x) + 48)) {
                    return lineView;
                }
            }
        }
        // Callers get an empty-label placeholder instead of null when no line is hit, so check the
        // label rather than testing for null.
        return new LineView("", new Line());
    }

    /**
     * Removes only the first line whose label matches. If no label matches, the list is left as it
     * was.
     */
    public void deleteLine(LineView lineView) {
        for (int i = 0; i < mLinesList.size(); i++) {
            if (mLinesList.get(i).getmLabel().equals(lineView.getmLabel())) {
                mLinesList.remove(i);
                return;
            }
        }
    }

    /**
     * Same scheme as addLine, but the limit is RECTANGLE_MAX_COUNT and the prefix is "R". The
     * label suffix again starts after the first two characters.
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
     * A rectangle is hit when the point lies inside its bounds grown by 48 px on every side.
     * Rectangles are checked in list order and the first match wins.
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
        // Returns an empty-label placeholder when nothing matches, in the same way as getLineView.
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
     * Draws a crosshair with a horizontal and a vertical stroke, each 64 px long and centred on
     * (x, y).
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
     * drawLines reads four floats per segment, so the four edges need 16 values. Each corner
     * appears twice.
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
     * The orientation picks the anchor corner before the canvas is rotated. At 0 the text starts
     * at (10,10). At 180 it starts at (width-10, height-10).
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
            List<TemperatureResult> temperatureResultLimitList = temperatureResults.subList(0, temperatureResultList.size() > 1 ? 2 : 1);
            // Each extra block is shifted by the wrap width plus 10 dp, so blocks placed side by
            // side do not overlap.
            int offset = ConvertUtils.dp2px(textWidth + 10);
            for (int i = 0; i < temperatureResultLimitList.size(); i++) {
                TemperatureResult temperatureResult = temperatureResultLimitList.get(i);
                StringBuffer stringBuffer = new StringBuffer();
                if (temperatureResult.getLabel().contains("P")) {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_label)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                } else {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_max)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_avg)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getAverageTemperature())).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_min)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMinTemperature())).append("\n");
                }
                StaticLayout mStaticLayout = StaticLayout.Builder.obtain(stringBuffer.toString(), 0, stringBuffer.length(), lprPaint, ConvertUtils.dp2px(textWidth)).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0, 1f).setIncludePad(false)
                        .build();
                canvas.save();
                // Blocks are spread along x in canvas coordinates before the rotation, so on
                // screen the spread follows the rotated direction.
                int shift = offset * i;
                canvas.translate(startX + shift, startY);
                canvas.rotate(orientation);
                mStaticLayout.draw(canvas);
                canvas.restore();
                // Records the area of each drawn block together with the result id, so a later tap
                // on the text can find its region. The list is rebuilt on every frame.
                tempDataShowRectList.add(new Pair<>(new Rect(shift, 0, shift + (mStaticLayout.getWidth() + startX), mStaticLayout.getHeight()), temperatureResult.getId()));
            }
        } else {
            tempDataShowRectList.clear();
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < temperatureResultList.size(); i++) {
                TemperatureResult temperatureResult = temperatureResultList.get(i);
                StringBuffer stringBuffer = new StringBuffer();
                if (temperatureResult.getLabel().contains("P")) {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_label)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                } else {
                    stringBuffer.append(temperatureResult.getLabel()).append(TemperatureViewUtil.getResultContent(temperatureResult)).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_max)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMaxTemperature())).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_avg)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getAverageTemperature())).append("\n");
                    stringBuffer.append(context.getString(R.string.temp_min)).append(NewTempSetHelper.getInstance().handleOperateTempStr(viewSource, temperatureResult.getMinTemperature())).append("\n");
                }
                stringList.add(stringBuffer.toString());
            }
            // In show-all mode nothing is drawn on the surface. The text for every result is
            // handed to the listener, which must be set.
            onTempInfoChangeListener.allTempData(stringList);
        }
        // A clear requested through setCleared runs after this frame's text has been produced,
        // then ClearDraw resets the flag.
        if (isCleared) {
            LogUtils.d("GpuGlesBase NewTemperatureView", "NewTemperatureView->drawTemperatureResult clear");
            clear();
        }
    }

    public void showAllTempData(boolean showAllTempDataFlag) {
        this.showAllTempDataFlag = showAllTempDataFlag;
    }

    /**
     * Turns touch movement into gesture modes. Events are throttled to one every 50 ms and need a
     * change of more than 15 px.
     */
    private void dealGestures(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // 双指：根据两指间距的变化判断放大或缩小
            float deltaX = event.getX(0) - event.getX(1);
            float deltaY = event.getY(0) - event.getY(1);
            float fingerSpace = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            // The first two-finger event only records the reference spacing. Zoom is decided on
            // later events by comparing against it.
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
            float moveY = event.getY() - mStartY;
            float absMoveX = Math.abs(moveX);
            float absMoveY = Math.abs(moveY);
            // Both axes are checked separately, so a diagonal move can report a horizontal and a
            // vertical direction in the same event.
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
     * Allocates a new view-sized ARGB bitmap on every call and redraws all regions into it in
     * white. Call it only after viewWidth and viewHeight are set.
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
     * Resets all regions, results, tap state and bitmaps, then blanks the surface. The listener
     * must be set because it is told to hide the full temperature list.
     */
    public void clear() {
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
        // ClearDraw locks the surface canvas, so this blocks while another draw holds the lock.
        ClearDraw();
        onTempInfoChangeListener.hideAllTempData();
    }

    /**
     * Returns one more than the total number of regions. For example, two points and one rectangle
     * give 4.
     */
    public int getTemp_measure_num() {
        return mPontsList.size() + mLinesList.size() + mRectangleList.size() + mCircleList.size() + 1;
    }

    /**
     * The thread is started before resume(), so runflag becomes true only after the thread is
     * already running.
     */
    public void startThread() {
        LogUtils.d("GpuGlesBase NewTemperatureView", "SpiDualFragment temp start thread");
        temperatureThread = new Thread(runnable);
        temperatureThread.start();
        resume();
    }

    public void pause() {
        runflag = false;
        NewTempSetHelper.getInstance().hideTempOperateSettingDialog();
    }

    public void resume() {
        runflag = true;
    }

    /**
     * Clears runflag before interrupting, so the loop sees both the flag and the interrupt.
     */
    public void stopThread() {
        LogUtils.d("GpuGlesBase NewTemperatureView", "SpiDualFragment temp stop thread");
        pause();
        if (temperatureThread != null) {
            temperatureThread.interrupt();
        }
    }

    public void ClearDraw() {
        try {
            // lockCanvas returns null when the surface is not ready. In that case nothing is drawn
            // and nothing is unlocked.
            surfaceViewCanvas = getHolder().lockCanvas();
            if (surfaceViewCanvas != null) {
                surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                surfaceViewCanvas.drawBitmap(regionAndValueBitmap, new Rect(0, 0, viewWidth,
                                viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                Paint paint = new Paint();
                // Painting with CLEAR wipes the bitmap that was just drawn, so the posted frame is
                // fully transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                surfaceViewCanvas.drawPaint(paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unlocks only a canvas that was actually obtained, even if drawing threw an
            // exception.
            if (surfaceViewCanvas != null) {
                unlockCanvasAndPost();
            }
        }
        postInvalidate();
        // Resets the pending-clear flag even when the surface could not be locked.
        isCleared = false;
    }

    public void setCleared(boolean cleared) {
        isCleared = cleared;
    }

    /**
     * Returns the copy when one exists, otherwise the live bitmap. Reading under regionLock keeps
     * the choice consistent with whoever writes the copy.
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

}
