/*
 * Callback passed to SPIDualCamera.setAlignCallback; onFrame receives one frame as a byte array.
 */
package com.dalvitro.iruvc.spi;

public interface IAlignCallback {
    public void onFrame(byte[] frame);
}
