// Stand-in for the SPI dual camera library (libSpiDualCamera), as spi.SPIDualCamera reaches it:
// the same cameras of the thermal module stand-in as dual.ShadowSPIDualCamera, with a 640x480
// fused picture, and the setArgs/getArgs form of its calls (temperatures and the fused picture
// are read back). Calls it does not answer here succeed with status 0.
package com.dalvitro.iruvc.spi;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.utils.CommonParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SPIDualCamera.class)
public class ShadowSPIDualCamera {

    @Implementation
    protected long nativeCreate(int speed, int mode, String path) {
        return ThermalModule.openCamera();
    }

    @Implementation
    protected void nativeDestroy(long ptr) {
        ThermalModule.close(ptr);
    }

    @Implementation
    protected static int nativeSetFrameCallback(long ptr, IFrameCallback callback) {
        return ThermalModule.onCamera(ptr, camera -> camera.frameCallback = callback);
    }

    @Implementation
    protected static int nativeSetAlignCallback(long ptr, IAlignCallback callback) {
        return ThermalModule.onCamera(ptr, camera -> camera.alignCallback = callback);
    }

    @Implementation
    protected static int nativeStartPreview(long ptr) {
        return ThermalModule.onCamera(ptr, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativeStartPreviewOrg(long ptr) {
        return ThermalModule.onCamera(ptr, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativeStartPreviewNormal(long ptr) {
        return ThermalModule.onCamera(ptr, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativeResumePreview(long ptr) {
        return ThermalModule.onCamera(ptr, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativePausePreview(long ptr) {
        return ThermalModule.onCamera(ptr, camera -> camera.stream.stop());
    }

    @Implementation
    protected static int nativeStopPreview(long ptr) {
        return ThermalModule.onCamera(ptr, camera -> camera.stream.stop());
    }

    @Implementation
    protected static int nativeGetargs(long ptr, int type, byte[] value) {
        return ThermalModule.onCamera(ptr, camera -> {
            byte[] frame = ThermalModule.dualFrame(camera.dualWidth, camera.dualHeight);
            int fused = camera.dualWidth * camera.dualHeight * 4, half = ThermalModule.WIDTH * ThermalModule.HEIGHT * 2;
            if (type == CommonParams.NativeGetArgsType.GET_ARGS_TYPE_TEMPDATA.getValue()) {
                System.arraycopy(frame, fused + half, value, 0, Math.min(value.length, half));
            } else if (type == CommonParams.NativeGetArgsType.GET_ARGS_TYPE_FUSIONDATA.getValue()) {
                System.arraycopy(frame, 0, value, 0, Math.min(value.length, fused));
            }
        });
    }
}
