package com.branomex.album.internal.entity;

import android.content.Context;
import android.widget.Toast;

/**
 * Why an item cannot be selected; shown as a toast.
 */
public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) return;
        Toast.makeText(context, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}
