package com.dalvitro.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;

import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Host part: the phone's visible camera. Android lists it in the camera service; here one back
 * camera "0" is registered with what the app reads of it: its stream sizes (4:3, 1440x1080
 * among them), target frame-rate ranges, sensor orientation and flash (a feature of the phone too).
 */
final class VisibleCamera {
    private VisibleCamera() {
    }

    static void register(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            if (manager.getCameraIdList().length > 0) return;
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        // The builder takes the camera HAL's formats: 0x21 (BLOB) is what JPEG is listed as.
        StreamConfigurationMapBuilder streams = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[]{new Size(1920, 1440), new Size(1440, 1080), new Size(1280, 960), new Size(640, 480)}) {
            streams.addOutputSize(size);
            streams.addOutputSize(ImageFormat.YUV_420_888, size);
            streams.addOutputSize(0x21, size);
        }
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(characteristics);
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build());
        camera.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[]{new Range<>(15, 30), new Range<>(20, 20), new Range<>(30, 30)});
        camera.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        camera.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        camera.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(manager).addCamera("0", characteristics);
        // The phone tells apps it has a camera flash, as it lists its features.
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FLASH, true);
    }
}
