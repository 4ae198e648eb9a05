/*
 * Declares two callback interfaces: one receives an image bitmap, a fusion bitmap and raw IR
 * bytes, the other a single bitmap.
 */
package com.dalvitro.baselibrary.util;

import android.graphics.Bitmap;

public class CommonInterfaces {
    public interface CaptureListener {
        void onCaptureAvailable(Bitmap imageBitmap, Bitmap fusionBitmap,
                                byte[] irData);
    }

    public interface CaptureDragViewListener {
        void onCaptureAvailable(Bitmap bitmap);
    }


}
