/*
 * Callback registered through setFrameCallback on SPICamera or SPIDualCamera; onFrame receives one
 * frame's bytes.
 */
package com.dalvitro.iruvc.spi;

public interface IFrameCallback {
    public void onFrame(byte[] frame);
}
