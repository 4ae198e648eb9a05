package com.branomex.album.listener;

import android.content.Context;
import android.net.Uri;

/** Shows the details of a file; the caller renames it through refreshListener. */
public interface OnImageDetailRefreshListener {
    void onImageDetailRefresh(Context context, Uri uri, String path, OnRefreshAlbumListener refreshListener);
}
