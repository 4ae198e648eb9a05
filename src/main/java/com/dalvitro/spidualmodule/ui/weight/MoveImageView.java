/*
 * Turns a single-finger drag into a chain of segments. On down, the touch point is stored in
 * mLastX and mLastY. Each move reports the stored point together with the new one, then stores the
 * new one.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The alignment screen's drag surface: each step of a finger drag reports the previous and the
 * current touch point (view pixels) to the OnMoveListener. A disabled view reports nothing.
 */
public class MoveImageView extends AppCompatImageView {

    public interface OnMoveListener {
        void onMove(float prex, float prey, float curx, float cury);
    }

    private OnMoveListener mOnMoveListener;
    private float mLastX;
    private float mLastY;

    public MoveImageView(Context context) {
        super(context);
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        mOnMoveListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // Consuming the down event is what makes Android deliver the following move events
                // to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mOnMoveListener != null) {
                    // For example, a down at (10,10) followed by moves to (14,12) and then (20,12)
                    // reports (10,10,14,12) and then (14,12,20,12).
                    mOnMoveListener.onMove(mLastX, mLastY, event.getX(), event.getY());
                }
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            // Up, cancel and other actions are consumed without a report.
            default:
                return true;
        }
    }
}
