/*
 * Callback contract for a photo capture: a begin signal, then either success with four byte arrays
 * or failure.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface ITakePhotoListener {

    void onBegin();

    void onSuccess(byte[] hTemp, byte[] lTemp, byte[] visiblePixel, byte[] irPixel);

    void onFail();

}
