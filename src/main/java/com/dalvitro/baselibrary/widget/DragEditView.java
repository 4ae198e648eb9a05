/*
 * A RelativeLayout the user drags with one finger. Gesture events update its bounds directly while
 * they are kept inside a box: horizontally from leftMargin to leftMargin plus cameraViewWidth, and
 * vertically from 0 to cameraViewHeight. The margin and camera-view sizes must be set before
 * dragging, since they default to 0. A single tap calls the click listener. After each layout
 * while moving is enabled, the new bounds go to the RemoveListenter, and this includes every drag
 * step.
 */
package com.dalvitro.baselibrary.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.global.CameraViewState;

public class DragEditView extends RelativeLayout {

    private int lastX, lastY;
    private final int ANIM_DURATION = 300;// 动画时间
    private int mTranslationLenght;// 上下左右偏移量

    private boolean mAlreadyMove;

    private GestureDetector mGestureDetector;
    private View.OnClickListener mClickListener;

    private Context mContext;

    private ObjectAnimator mInAnim;
    private ObjectAnimator mOutAnim;
    private int leftMargin;
    private int cameraViewWidth;
    private int cameraViewHeight;
    private boolean isMove = true;
    private CameraViewState cameraViewState;

    public DragEditView(Context context) {
        super(context);
        init(context);
    }

    public DragEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragEditView(Context context, AttributeSet attrs, int defStyw) {
        super(context, attrs, defStyw);
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();

        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the view has a width. The value is the view width plus
                // 25 dp.
                mTranslationLenght = getWidth();
                mTranslationLenght += ConvertUtils.dp2px(25);
            }
        });

        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Raw screen coordinates are used so the deltas are not affected by the view's own
                // movement.
                lastX = (int) e.getRawX();
                lastY = (int) e.getRawY();

                // Stops the parent from intercepting the rest of the gesture, so the drag is not
                // taken over.
                getParent().requestDisallowInterceptTouchEvent(true);

                // Returning true on down lets the detector go on to deliver scroll and tap
                // callbacks.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(DragEditView.this);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With moving disabled nothing is moved, but taps still reach the click listener.
                if(isMove) {
                    dispathEvent(e2);
                    return  true;
                }else{
                    return false;
                }

            }

        });
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    /**
     * Sets the tap listener and the layout listener together. Either may be null.
     */
    public void setOnSingleTapUp(View.OnClickListener clickListener, RemoveListenter listenter) {
        mClickListener = clickListener;
        removeListenter = listenter;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setCameraViewWidth(int cameraViewWidth) {
        this.cameraViewWidth = cameraViewWidth;
    }

    public void setCameraViewHeight(int cameraViewHeight) {
        this.cameraViewHeight = cameraViewHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isMove) {

            // moveLayout goes through layout(), so each drag step also reports its new bounds
            // here.
            if (removeListenter != null) removeListenter.remove(l, t, r, b);
        }
    }

    private void moveLayout(int l, int t, int r, int b) {
        // Positions the view directly. The new bounds are not stored in its LayoutParams.
        super.layout(l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always consumes the touch, so the gesture detector sees the whole sequence.
        return true;
    }

    private RemoveListenter removeListenter;

    private void dispathEvent(MotionEvent e2) {

        if (e2.getAction() == MotionEvent.ACTION_MOVE) {

            LogUtils.i("bottom"+cameraViewHeight);
            // The delta is measured from the previous event, not from the start of the drag.
            // Example: lastX 100 and raw X 112 give dx 12.
            int dx = (int) e2.getRawX() - lastX;
            int dy = (int) e2.getRawY() - lastY;

            //获取到距离坐上、右上的点的距离
            int left = DragEditView.this.getLeft() + dx;
            int bottom = DragEditView.this.getBottom() + dy;
            int right = DragEditView.this.getRight() + dx;
            int top = DragEditView.this.getTop() + dy;
            // Clamping runs left, top, right, then bottom, so the right and bottom limits win when
            // the view is larger than the box. Example: leftMargin 20, cameraViewWidth 300 and
            // width 100 move a left of 250 to right 320 and left 220.
            if (left < leftMargin) {
                left = leftMargin;
                right = left + getWidth();
            }
            if (top < 0) {
                top = 0;
                bottom = top + getHeight();
            }
            if (right > leftMargin + cameraViewWidth) {
                right = leftMargin + cameraViewWidth;
                left = right - getWidth();
            }
            if (bottom > cameraViewHeight) {
                bottom = cameraViewHeight;
                top = bottom - getHeight();
            }
            //只要有一个点有超出震动范围, 就是Move事件
            if (!mAlreadyMove && (Math.abs(dx) > 30 || Math.abs(dy) > 30)) {
                mAlreadyMove = true;
            }
            moveLayout(left, top, right, bottom);
            // Updated after each move so the next delta stays incremental.
            lastX = (int) e2.getRawX();
            lastY = (int) e2.getRawY();

        }
    }

    /**
     * Receives the view's bounds after each layout pass while moving is enabled.
     */
    public interface RemoveListenter {
        void remove(int l, int t, int r, int b);
    }

    /**
     * The state is only stored and returned here.
     */
    public CameraViewState getCameraViewState() {
        return cameraViewState;
    }

    public void setCameraViewState(CameraViewState cameraViewState) {
        this.cameraViewState = cameraViewState;
    }
}
