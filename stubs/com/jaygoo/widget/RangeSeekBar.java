// Stand-in for Jay-Goo's RangeSeekBar (not served): a one-thumb slider over a range, with an
// optional step; dragging reports the value as the user's, setProgress as not the user's.
// setEnabled(enabled, colorRes, drawableRes) also recolours the track and thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private float min = 0;
    private float max = 100;
    private float interval = 0;
    private final SeekBarState state = new SeekBarState();
    private OnRangeChangedListener listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        track.setStrokeWidth(6);
        thumb.setColor(Color.WHITE);
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0);
    }

    public void setRange(float min, float max, float interval) {
        this.min = min;
        this.max = max;
        this.interval = interval;
        state.value = clamp(state.value);
        invalidate();
    }

    public void setProgress(float value) {
        state.value = clamp(value);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, state.value, state.value, false);
    }

    public SeekBarState[] getRangeSeekBarState() {
        return new SeekBarState[]{state};
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled, int colorRes, int drawableRes) {
        setEnabled(enabled);
        track.setColor(getContext().getColor(colorRes));
        thumb.setColor(getContext().getColor(colorRes));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 3f;
        float y = getHeight() / 2f;
        canvas.drawLine(radius, y, getWidth() - radius, y, track);
        canvas.drawCircle(xOf(state.value, radius), y, radius, thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
        }
        return false;
    }

    private void moveTo(float x) {
        float radius = getHeight() / 3f;
        float span = Math.max(getWidth() - 2 * radius, 1);
        float value = clamp(min + (x - radius) / span * (max - min));
        if (value != state.value) {
            state.value = value;
            invalidate();
            if (listener != null) listener.onRangeChanged(this, value, value, true);
        }
    }

    private float xOf(float value, float radius) {
        float span = getWidth() - 2 * radius;
        return max == min ? radius : radius + (value - min) / (max - min) * span;
    }

    private float clamp(float value) {
        if (interval > 0) value = min + Math.round((value - min) / interval) * interval;
        return Math.max(min, Math.min(max, value));
    }
}
