/*
 * A single callback that hands over a list of uris and a path string.
 */
package com.branomex.album.listener;

import android.net.Uri;

import java.util.List;

public interface OnImageEditListener {
    void onImageEdit(List<Uri> uriList, String path);
}
