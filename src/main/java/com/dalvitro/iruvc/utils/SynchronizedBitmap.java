package com.dalvitro.iruvc.utils;

/**
 * Shared state between the thread that receives camera frames and the views that draw them:
 * start is set once frames arrive, valid while the shown data may be used, and the two locks
 * guard the frame buffers and the drawing.
 */
public class SynchronizedBitmap {
    public final Object dataLock = new Object();
    public final Object viewLock = new Object();
    public volatile boolean start;
    public volatile boolean valid;
}
