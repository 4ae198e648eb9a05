/*
 * Reads strings and drawables of the running app through the util library's Application, so
 * callers need no Context of their own.
 */
package com.dalvitro.updatemodule.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Resources of the running app.
 */
public class ResUtils {

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }
}
