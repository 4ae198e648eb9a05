/*
 * Holds one circle region. Each instance gets a fresh random UUID string as its id, so two circles
 * with the same label and geometry still differ. It starts with the given label and empty content,
 * and keeps the origin pair and radius it was given; those two have getters but no setters, while
 * label and content can change.
 */
package com.dalvitro.baselibrary.bean.regionalTemp;

import androidx.core.util.Pair;

import java.util.UUID;

/**
 * A circle region of the temperature view: its centre (x, y) and radius in view pixels.
 */
public class CircleView extends ViewParentBean {
    private Pair<Float, Float> mOrigin;
    private float mRadius;

    public CircleView(String label, Pair<Float, Float> origin, float radius) {
        id = UUID.randomUUID().toString();
        mLabel = label;
        mContent = "";
        mOrigin = origin;
        mRadius = radius;
    }

    public Pair<Float, Float> getOrigin() {
        return mOrigin;
    }

    public float getRadius() {
        return mRadius;
    }

    public String getmLabel() {
        return mLabel;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getId() {
        return id;
    }
}
