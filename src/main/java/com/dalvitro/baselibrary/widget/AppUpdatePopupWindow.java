/*
 * A PopupWindow that only forwards its content view, size and focusability to the platform
 * constructor.
 */
package com.dalvitro.baselibrary.widget;

import android.view.View;
import android.widget.PopupWindow;

public class AppUpdatePopupWindow extends PopupWindow {
    public AppUpdatePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
