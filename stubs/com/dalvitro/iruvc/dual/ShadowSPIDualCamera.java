// Stand-in for the SPI dual camera library (libSpiDualCamera), as DualUVCCamera reaches it through
// dual.SPIDualCamera: each handle is a camera of the thermal module stand-in (ThermalModule) that,
// while its preview runs, sends frames of [fused picture dualWidth x dualHeight x 4][sensor YUYV
// picture][temperatures] to the callbacks set on it. The settings made on it (fusion type,
// palettes, isotherm, disparity, visible frames) shape the fused picture; temperatures are read
// back on the fused picture's grid; an uploaded photo is fused and measured the same way; a photo
// taken is read back as [visible R, G, B][sensor picture][temperatures]. Reading into no buffer
// fails (-1); calls it does not answer here succeed with status 0.
package com.dalvitro.iruvc.dual;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.spi.IAlignCallback;
import com.dalvitro.iruvc.spi.IFrameCallback;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Most native calls pass the handle to ThermalModule.onCamera with a lambda that sets or reads
 * that camera's state, and the int that onCamera gives back becomes the caller's status. All four
 * preview starts and resume start the camera's stream, while pause and stop both stop it. The copy
 * helper fills the caller's buffer only up to the shorter of the two lengths.
 */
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
        if (data == null) return -1;
        return ThermalModule.onCamera(id, camera -> copy(camera.remapped(ThermalModule.temperatures()), data));
    }

    @Implementation
    protected static int nativeUpdateFrame(long id, int index, byte[] frame, int width, int height) {
        return ThermalModule.onCamera(id, camera -> camera.visibleFrame(frame, width, height));
    }

    @Implementation
    protected static int set_fusion(long id, int mode) {
        return ThermalModule.onCamera(id, camera -> camera.fusion = mode);
    }

    @Implementation
    protected static int load_pseudocolor(long id, int type, byte[] data) {
        return ThermalModule.onCamera(id, camera -> camera.palettes[type] = Arrays.copyOf(data, 256 * 3));
    }

    @Implementation
    protected static int set_pseudocolor(long id, int index) {
        return ThermalModule.onCamera(id, camera -> camera.palette = index);
    }

    @Implementation
    protected static int set_isothermal(long id, int on) {
        return ThermalModule.onCamera(id, camera -> camera.isothermal = on);
    }

    @Implementation
    protected static int set_temp_h(long id, int high) {
        return ThermalModule.onCamera(id, camera -> camera.tempHigh = high);
    }

    @Implementation
    protected static int set_temp_l(long id, int low) {
        return ThermalModule.onCamera(id, camera -> camera.tempLow = low);
    }

    @Implementation
    protected static int set_disp_x(long id, float x) {
        return ThermalModule.onCamera(id, camera -> camera.disparity = x);
    }

    @Implementation
    protected static int nativeGetMinDisparity(long id) {
        return 0;
    }

    @Implementation
    protected static int nativeGetMaxDisparity(long id) {
        return 30;
    }

    @Implementation
    protected static int set_stroke_strength(long id, byte[] data) {
        return ThermalModule.onCamera(id, camera -> camera.strokeStrength = data.clone());
    }

    @Implementation
    protected static int load_parameters(long id, byte[] data, int type) {
        return ThermalModule.onCamera(id, camera -> camera.parameters = data.clone());
    }

    @Implementation
    protected static int update_parameters(long id, byte[] data, int type) {
        return ThermalModule.onCamera(id, camera -> camera.parameters = data.clone());
    }

    @Implementation
    protected static int set_fusiondata(long id, byte[] data) {
        return ThermalModule.onCamera(id, camera -> camera.upload = data.clone());
    }

    @Implementation
    protected static int get_fusiondata(long id, byte[] data) {
        return ThermalModule.onCamera(id, camera -> {
            int visible = camera.dualWidth * camera.dualHeight * 3;
            copy(camera.fused(camera.uploaded(1), Arrays.copyOf(camera.upload, visible)), data);
        });
    }

    @Implementation
    protected static int get_fusion_tempdata(long id, byte[] data) {
        if (data == null) return -1;
        return ThermalModule.onCamera(id, camera -> copy(camera.remapped(camera.uploaded(1)), data));
    }

    @Implementation
    protected static int take_photo(long id, byte[] data) {
        return ThermalModule.onCamera(id, camera -> camera.photo = camera.still());
    }

    @Implementation
    protected static int get_vldata(long id, byte[] data) {
        return ThermalModule.onCamera(id, camera -> copy(camera.photo != null ? camera.photo : camera.still(), data));
    }

    private static void copy(byte[] from, byte[] to) {
        System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
    }

}
