/*
 * Two callbacks with no arguments, one to confirm and one to cancel.
 */
package com.branomex.album.listener;

public interface OnNoticeDialogClickListener {
    void onSureClickListener();

    void onCancelClickListener();
}
