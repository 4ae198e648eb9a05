/*
 * Holds one labelled point together with a content string and an id. The constructor sets content
 * to an empty string and gives each instance a random UUID, and every field shown has a plain
 * getter and setter.
 */
package com.dalvitro.baselibrary.widget;

import android.graphics.Point;
import android.graphics.RectF;

import java.util.UUID;

public class PointView{
    private String mLabel;
    private Point mPoint;
    private String mContent;
    private String id;
    private RectF rectF;

    public PointView(String mLabel, Point mPoint) {
        this.mLabel = mLabel;
        this.mContent = "";
        this.mPoint = mPoint;
        // A fresh random UUID keeps ids distinct across instances unless setId overwrites one.
        this.id = UUID.randomUUID().toString();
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
}
