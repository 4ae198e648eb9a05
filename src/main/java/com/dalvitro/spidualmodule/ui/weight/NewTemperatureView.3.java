package com.dalvitro.spidualmodule.ui.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.bean.regionalTemp.CircleView;
import com.dalvitro.baselibrary.bean.regionalTemp.PointView;
import com.dalvitro.baselibrary.bean.regionalTemp.RectView;
import com.dalvitro.baselibrary.bean.regionalTemp.ViewParentBean;
import com.dalvitro.spi.base.util.TemperatureViewUtil;
import com.dalvitro.spi.base.weight.LineView;
import com.dalvitro.spi.base.weight.TempOperateSettingDialog;
import com.dalvitro.spidualmodule.ui.listener.AntiBurnChangeListener;

import java.util.ArrayList;

public class NewTemperatureView extends SurfaceView implements SurfaceHolder.Callback, TemperatureViewUtil.OnEditTempClickListener, TempOperateSettingDialog.OnTempOperateSetListener, AntiBurnChangeListener {
    private int viewWidth;
    private int viewHeight;
    final private Object regionLock;
    private boolean moveDelete;
    private boolean isDoubleClick; // 默认双击后才能删除圈点、线、红框。
    private ArrayList<CircleView> mCircleList;
    private float endX,endY;

    /**
     * 设置删除
     *
     * @param entity       区域
     */
    private boolean deleteRegion(ViewParentBean entity, boolean isSendOrder) {
        if (!isSendOrder) {
            doubleClick(entity.id);
        }
        // Both flags are cleared after a deletion, so each further deletion needs a fresh
        // double-click or move.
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

    private float getRadius(float startX, float startY) {
        float r = getDistance(startX, startY, endX, endY);

        LogUtils.d("GpuGlesBase NewTemperatureView", "onTouchEvent: radius" + r+"--viewWidth: "+viewWidth+ "--viewHeight: "+viewHeight+"--startX: "+startX+"--startY: "+startY);
        // Clamps the radius against the edge nearest the start point, on whichever axis has the
        // closer edge; only that one edge is checked. For example, viewWidth 1000, startX 900, r
        // 150 gives r 100.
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

        float r = getDistance(touchX, touchY, tx, ty);
        drawCircle(canvas,paint,touchX,touchY,r);
    }

    //获取两点之间的距离
    public float getDistance(float left, float top, float right, float bottom) {
        float x = Math.abs(left - right);
        float y = Math.abs(top - bottom);
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    public void addCircle(CircleView circleView) {
        LogUtils.i("NewTemperatureView->ACTION_UP->addCircle mCircleList.size = " + mCircleList.size()+"-- getmLabel = "+circleView.getmLabel());
        // Keeps at most three circles. When full, the oldest is dropped, the other two shift down,
        // and the new circle takes the last slot. For example, [C1, C2, C3] plus a new circle
        // becomes [old C2 relabelled C1, old C3 relabelled C2, new].
        if (mCircleList.size() < 3) {
            mCircleList.add(circleView);
        } else {
            for (int i = 0; i < mCircleList.size() - 1; i++) {
                CircleView item = mCircleList.get(i + 1);
                // Rewrites only the first two characters of the label to match the new index and
                // keeps the rest from index 2 on, so labels must be at least two characters long.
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
        LogUtils.i("NewTemperatureView->deleteCircle mCircleList.size = " + mCircleList.size());

        // Matches by label rather than identity and removes only the first match.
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

}
