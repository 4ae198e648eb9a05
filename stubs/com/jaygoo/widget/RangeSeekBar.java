// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry serves: a one-thumb slider
// between a minimum and a maximum, optionally in steps, that reports each value to its listener
// (from code or from a finger); setEnabled(enabled, colorRes, drawableRes) also recolours it; only
// the members this app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private float value;
    private float interval;
    private int color = 0xFFFF6A00;
    private OnRangeChangedListener listener;
    private CharSequence[] tickMarkTexts;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(value, false);
    }

    public void setRange(float min, float max, float interval) {
        this.interval = interval;
        setRange(min, max);
    }

    public void setEnabled(boolean enabled, int colorRes, int drawableRes) {
        setEnabled(enabled);
        color = getContext().getColor(colorRes);
        invalidate();
    }

    /**
     * The stub has one thumb, so this array holds a single state and the listener always gets max
     * as its right value; the library also has a range mode with two movable thumbs.
     */
    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState state = new SeekBarState();
        state.value = value;
        return new SeekBarState[]{state};
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setTickMarkTextArray(CharSequence[] texts) {
        // The texts are kept and trigger a redraw, but onDraw never draws them, unlike the
        // library, which shows tick mark labels.
        tickMarkTexts = texts;
        invalidate();
    }

    private void setValue(float newValue, boolean fromUser) {
        if (interval > 0) newValue = min + Math.round((newValue - min) / interval) * interval;
        value = Math.max(min, Math.min(max, newValue));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, value, max, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!isEnabled() || width <= 0) return false;
        float fraction = Math.max(0, Math.min(1, (event.getX() - getPaddingLeft()) / width));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                setValue(min + fraction * (max - min), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(min + fraction * (max - min), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() / 2f;
        float x = max > min ? left + (value - min) / (max - min) * (right - left) : left;
        paint.setStrokeWidth(y / 3);
        paint.setColor(0xFF5A5A5A);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(color);
        canvas.drawLine(left, y, x, y, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x, y, y / 2, paint);
    }
}
