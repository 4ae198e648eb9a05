/*
 * Implements the image-loading contract with Glide, building one request per call and delivering
 * it into the given ImageView. The thumbnail fraction and placeholder fields, settable only
 * through the constructor, feed the thumbnail methods. Path-based loads add a cache signature from
 * the file's last-modified time, so a file changed in place is fetched again rather than served
 * from its old cache entry.
 */
package com.branomex.album.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.branomex.album.R;
import com.branomex.album.engine.ImageEngine;

import java.io.File;

public class GlideEngine implements ImageEngine {

    /**
     * With 0.5, Glide first shows a copy at half the target size before the full load finishes.
     */
    private float thumbnail = 0.5f;
    private int placeholder = R.color.white;

    public GlideEngine() {

    }

    public GlideEngine(float thumbnail, int placeholder) {
        this.thumbnail = thumbnail;
        this.placeholder = placeholder;
    }

    @Override
    public void loadThumbnailByFilePath(Context context, ImageView imageView, String uri, int cornerRadius) {
        // Null or empty paths return without touching the view, so whatever it showed before
        // stays.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.NORMAL)
                        .placeholder(placeholder)
                        .frame(0L)
                )
                .thumbnail(thumbnail)
                .placeholder(placeholder)
                .skipMemoryCache(false)
                .signature(new ObjectKey(new File(uri).lastModified()))
                .transform(new CenterCrop()
                        , new RoundedCorners(cornerRadius))
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, ImageView imageView, Object uri, int cornerRadius) {
        if (uri == null) {
            return;
        }
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.NORMAL)
                        .placeholder(placeholder)
                        .frame(0L)
                )
                .thumbnail(thumbnail)
                .skipMemoryCache(false)
                .transform(new CenterCrop()
                        , new RoundedCorners(cornerRadius))
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.NORMAL)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, String imagePath) {
        Glide.with(context)
                .load(imagePath)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.NORMAL)
                        .fitCenter())
                .signature(new ObjectKey(new File(imagePath).lastModified()))
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.NORMAL)
                        .fitCenter())
                .into(imageView);
    }
}
