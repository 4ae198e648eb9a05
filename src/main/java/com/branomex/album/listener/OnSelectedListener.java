package com.branomex.album.listener;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

/** The chosen files when the album is opened for picking (the floating finish button). */
public interface OnSelectedListener {
    void onSelected(Activity activity, List<Uri> uriList, List<String> pathList);
}
