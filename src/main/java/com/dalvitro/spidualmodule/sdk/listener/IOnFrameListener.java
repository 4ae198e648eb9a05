/*
 * Callback contract that delivers a frame as three byte arrays: the source data plus y16 and y8
 * buffers.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IOnFrameListener {

    void onFrame(byte[] src, byte[] y16, byte[] y8);

}
