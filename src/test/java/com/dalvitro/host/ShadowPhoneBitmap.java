package com.dalvitro.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowNativeBitmap;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Host part: the phone's bitmaps. An ARGB_8888 bitmap's pixels copied from or to a byte buffer are
 * in red, green, blue, alpha order, as on a phone, whatever order the host's native bitmaps keep
 * (blue first on this machine's x86 build).
 */
@Implements(value = Bitmap.class, minSdk = Build.VERSION_CODES.O, shadowPicker = ShadowPhoneBitmap.Picker.class, isInAndroidSdk = false,
        callNativeMethodsByDefault = true)
public class ShadowPhoneBitmap extends ShadowNativeBitmap {
    private static volatile Boolean blueFirst;
    @RealObject
    private Bitmap bitmap;

    /** Whether the host's native bitmaps keep blue first (Skia's byte order on this machine). */
    static boolean blueFirst() {
        if (blueFirst == null) {
            Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            probe.eraseColor(Color.RED);
            ByteBuffer bytes = ByteBuffer.allocate(4);
            reflector(BitmapReflector.class, probe).copyPixelsToBuffer(bytes);
            probe.recycle();
            blueFirst = bytes.get(0) == 0;
        }
        return blueFirst;
    }

    /**
     * Puts back the pixels of a bitmap that copyPixelsFromBuffer filled with the host's own
     * pixels (in the host's order, not a phone's).
     */
    static void fromHostPixels(Bitmap bitmap) {
        if (!blueFirst()) return;
        ByteBuffer bytes = ByteBuffer.allocate(bitmap.getByteCount());
        reflector(BitmapReflector.class, bitmap).copyPixelsToBuffer(bytes);
        bytes.rewind();
        bitmap.copyPixelsFromBuffer(bytes);
    }

    @Implementation
    protected void copyPixelsFromBuffer(Buffer src) {
        if (!(src instanceof ByteBuffer) || bitmap.getConfig() != Bitmap.Config.ARGB_8888 || !blueFirst()) {
            reflector(BitmapReflector.class, bitmap).copyPixelsFromBuffer(src);
            return;
        }
        ByteBuffer bytes = (ByteBuffer) src;
        int start = bytes.position();
        ByteBuffer swapped = ByteBuffer.allocate(bytes.remaining()).put(bytes.duplicate());
        swapRedAndBlue(swapped, 0, swapped.capacity());
        swapped.rewind();
        reflector(BitmapReflector.class, bitmap).copyPixelsFromBuffer(swapped);
        bytes.position(start + swapped.position());
    }

    @Implementation
    protected void copyPixelsToBuffer(Buffer dst) {
        int start = dst.position();
        reflector(BitmapReflector.class, bitmap).copyPixelsToBuffer(dst);
        if (dst instanceof ByteBuffer && bitmap.getConfig() == Bitmap.Config.ARGB_8888 && blueFirst()) {
            swapRedAndBlue((ByteBuffer) dst, start, dst.position());
        }
    }

    private static void swapRedAndBlue(ByteBuffer bytes, int from, int to) {
        for (int i = from; i + 3 < to; i += 4) {
            byte first = bytes.get(i);
            bytes.put(i, bytes.get(i + 2));
            bytes.put(i + 2, first);
        }
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowLegacyBitmap.class, ShadowPhoneBitmap.class);
        }
    }

    @ForType(Bitmap.class)
    interface BitmapReflector {
        @Direct
        void copyPixelsFromBuffer(Buffer src);

        @Direct
        void copyPixelsToBuffer(Buffer dst);
    }
}
