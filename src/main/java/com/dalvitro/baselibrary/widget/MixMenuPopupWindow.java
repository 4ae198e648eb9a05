package com.dalvitro.baselibrary.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The mix menu's popup: a plain PopupWindow with the four-argument constructor.
 */
public class MixMenuPopupWindow extends PopupWindow {
    public MixMenuPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
