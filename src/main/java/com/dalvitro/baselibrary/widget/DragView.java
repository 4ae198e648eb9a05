package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvitro.baselibrary.global.CameraViewState;

/**
 * The picture-in-picture window of the live preview: a DragEditView that also tells its exact
 * size for the renderer and can be put back where its layout places it.
 */
public class DragView extends DragEditView {

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * keepPosition is true when the user's own tap swapped the pictures; otherwise a drag made
     * before is dropped and the next layout pass puts the window back in place.
     */
    public void setCameraViewState(CameraViewState cameraViewState, boolean keepPosition) {
        setCameraViewState(cameraViewState);
        if (!keepPosition) {
            requestLayout();
        }
    }

    public int getExactWidth() {
        return getWidth();
    }

    public int getExactHeight() {
        return getHeight();
    }
}
