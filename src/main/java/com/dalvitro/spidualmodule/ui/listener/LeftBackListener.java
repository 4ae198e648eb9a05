/*
 * Single-method callback invoked for a back action, without arguments.
 */
package com.dalvitro.spidualmodule.ui.listener;

public interface LeftBackListener {
    void back();
}
