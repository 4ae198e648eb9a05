/*
 * Process-wide lazily created singleton holding one preview-running flag; getInstance is
 * synchronized, while the flag's getter and setter take no lock.
 */
package com.dalvitro.spi.base.camera;

public class SpiShowState {
    private static SpiShowState mInstance;

    private boolean isPreviewRunning = false;

    public static synchronized SpiShowState getInstance() {
        if (mInstance == null) {
            mInstance = new SpiShowState();
        }
        return mInstance;
    }

    public boolean isPreviewRunning() {
        return isPreviewRunning;
    }

    public void setPreviewRunning(boolean previewRunning) {
        isPreviewRunning = previewRunning;
    }
}
