/*
 * A single callback with no arguments; what it refreshes is up to the implementer.
 */
package com.branomex.album.listener;

public interface RefreshAlbumListener {
    void refreshAlbumOnly();
}
