/*
 * Defines how the album loads thumbnails, full images and GIFs into ImageViews, so the loading
 * library can be swapped; callers pass the Context, target view, source and either a corner radius
 * or target size.
 */
package com.branomex.album.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, ImageView imageView, Object uri, int cornerRadius);

    void loadThumbnailByFilePath(Context contaxt, ImageView imageView, String uri, int cornerRadius);

    void loadGifThumbnail(Context context, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView,
                   String imagePath);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

}
