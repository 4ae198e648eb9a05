/*
 * A single callback that hands over a file's uri together with a path string.
 */
package com.branomex.album.listener;

import android.net.Uri;

public interface OnImageDetailListener {
    void onImageDetail(Uri uri, String path);
}
