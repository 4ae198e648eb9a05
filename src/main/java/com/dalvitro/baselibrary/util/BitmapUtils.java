package com.dalvitro.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Composes photos and video frames: overlays (region texts, colour bar, logo) drawn onto a copy
 * of the picture; the pictures handed in are left as they are.
 */
public class BitmapUtils {

    /** A copy of base with add drawn at (left, top). */
    public static Bitmap mergeBitmap(Bitmap base, Bitmap add, int left, int top) {
        if (base == null) return add;
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        if (add != null) {
            new Canvas(out).drawBitmap(add, left, top, null);
        }
        return out;
    }

    /** A copy of base with the view (as it shows on screen) drawn at (left, top); base when the view is hidden. */
    public static Bitmap getMergeViewBitmap(Bitmap base, View view, int left, int top) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return base;
        }
        Bitmap out = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        canvas.translate(left, top);
        view.draw(canvas);
        return out;
    }

    /** The colour bar is merged like any other view. */
    public static Bitmap getMergeTemProgressbarBitmap(Bitmap base, View progressBar, int left, int top) {
        return getMergeViewBitmap(base, progressBar, left, top);
    }
}
