package com.branomex.album.listener;

/** Hands the album's refresh to its caller. */
public interface OnlyRefreshAlbumListener {
    void onlyRefreshAlbumCallback(RefreshAlbumListener listener);
}
