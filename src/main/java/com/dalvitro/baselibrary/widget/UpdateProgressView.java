/*
 * Each draw paints three layers in order: a grey track over the full width, the orange part that
 * is done scaled by progress, and the percentage text centred on top. setProgress clamps the value
 * and asks for a redraw.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download bar of the update popup: the part done in the accent colour, and the percentage.
 */
public class UpdateProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public UpdateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 to 100. */
    public void setProgress(int progress) {
        // Clamps the value: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(0, 0, getWidth(), height, paint);
        paint.setColor(0xFFFF6A00);
        // At width 200 and progress 40 the coloured part ends at x = 80.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, height, paint);
        paint.setColor(0xFF202020);
        // Text size is 70% of the view height and the baseline sits at 75% of it.
        paint.setTextSize(height * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", getWidth() / 2f, height * 0.75f, paint);
    }
}
