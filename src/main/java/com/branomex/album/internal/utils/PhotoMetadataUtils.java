/*
 * Reads only a picture's bounds and scales them down, never up, to fit the screen while keeping
 * the aspect ratio. A picture that cannot be read gives the screen's own size.
 */
package com.branomex.album.internal.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sizes of pictures for the preview.
 */
public class PhotoMetadataUtils {

    /**
     * The picture's size, scaled down to fit the screen; the screen's size when it cannot be read.
     */
    public static Point getBitmapSize(Uri uri, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException | RuntimeException e) {
            // Setting 0 forces the screen-size fallback below.
            options.outWidth = 0;
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
        // For example, 4000 by 3000 on a 1080 by 2340 screen gives min(0.27, 0.78) = 0.27, so 1080
        // by 810; a picture smaller than the screen keeps a scale of 1.
        float scale = Math.min(1f, Math.min((float) metrics.widthPixels / options.outWidth,
                (float) metrics.heightPixels / options.outHeight));
        return new Point(Math.max(1, Math.round(options.outWidth * scale)), Math.max(1, Math.round(options.outHeight * scale)));
    }
}
