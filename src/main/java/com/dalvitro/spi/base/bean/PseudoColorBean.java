package com.dalvitro.spi.base.bean;

import com.dalvitro.iruvc.utils.CommonParams;

/**
 * One palette of the palette menu: its type, its place in the menu, its name and whether it is
 * the one in use, or the picture shown behind it.
 */
public class PseudoColorBean {
    private final CommonParams.PseudoColorType pseudoColor;
    private final int pseudoPosition;
    private final String filterName;
    private boolean selected;
    private int bgImage;

    public PseudoColorBean(CommonParams.PseudoColorType pseudoColor, int pseudoPosition, String filterName, boolean selected) {
        this.pseudoColor = pseudoColor;
        this.pseudoPosition = pseudoPosition;
        this.filterName = filterName;
        this.selected = selected;
    }

    public PseudoColorBean(CommonParams.PseudoColorType pseudoColor, int pseudoPosition, String filterName, int bgImage) {
        this(pseudoColor, pseudoPosition, filterName, false);
        this.bgImage = bgImage;
    }

    public CommonParams.PseudoColorType getPseudoColor() {
        return pseudoColor;
    }

    public int getPseudoPosition() {
        return pseudoPosition;
    }

    public String getFilterName() {
        return filterName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getBgImage() {
        return bgImage;
    }
}
