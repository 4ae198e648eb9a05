package com.dalvitro.spidualmodule.ui.weight;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.util.Pair;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.iruvc.utils.Line;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;

import java.util.ArrayList;

/**
 * A SurfaceView overlay for placing and editing temperature regions: points, lines, rectangles and
 * circles. Committed shapes live in the lists and in regionBitmap. The shape being edited is
 * previewed directly on the surface on every touch event.
 */
public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback
        , TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {
    /**
     * Set on ACTION_DOWN and read on the following MOVE and UP events of the same gesture.
     */
    private int actionMode;// 0:insert, 1:move
    private int circleMoveType;//1:半径，2：移动
    private float endX;
    private float endY;
    private boolean isCleared;
    /**
     * Read on ACTION_UP in move mode to tell a tap from a drag on a stored shape.
     */
    private boolean isMoved;
    private int lineMovePoint;// 0:start, 1:end
    private int lineMoveType;// 0: move the whole line, 1: move one endpoint
    private float mFingerSpace;
    private GestureDectorListener mGestureDectorListener;
    private long mStartTime;
    private float mStartX;
    private float mStartY;
    /**
     * The moving* fields are only meaningful while actionMode is 1; they hold the shape hit on
     * ACTION_DOWN.
     */
    private CircleView movingCircle;
    private LineView movingLine;
    private PointView movingPoint;
    private RectView movingRectangle;
    public OnTempInfoChangeListener onTempInfoChangeListener;
    private int rectangleMoveCorner;//0:left-top ,1:right-top, 2:right-bottom, 3:left-bottom
    private int rectangleMoveEdge;//0:left ,1:top, 2:right, 3:bottom
    private int rectangleMoveType;//0:rect, 1:edge, 2:corner
    private Bitmap regionBitmap;
    private Canvas regionCanvas;
    /**
     * startX and startY keep the ACTION_DOWN position for the whole gesture. All offsets are
     * measured from it.
     */
    private float startX;
    private float startY;
    private Canvas surfaceViewCanvas;
    /**
     * Mode 0 consumes touches without editing any region.
     */
    private int temperatureRegionMode;// 0:none, 1:point, 2:line, 3:rectangle, 4:circle
    private Paint whitePait;
    /**
     * The number of stored rectangles up to which a new one is drawn directly into regionCanvas.
     */
    private int RECTANGLE_MAX_COUNT;
    private int viewWidth;
    private int viewHeight;
    /**
     * Held around every list add made from touch handling here.
     */
    private final Object regionLock;
    private ArrayList<PointView> mPontsList;
    private ArrayList<LineView> mLinesList;
    private ArrayList<RectView> mRectangleList;
    private ArrayList<CircleView> mCircleList;
    private Handler mHandler;
    private boolean isAlignEnabled;

    /**
     * Each event is handled in two passes. The first feeds the alignment gesture tracking. The
     * second edits temperature regions according to temperatureRegionMode. A down on an existing
     * shape starts move mode (actionMode 1); a down elsewhere starts insert mode (actionMode 0).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so ACTION_POINTER_UP is recognised for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Gesture tracking only starts when a listener is set and alignment is enabled.
                // The start position, time and finger spacing are reset for each new gesture.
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
                // Lifting any finger drops every pending message and callback on mHandler, so
                // nothing queued during the gesture runs after it.
                mHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP:
                mHandler.removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }
        // Reset on every touch event, whatever the region mode.
        isCleared = false;
        // This switch compares the unmasked action. Multi-pointer actions carry an index in the
        // upper bits, match none of the DOWN/MOVE/UP branches, and fall through to the mode's
        // final return.
        switch (temperatureRegionMode) {
            case 1: { // point
                // Returning true from ACTION_DOWN is what keeps the following MOVE and UP events
                // coming to this view. A false return, when lockCanvas yields null, drops the rest
                // of the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                    PointView next = getPointView(new Point((int) startX, (int) startY), false);
                    // getPointView signals "no point hit" with a point equal to new Point(), the
                    // origin. Points created here are clamped to at least 8 on both axes, so they
                    // never equal that value.
                    if (next.getmPoint().equals(new Point())) {
                        LogUtils.i("REGION_MODE_POINT->ACTION_MODE_INSERT");
                        actionMode = 0;
                        // lockCanvas returns null while the surface is not available. Every
                        // successful lock below is paired with unlockCanvasAndPost.
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        // CLEAR mode wipes every pixel. With the default SRC_OVER mode a
                        // transparent colour would leave the previous frame in place.
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // Each frame is built as: cleared surface, then the committed regions from
                        // regionBitmap, then the shape being edited drawn in white on top.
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
                    // Values below 8 snap to 8, and values at or past the view size snap to size
                    // minus 8. Anything in between is kept. Example with viewWidth 640: -5 becomes
                    // 8, 700 becomes 632, 636 stays 636.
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
                        // Called on every move frame before the canvas is locked; its result is
                        // not used here.
                        deleteRegion(movingPoint, true);
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        // The offset is measured from the ACTION_DOWN position, not from the
                        // previous move event. Every frame is redrawn from the shape's stored
                        // position, so errors do not accumulate. Example: point at (100,50), down
                        // at (110,60), now at (150,90); offset (40,30) draws the point at
                        // (140,80).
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
                        // With fewer than three points already stored, only the new point is drawn
                        // into regionCanvas. Otherwise redrawing is left to setBitmap.
                        if (mPontsList.size() < 3) {
                            synchronized (regionLock) {
                                // The label is taken from the list before the new point is added
                                // to it.
                                addPoint(new PointView(TemperatureViewUtil.getPointLabel(mPontsList), new Point((int) endX, (int) endY)));
                            }
                            drawPoint(regionCanvas, whitePait, endX, endY);
                        } else {
                            synchronized (regionLock) {
                                addPoint(new PointView(TemperatureViewUtil.getPointLabel(mPontsList), new Point((int) endX, (int) endY)));
                            }
                            setBitmap();
                        }
                        // Drawing the bitmap after the clear also removes the preview drawn during
                        // the drag.
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // A true result from deleteRegion ends the gesture without re-adding the
                        // shape.
                        if (deleteRegion(movingPoint, false)) return false;
                        if (!isMoved) {
                            // A tap with no movement only refreshes order and hides the
                            // temperature data. order uses elapsedRealtime, which is monotonic,
                            // while mStartTime uses wall-clock time, so the two are not
                            // comparable.
                            movingPoint.order = SystemClock.elapsedRealtime();
                            // onTempInfoChangeListener must be set before a stored shape can be
                            // tapped.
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
                        drawPoint(regionCanvas, whitePait, pointX, pointY);
                        synchronized (regionLock) {
                            // The moved point is re-added with its old label at the clamped
                            // position, truncated to whole pixels.
                            addPoint(new PointView(movingPoint.getmLabel(), new Point((int) pointX, (int) pointY)));
                        }
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                }
            }
            // Reached for ACTION_UP and for any action the branches above do not handle.
            return false;
            case 2: { // line
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                    // getLineView is given a whole-pixel copy of the touch position.
                    LineView next = getLineView(new Point((int) startX, (int) startY));
                    // A line with a null start or end means no line was hit, so the drag inserts a
                    // new one.
                    if (next.getmLine().start == null || next.getmLine().end == null) {
                        actionMode = 0;
                    } else {
                        actionMode = 1;
                        movingLine = next;
                        // The grab zone is an open 48 px square around each endpoint. The start is
                        // tested first, so on a line shorter than 96 px on both axes a touch near
                        // both endpoints grabs the start. Anywhere else on the line drags the
                        // whole line.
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
                        // Only a hit on an existing line draws on DOWN. An insert has nothing to
                        // preview until the finger moves.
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

                    // The insert preview runs from the fixed down position to the clamped current
                    // position.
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
                        deleteRegion(movingLine, true);
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        float offsetX = endX - startX;
                        float offsetY = endY - startY;
                        // Both endpoints are clamped independently. A line pushed against an edge
                        // is therefore squeezed, changing length and angle, rather than stopped as
                        // a whole.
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
                            // When one endpoint is dragged, the other keeps its stored position.
                            // It still goes through the same clamp.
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
                            Point start = new Point((int) startX, (int) startY);
                            Point end = new Point((int) endX, (int) endY);

                            // Lines follow the same three-shape threshold as points.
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
                        // In both outcomes the surface ends up showing only the committed regions.
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        // A true result from deleteRegion ends the gesture without re-adding the
                        // line.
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
                        // Offsets again come from the down position, so the committed line matches
                        // the last preview frame for the same finger position.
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
                            drawLine(regionCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                            synchronized (regionLock) {
                                Point start = new Point((int) tempStartPointX, (int) tempStartPointY);
                                Point end = new Point((int) tempEndPointX, (int) tempEndPointY);
                                // The moved line keeps its label. Its endpoints are truncated to
                                // whole pixels.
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
            case 3: { // rectangle
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.i("NewTemperatureView->REGION_MODE_RECTANGLE->ACTION_DOWN");
                    startX = event.getX();
                    startY = event.getY();
                    RectView next = getRectangleView(new Point((int) startX, (int) startY));
                    // A Rect equal to new Rect(), all zeros, means no rectangle was hit, so the
                    // drag inserts a new one.
                    if (next.getmRect().equals(new Rect())) {
                        actionMode = 0;
                        LogUtils.i("NewTemperatureView->REGION_MODE_RECTANGLE->ACTION_MODE_INSERT");
                    } else {
                        actionMode = 1;
                        LogUtils.i("NewTemperatureView->REGION_MODE_RECTANGLE->ACTION_MODE_MOVE");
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
                            // Edge bands test only one axis: within 48 px of the left x, at any
                            // height. They are checked in the order left, top, right, bottom. In a
                            // rectangle narrower than 96 px the left band therefore wins over the
                            // right.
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
                        // Only a hit on an existing rectangle draws on DOWN.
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
                    // Returning true even when nothing was hit keeps MOVE and UP coming, so a new
                    // rectangle can be dragged out.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    endX = event.getX();
                    endY = event.getY();
                    if (actionMode == 0) {
                        surfaceViewCanvas = getHolder().lockCanvas();
                        // A failed lock here only skips this frame. The gesture continues because
                        // the branch still returns true.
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
                        // The move preview clamps only to the view bounds 0..viewWidth and
                        // 0..viewHeight. The committed position is clamped separately on
                        // ACTION_UP.
                        float tempStartPointX = movingRectangle.getmRect().left + offsetX < 0 ? 0 : movingRectangle.getmRect().left + offsetX;
                        float tempStartPointY = movingRectangle.getmRect().top + offsetY < 0 ? 0 : movingRectangle.getmRect().top + offsetY;
                        float tempEndPointX = movingRectangle.getmRect().right + offsetX > viewWidth ? viewWidth : movingRectangle.getmRect().right + offsetX;
                        float tempEndPointY = movingRectangle.getmRect().bottom + offsetY > viewHeight ? viewHeight : movingRectangle.getmRect().bottom + offsetY;
                        // The preview picks from the translated values by grab type. An edge drag
                        // uses one coordinate and ignores the offset on the other axis. A corner
                        // drag uses the two coordinates of that corner.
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
                    // The end position is clamped before either insert or move uses it.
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
                        // A rectangle needs a drag of more than 48 px on either axis. Shorter
                        // drags store nothing, and the redraw below wipes the preview.
                        if (Math.abs(endX - startX) > 48 || Math.abs(endY - startY) > 48) {
                            LogUtils.i("AACTION_UP->CTION_MODE_INSERT 1");
                            // Normalising makes the stored Rect valid for drags in any direction.
                            // Example: down at (300,200), up at (100,80) gives
                            // Rect(100,80,300,200).
                            float rect_left = Math.min(startX, endX);
                            float rect_right = Math.max(startX, endX);
                            float rect_top = Math.min(startY, endY);
                            float rect_bottom = Math.max(startY, endY);
                            // Rectangles use RECTANGLE_MAX_COUNT as the threshold for drawing
                            // incrementally, where the other shapes use three.
                            if (mRectangleList.size() < RECTANGLE_MAX_COUNT) {
                                LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                                synchronized (regionLock) {
                                    LogUtils.i("AACTION_UP->CTION_MODE_INSERT 2");
                                    addRectangle(new RectView(TemperatureViewUtil.getRectLabel(mRectangleList)
                                            , new Rect((int) rect_left, (int) rect_top, (int) rect_right, (int) rect_bottom)));
                                }
                                // The raw down and up coordinates are passed here, not the
                                // normalised ones.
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
                        // A true result from deleteRegion ends the gesture without re-adding the
                        // rectangle.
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
                        // Each side is clamped on its own. Left and top go to at least 8, or to
                        // size minus 8 once at or past the view size. Right and bottom go to size
                        // minus 8 past the view size, or to 8 below 8.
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
                            drawRectangle(regionCanvas, whitePait, tempStartPointX, tempStartPointY, tempEndPointX, tempEndPointY);
                            synchronized (regionLock) {
                                // A whole-rectangle move re-adds the translated, clamped Rect
                                // under the same label.
                                addRectangle(new RectView(movingRectangle.getmLabel(), new Rect((int) tempStartPointX, (int) tempStartPointY
                                        , (int) tempEndPointX, (int) tempEndPointY)));
                            }
                        }
                        // move one edge
                        if (rectangleMoveType == 1) {
                            if (rectangleMoveEdge == 0) {
                                // tempStartPointX and tempEndPointX share the same offset, so they
                                // can only be equal when clamping pushed both to one bound. The
                                // left side is then pulled 8 px further left so the rectangle
                                // keeps a width. Example: viewWidth 640, left 600, right 630,
                                // offset +100; both clamp to 632, so left becomes 624.
                                movingRectangle.getmRect().left = (int) (tempStartPointX == tempEndPointX ? tempStartPointX - 8 : tempStartPointX);
                                // Dragging the left edge past the right one swaps the two.
                                // Example: left 100, right 300, left dragged to 350 gives left
                                // 300, right 350.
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
                                // This mirrors the left-edge case, pushing right 8 px past the
                                // shared bound. Example: left 10, right 40, offset -100; both
                                // clamp to 8, so right becomes 16.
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
                                // For a corner, both of its coordinates are replaced, and then
                                // each axis is reordered on its own. A corner dragged across the
                                // opposite corner therefore ends up as a different corner of a
                                // valid Rect.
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
            case 4: { // circle
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_DOWN");
                    startX = event.getX();
                    startY = event.getY();
                    CircleView next = getCircleView(startX, startY);
                    // A null result means no circle was hit, so the drag inserts a new one.
                    if (next == null) {
                        actionMode = 0;
                        LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_MODE_INSERT");
                    } else {
                        actionMode = 1;
                        LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_MODE_MOVE");
                        movingCircle = next;
                        // touching just outside the rim resizes, anything else moves the circle
                        float distance = getDistance(startX, startY, movingCircle.getOrigin().first, movingCircle.getOrigin().second) - movingCircle.getRadius();
                        // Both bounds are strict, so a touch exactly on the rim, or inside the
                        // circle, moves it.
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
                    // In circle mode the canvas is locked before the mode branch, so both
                    // actionMode paths below must unlock it.
                    surfaceViewCanvas = getHolder().lockCanvas();
                    if (surfaceViewCanvas == null) {
                        return false;
                    }
                    LogUtils.i("NewTemperatureView->REGION_MODE_CIRCLE->ACTION_MOVE/ACTION_UP:" + event.getAction() + "---actionMode = " + actionMode);
                    endX = event.getX();
                    endY = event.getY();
                    if (actionMode == 0) {
                        // While inserting, the centre stays at the down position and only the
                        // radius follows the drag.
                        float radius = getRadius(startX, startY);
                        surfaceViewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // The preview circle is drawn before the region bitmap, so committed
                        // regions are painted over it in this frame.
                        drawCircle(surfaceViewCanvas, whitePait, startX, startY, radius);
                        surfaceViewCanvas.drawBitmap(regionBitmap, new Rect(0, 0, viewWidth, viewHeight), new Rect(0, 0, viewWidth, viewHeight), null);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    } else if (actionMode == 1) {
                        deleteRegion(movingCircle, true);

                        float resultX;
                        float resultY;
                        float radius;
                        // Type 2 translates the circle by the offset from the down position, then
                        // fits the radius to the view.
                        if (circleMoveType == 2) {
                            float offsetX = endX - startX;
                            float offsetY = endY - startY;
                            float tempStartPointX = movingCircle.getOrigin().first + offsetX;
                            float tempStartPointY = movingCircle.getOrigin().second + offsetY;
                            radius = movingCircle.getRadius();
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

                            // The vertical check starts from the radius the horizontal check may
                            // already have reduced. It can only shrink it further, never grow it
                            // back. Circle centres are not clamped like the other shapes; only
                            // this fit keeps them away from the edges.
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
                            // In resize mode the centre stays fixed and only the radius comes from
                            // getRadius.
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
                    // The circle branch does not clamp endX and endY; the edge fit below handles
                    // the bounds instead.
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
                        // Circles need only more than 24 px of drag on either axis, half the
                        // threshold used for lines and rectangles.
                        if (Math.abs(endX - startX) > 24 || Math.abs(endY - startY) > 24) {
                            // Circles use the same three-shape threshold as points and lines.
                            if (mCircleList.size() < 3) {
                                synchronized (regionLock) {
                                    // The circle centre is stored as float coordinates, not
                                    // truncated to int like the other shapes.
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
                        // A true result from deleteRegion ends the gesture without re-adding the
                        // circle.
                        if (deleteRegion(movingCircle, false)) return false;
                        LogUtils.d("NewTemperatureView->REGION_MODE_CIRCLE->isMoved:---isMoved = " + (isMoved));
                        if (!isMoved) {
                            movingCircle.order = SystemClock.elapsedRealtime();
                            onTempInfoChangeListener.hideAllTempData();
                            return false;
                        }

                        // The lock is taken only after the tap and delete checks, so those early
                        // returns never leave the canvas locked.
                        surfaceViewCanvas = getHolder().lockCanvas();
                        if (surfaceViewCanvas == null) {
                            return false;
                        }
                        float resultX;
                        float resultY;
                        float radius;
                        // This repeats the fit used for the preview, so the stored circle matches
                        // the last frame drawn during the drag.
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
                        // The list add and the bitmap draw share one lock, so the stored circle
                        // and regionBitmap change together.
                        synchronized (regionLock) {
                            addCircle(new CircleView(TemperatureViewUtil.getCircleLabel(mCircleList), new Pair<>(resultX, resultY), radius));
                            drawCircle(regionCanvas, whitePait, resultX, resultY, radius);
                        }
                        // The moved circle is drawn again on the surface above the bitmap for this
                        // frame.
                        drawCircle(surfaceViewCanvas, whitePait, resultX, resultY, radius);
                        getHolder().unlockCanvasAndPost(surfaceViewCanvas);
                    }
                }
            }
            return false;
            // With no region mode, every event is consumed. This keeps MOVE events arriving for
            // the gesture tracking above.
            case 0:
                return true;
            default:
                return false;
        }
    }

}
