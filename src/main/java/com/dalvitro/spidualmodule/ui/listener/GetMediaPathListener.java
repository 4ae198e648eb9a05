/*
 * Callback that hands a media file path back to its caller.
 */
package com.dalvitro.spidualmodule.ui.listener;

public interface GetMediaPathListener {
    void getMediaPath(String path);
}
