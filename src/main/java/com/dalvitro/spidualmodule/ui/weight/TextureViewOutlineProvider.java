/*
 * Outline provider that gives a view a rounded rectangle over its measured width and height, with
 * a corner radius fixed at construction.
 */
package com.dalvitro.spidualmodule.ui.weight;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class TextureViewOutlineProvider extends ViewOutlineProvider {

    private final float mRadius;

    public TextureViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rectF = new Rect();
        view.getGlobalVisibleRect(rectF);
        // Uses the measured size from the origin, so the outline matches only after the view has
        // been measured.
        outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), mRadius);
    }
}
