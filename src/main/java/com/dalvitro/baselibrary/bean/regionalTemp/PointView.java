/*
 * Labelled point marker that holds an android Point and an optional RectF, and inherits its id,
 * label, content and order stamp from ViewParentBean. The constructor fills the inherited fields,
 * so each new instance starts with a fresh random id and empty content.
 */
package com.dalvitro.baselibrary.bean.regionalTemp;

import android.graphics.Point;
import android.graphics.RectF;

import java.util.UUID;

public class PointView extends ViewParentBean{
    private Point mPoint;
    /**
     * Stays null until setRectF is called, because nothing here derives it from the point.
     */
    private RectF rectF;
    public PointView(String label,Point point){
        id= UUID.randomUUID().toString();
        mLabel = label;
        mContent = "";
        this.mPoint = point;
    }

    public String getmLabel() {
        return mLabel;
    }

    public Point getmPoint() {
        return mPoint;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public void setmPoint(Point mPoint) {
        this.mPoint = mPoint;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }
}
