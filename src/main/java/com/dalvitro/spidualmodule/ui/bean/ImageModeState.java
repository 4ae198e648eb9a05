/*
 * Mutable holder for one mix-mode option: its MixMode, icon, selected flag and click callback. The
 * callback receives the state object itself, so a handler can read the mode and change the
 * selection on it.
 */
package com.dalvitro.spidualmodule.ui.bean;

import android.graphics.drawable.Drawable;

public class ImageModeState {
    private MixMode mixMode;
    private Drawable image;
    /**
     * Only a stored flag; nothing here clears other items when this one is selected.
     */
    private boolean isSelected;
    private OnImageModeClickListener onClickListener;

    public ImageModeState( MixMode mixMode, Drawable image, boolean isSelected, OnImageModeClickListener onClickListener) {
        this.mixMode = mixMode;
        this.image = image;
        this.isSelected = isSelected;
        this.onClickListener = onClickListener;
    }

    public OnImageModeClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnImageModeClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public MixMode getMixMode() {
        return mixMode;
    }

    public void setMixMode(MixMode mixMode) {
        this.mixMode = mixMode;
    }

    /**
     * The listener is given the clicked item's state, so one listener can serve every item.
     */
    public interface OnImageModeClickListener {
        void onClick(ImageModeState imageModeState);
    }

}
