package com.dalvitro.baselibrary.bean.regionalTemp;

import android.graphics.Rect;

import java.util.UUID;

/**
 * A rectangle region of the temperature view, in view pixels; the Rect is kept, not copied.
 */
public class RectView extends ViewParentBean {
    private Rect mRect;

    public RectView(String label, Rect rect) {
        id = UUID.randomUUID().toString();
        mLabel = label;
        mContent = "";
        mRect = rect;
    }

    public Rect getmRect() {
        return mRect;
    }

    public String getmLabel() {
        return mLabel;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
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
}
