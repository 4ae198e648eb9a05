package com.dalvitro.baselibrary.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The palette picker's popup: a plain PopupWindow with the four-argument constructor.
 */
public class PseudoColorPopupWindow extends PopupWindow {
    public PseudoColorPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
