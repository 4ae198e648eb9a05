package com.dalvitro.spi.base.camera;

import android.hardware.Camera;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Camera frame helpers.
 */
public class CameraUtil {

    /**
     * The pixels of a YUV_420_888 image as I420: the full Y plane, then U, then V, each packed
     * row by row without the planes' row and pixel strides.
     */
    public static byte[] YUV_420_888_data(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        int offset = 0;
        Image.Plane[] planes = image.getPlanes();
        for (int p = 0; p < 3; p++) {
            int planeWidth = p == 0 ? width : width / 2;
            int planeHeight = p == 0 ? height : height / 2;
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            for (int row = 0; row < planeHeight; row++) {
                for (int col = 0; col < planeWidth; col++) {
                    out[offset++] = buffer.get(row * rowStride + col * pixelStride);
                }
            }
        }
        return out;
    }

    /**
     * Sets the preview size to width x height where the camera offers it; otherwise the camera's
     * preferred size for video stays.
     */
    public static void choosePreviewSize(Camera.Parameters parms, int width, int height) {
        for (Camera.Size size : parms.getSupportedPreviewSizes()) {
            if (size.width == width && size.height == height) {
                parms.setPreviewSize(width, height);
                return;
            }
        }
        Camera.Size preferred = parms.getPreferredPreviewSizeForVideo();
        if (preferred != null) {
            parms.setPreviewSize(preferred.width, preferred.height);
        }
    }

    /**
     * Sets the preview frame rate range (frames a second x 1000) to the fixed one of the desired
     * rate where the camera has it, else to the first range that holds it; otherwise the camera's
     * range stays.
     */
    public static void chooseFixedPreviewFps(Camera.Parameters parms, int desiredThousandFps) {
        int[] holding = null;
        for (int[] range : parms.getSupportedPreviewFpsRange()) {
            if (range[0] == desiredThousandFps && range[1] == desiredThousandFps) {
                holding = range;
                break;
            }
            if (holding == null && range[0] <= desiredThousandFps && desiredThousandFps <= range[1]) {
                holding = range;
            }
        }
        if (holding != null) {
            parms.setPreviewFpsRange(holding[0], holding[1]);
        }
    }
}
