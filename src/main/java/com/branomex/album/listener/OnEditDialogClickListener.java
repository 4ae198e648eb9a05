/*
 * Two callbacks: a confirm that carries a text string, and a cancel.
 */
package com.branomex.album.listener;

public interface OnEditDialogClickListener {
    void onSureClickListener(String content);

    void onCancelClickListener();
}
