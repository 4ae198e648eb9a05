package com.branomex.album.listener;

/** Renames the file in preview to name (without extension) and reports through listener. */
public interface OnRefreshAlbumListener {
    void refreshAlbum(String name, RenameFileResultListener listener);
}
