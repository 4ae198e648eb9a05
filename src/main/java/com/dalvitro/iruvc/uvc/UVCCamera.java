package com.dalvitro.iruvc.uvc;

/**
 * A USB camera as DualUVCCamera's USB branch hands it to native code: only its native handle is
 * read.
 */
public class UVCCamera {
    protected long mNativePtr;

    public long getNativePtr() {
        return mNativePtr;
    }
}
