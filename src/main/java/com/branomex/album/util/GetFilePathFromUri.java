package com.branomex.album.util;

import android.content.Context;
import android.net.Uri;

import com.branomex.album.internal.utils.PathUtils;

/**
 * The file behind a content or file uri.
 */
public class GetFilePathFromUri {

    public static String getFileAbsolutePath(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }
}
