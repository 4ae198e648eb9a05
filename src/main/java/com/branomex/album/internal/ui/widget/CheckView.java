/*
 * Draws a ring with a border, filled only while marked, with the mark text centred in it. What
 * counts as marked depends on the mode: a countable view is marked by any number other than
 * UNCHECKED, other views by the checked flag. Each setter only stores its value and invalidates,
 * so onDraw reads all state fresh on every draw.
 */
package com.branomex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.branomex.album.R;

/**
 * The selection mark of a grid cell: a ring, filled when selected, with the selection's number
 * when the album counts (or a check mark when it does not).
 */
public class CheckView extends View {
    /**
     * Integer.MIN_VALUE means no number, so any real number, 0 included, marks a countable view.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mCountable;
    private boolean mChecked;
    private int mCheckedNum = UNCHECKED;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountable(boolean countable) {
        mCountable = countable;
        invalidate();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    /** The selection's number, or UNCHECKED. */
    public void setCheckedNum(int checkedNum) {
        mCheckedNum = checkedNum;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view keeps its drawing and is shown at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    private boolean isMarked() {
        return mCountable ? mCheckedNum != UNCHECKED : mChecked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side less 2 pixels, leaving room for the 3-pixel stroke;
        // for example, 48 by 40 gives 40 / 2 - 2 = 18.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), isMarked()
                ? R.color.item_checkCircle_backgroundColor : R.color.transparent));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.item_checkCircle_borderColor));
        canvas.drawCircle(cx, cy, radius, paint);
        if (!isMarked()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius);
        paint.setTextAlign(Paint.Align.CENTER);
        String mark = mCountable ? String.valueOf(mCheckedNum) : "\u2713";
        // Moving the baseline by half of descent plus ascent centres the glyphs vertically; with
        // ascent -14 and descent 4 the baseline sits 5 pixels below the centre.
        canvas.drawText(mark, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
