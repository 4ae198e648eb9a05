/*
 * Mutable per-item state for a menu list shown through MenuAdapter. It holds a label, an icon,
 * three text colours, selected, enabled, switched and marquee-restart flags, and a click callback.
 * Every field except restartMarquee is set by the constructor and can be changed later through its
 * setter.
 */
package com.dalvitro.spidualmodule.ui.bean;

import android.graphics.drawable.Drawable;

import com.dalvitro.spidualmodule.ui.div.adapter.MenuAdapter;

public class MenuState {

    private String menuName;
    private Drawable menuImage;
    /**
     * The constructor does not set restartMarquee, so it starts false; only setRestartMarquee
     * changes it.
     */
    private boolean isSelected, isEnabled, isSwitched, restartMarquee;
    private int textColor;
    /**
     * Colours are plain ints stored as given; which one is drawn for a given state is decided by
     * the code that reads them.
     */
    private int textSelectedColor, textDisabledColor;
    private OnMenuClickListener mOnClickListener;

    /**
     * The three colour ints come before the three flags. Because the colours share a type, passing
     * them in the wrong order still compiles.
     */
    public MenuState(String menuName, Drawable menuImage, int textColor, int textSelectedColor, int textDisabledColor, boolean isSelected, boolean isEnabled, boolean isSwitched, OnMenuClickListener mOnClickListener) {
        this.menuName = menuName;
        this.menuImage = menuImage;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.textColor = textColor;
        this.textSelectedColor = textSelectedColor;
        this.textDisabledColor = textDisabledColor;
        this.isSwitched = isSwitched;
        this.mOnClickListener = mOnClickListener;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Drawable getMenuImage() {
        return menuImage;
    }

    public void setMenuImage(Drawable menuImage) {
        this.menuImage = menuImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public OnMenuClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(OnMenuClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isSwitched() {
        return isSwitched;
    }

    public void setSwitched(boolean switched) {
        isSwitched = switched;
    }

    public int getTextDisabledColor() {
        return textDisabledColor;
    }

    public void setTextDisabledColor(int textDisabledColor) {
        this.textDisabledColor = textDisabledColor;
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    public boolean isRestartMarquee() {
        return restartMarquee;
    }

    public void setRestartMarquee(boolean restartMarquee) {
        this.restartMarquee = restartMarquee;
    }

    /**
     * The handler gets the adapter and position along with the state, so it can update this item
     * and refresh the adapter at that one position.
     */
    public interface OnMenuClickListener {
        void onClick(MenuState menuState, MenuAdapter adapter, int position);
    }


}
