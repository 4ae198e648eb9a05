// Stand-in for the native part of YuvConverter (libyuv and libyuvConverter, device libraries that
// can't be had here): a Robolectric shadow that does the one conversion the app calls, ARGB to
// NV12, in Java with libyuv's BT.601 studio-swing coefficients. NV12 is the Y plane, then one
// interleaved U,V pair for each 2x2 block (the average of its pixels; an odd edge repeats).
package com.zz.dalvitro.isp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zz.dalvitro.isp.YuvConverter", isInAndroidSdk = false)
public class ShadowYuvConverter {

    @Implementation
    protected static byte[] nativeArgbToNv12(int[] argb, int width, int height) {
        int chromaWidth = (width + 1) / 2, chromaHeight = (height + 1) / 2;
        byte[] nv12 = new byte[width * height + chromaWidth * chromaHeight * 2];
        for (int i = 0; i < width * height; i++) {
            int r = (argb[i] >> 16) & 0xFF, g = (argb[i] >> 8) & 0xFF, b = argb[i] & 0xFF;
            nv12[i] = (byte) ((66 * r + 129 * g + 25 * b + 0x1080) >> 8);
        }
        for (int y = 0; y < chromaHeight; y++) {
            for (int x = 0; x < chromaWidth; x++) {
                int r = 0, g = 0, b = 0;
                for (int i = 0; i < 4; i++) {
                    int c = argb[Math.min(2 * y + i / 2, height - 1) * width + Math.min(2 * x + i % 2, width - 1)];
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                r = (r + 2) >> 2;
                g = (g + 2) >> 2;
                b = (b + 2) >> 2;
                int uv = width * height + (y * chromaWidth + x) * 2;
                nv12[uv] = (byte) ((112 * b - 74 * g - 38 * r + 0x8080) >> 8);
                nv12[uv + 1] = (byte) ((112 * r - 94 * g - 18 * b + 0x8080) >> 8);
            }
        }
        return nv12;
    }
}
