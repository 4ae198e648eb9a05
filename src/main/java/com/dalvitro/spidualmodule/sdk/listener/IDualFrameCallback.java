/*
 * Callback contract that signals a frame is ready, with no data passed along.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IDualFrameCallback {

    void onFrame();

}
