/*
 * Callback reporting a popup conflict, identified by one of two string type constants.
 */
package com.dalvitro.spidualmodule.ui.listener;

public interface PopWindowConflictListener {

    String TYPE_DELAY_PHOTO_POP_WINDOW = "TYPE_DELAY_PHOTO_POP_WINDOW";
    String TYPE_ROI_POP_WINDOW = "TYPE_ROI_POP_WINDOW";
    void popWindowConflict(String popWindowType);


}
