// Stand-in for the SPI dual camera library (libSpiDualCamera), as DualUVCCamera reaches it through
// dual.SPIDualCamera: each handle is a camera of the thermal module stand-in (ThermalModule) that,
// while its preview runs, sends frames of [fused picture dualWidth x dualHeight x 4][sensor YUYV
// picture][temperatures] to the callbacks set on it. Calls it does not answer here succeed with
// status 0.
package com.dalvitro.iruvc.dual;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.spi.IAlignCallback;
import com.dalvitro.iruvc.spi.IFrameCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.dalvitro.iruvc.dual.SPIDualCamera")
public class ShadowSPIDualCamera {

    @Implementation
    protected static long nativeCreate(int speed, int mode, String path) {
        return ThermalModule.openCamera();
    }

    @Implementation
    protected static int init_preview(long id, int irWidth, int irHeight, int vlWidth, int vlHeight, int dualWidth, int dualHeight, int mode) {
        return ThermalModule.onCamera(id, camera -> {
            camera.dualWidth = dualWidth;
            camera.dualHeight = dualHeight;
        });
    }

    @Implementation
    protected static int nativeDestroy(long id) {
        ThermalModule.close(id);
        return 0;
    }

    @Implementation
    protected static int nativeSetFrameCallback(long id, IFrameCallback callback) {
        return ThermalModule.onCamera(id, camera -> camera.frameCallback = callback);
    }

    @Implementation
    protected static int nativeSetAlignCallback(long id, IAlignCallback callback) {
        return ThermalModule.onCamera(id, camera -> camera.alignCallback = callback);
    }

    @Implementation
    protected static int nativeStartPreview(long id) {
        return ThermalModule.onCamera(id, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativeStartPreviewOrg(long id) {
        return ThermalModule.onCamera(id, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativeStartPreviewNormal(long id) {
        return ThermalModule.onCamera(id, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativeResumePreview(long id) {
        return ThermalModule.onCamera(id, camera -> camera.stream.start());
    }

    @Implementation
    protected static int nativePausePreview(long id) {
        return ThermalModule.onCamera(id, camera -> camera.stream.stop());
    }

    @Implementation
    protected static int nativeStopPreview(long id) {
        return ThermalModule.onCamera(id, camera -> camera.stream.stop());
    }

    @Implementation
    protected static int get_tempdata(long id, byte[] data) {
        byte[] temperatures = ThermalModule.temperatures();
        System.arraycopy(temperatures, 0, data, 0, Math.min(data.length, temperatures.length));
        return 0;
    }

}
