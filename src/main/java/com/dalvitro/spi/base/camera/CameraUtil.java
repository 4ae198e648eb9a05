package com.dalvitro.spi.base.camera;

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
}
