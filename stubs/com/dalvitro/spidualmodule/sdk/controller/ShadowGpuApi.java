// Stand-in for the GPU renderer library (libimage) that GpuApi binds: a plain renderer that
// draws with a Canvas. Each handle keeps the arguments set on it and answers them back, and sends
// the frames of the thermal module stand-in (ThermalModule) to the callbacks set on it while its
// preview is started (SET_ARGS_START_PREVIEW) and the module previews (IRCMD startPreview to
// stopPreview). A surface of w x h holds the infrared picture, in the palette set on it
// (SET_ARGS_TYPE_SET_PSEDOCOLOR, the picker's order), upright (turned a quarter clockwise
// from the sensor) on h columns and w rows, with the isotherm set on it. Per frame the
// temperature callback gets [remapped temperatures: 4 bytes a pixel, the first two the sensor's
// kelvin x 64][the sensor's 256x192 temperatures][maximum, minimum: little-endian int32], the update callback is called, and
// with swatches enabled the swatch callback gets each of the 11 palettes' 225x300 ARGB picture.
// After SET_ARGS_TAKE_PHOTO the capture callback gets [fused ARGB: the picture painted as on the
// preview's surface][sensor picture][temperatures][infrared ARGB][remapped temperatures]. Each
// draw paints the picture in the image mode set on it (see paint) on the preview's surface
// (SET_ARGS_MAIN_WINDOWS) and, with the overlay (SET_ARGS_OSD_DATA, RGBA of the encoder's size)
// on top, on the encoder's surface (SET_ARGS_ENCODER_WINDOWS), each while one is set. The
// argument codes are read by name from GlesBase.NativeSetArgsType and NativeGetArgsType, whatever
// numbers they carry.
// The registration of the infrared picture on the visible one (six floats a b tx c d ty, as in
// the loaded parameters after 192 bytes and a flag) moves between SET_ARGS_ALIGN_START and
// SET_ARGS_ALIGN_FINISH: a translation adds its dx, dy to tx, ty, a rotation (degrees) sets the
// turn; GET_ARGS_TYPE_MANUAL_REGISTRATION answers it, and the modes that lay the infrared picture
// on the visible one place it so, in the units of the surface's columns and rows.
package com.dalvitro.spidualmodule.sdk.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.Surface;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.spi.IFrameCallback;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.spidualmodule.sdk.listener.IUpdateCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(className = "com.dalvitro.spidualmodule.sdk.controller.GpuApi")
public class ShadowGpuApi {
    private static final Map<Long, Renderer> renderers = new ConcurrentHashMap<>();
    private static final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private static final int W = ThermalModule.WIDTH, H = ThermalModule.HEIGHT;
    private static final int SWATCH_WIDTH = 225, SWATCH_HEIGHT = 300, PALETTES = 11;

    private static final class Renderer {
        final int columns, rows;
        final Map<Integer, Integer> ints = new ConcurrentHashMap<>();
        final Map<Integer, byte[]> data = new ConcurrentHashMap<>();
        final Map<Integer, Object> objects = new ConcurrentHashMap<>();
        final ThermalModule.Stream stream = new ThermalModule.Stream(this::tick);
        volatile boolean capture;
        final float[] registration = {1, 0, 0, 0, 1, 0};
        boolean aligning;

        Renderer(int width, int height) {
            columns = height;
            rows = width;
        }

        Object object(String name) {
            return objects.get(set(name));
        }

        void tick() {
            if (!ThermalModule.previewing()) return;
            byte[] temperatures = ThermalModule.temperatures();
            send(temperatures);
            Object update = object("SET_ATGS_UPDATE_CALLBACK");
            if (update instanceof IUpdateCallback) ((IUpdateCallback) update).onCallback();
            Object swatch = object("SET_ARGS_SWATCH_CALLBACK");
            if (swatch instanceof IFrameCallback && ints.getOrDefault(set("SET_ARGS_SWATCH_ENABLE"), 0) == 1) {
                ((IFrameCallback) swatch).onFrame(swatches(temperatures));
            }
            Object capturing = object("SET_ARGS_CAPTURE_CALLBACK");
            if (capture && capturing instanceof IFrameCallback) {
                capture = false;
                ((IFrameCallback) capturing).onFrame(capture(temperatures));
            }
        }

        /** The temperatures of the edit data (after the sensor picture), or null without one. */
        byte[] edited() {
            byte[] edit = data.get(set("SET_ARGS_TYPE_SET_EDITDATA"));
            if (edit == null || edit.length < W * H * 4) return null;
            byte[] temperatures = new byte[W * H * 2];
            System.arraycopy(edit, W * H * 2, temperatures, 0, temperatures.length);
            return temperatures;
        }

        /** The temperature callback's frame. */
        void send(byte[] temperatures) {
            Object callback = object("SET_ARGS_TEMP_CALLBACK");
            if (!(callback instanceof IFrameCallback)) return;
            int remap = columns * rows * 4, max = 0, min = Integer.MAX_VALUE;
            byte[] frame = new byte[remap + W * H * 2 + 8];
            System.arraycopy(remap(temperatures), 0, frame, 0, remap);
            System.arraycopy(temperatures, 0, frame, remap, W * H * 2);
            for (int i = 0; i < W * H; i++) {
                max = Math.max(max, ThermalModule.raw(temperatures, i));
                min = Math.min(min, ThermalModule.raw(temperatures, i));
            }
            for (int i = 0; i < 4; i++) {
                frame[remap + W * H * 2 + i] = (byte) (max >> (8 * i));
                frame[remap + W * H * 2 + 4 + i] = (byte) (min >> (8 * i));
            }
            ((IFrameCallback) callback).onFrame(frame);
        }

        /** The sensor's temperatures upright and resampled to the surface, 4 bytes a pixel. */
        byte[] remap(byte[] temperatures) {
            byte[] remap = new byte[columns * rows * 4];
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    // Upright column x, row y is the sensor's row H-1-x', column y'.
                    int sensor = (H - 1 - x * H / columns) * W + y * W / rows;
                    remap[(y * columns + x) * 4] = temperatures[sensor * 2];
                    remap[(y * columns + x) * 4 + 1] = temperatures[sensor * 2 + 1];
                }
            }
            return remap;
        }

        byte[] picture(byte[] temperatures) {
            return picture(temperatures, columns, rows);
        }

        /**
         * The infrared picture in the palette set on it (SET_ARGS_TYPE_SET_PSEDOCOLOR), upright on
         * columns x rows; with the isotherm on (SET_ARGS_TYPE_SET_ISOTHERMAL), only temperatures
         * within its limits (SET_ARGS_TYPE_SET_TEMP_L, _H: kelvin x 64) keep their colour, the
         * rest is grey.
         */
        byte[] picture(byte[] temperatures, int columns, int rows) {
            int[] grey = ThermalModule.grey(temperatures, W, H);
            boolean isotherm = ints.getOrDefault(set("SET_ARGS_TYPE_SET_ISOTHERMAL"), 0) == 1;
            int low = ThermalModule.raw(data.getOrDefault(set("SET_ARGS_TYPE_SET_TEMP_L"), new byte[2]), 0);
            int high = ThermalModule.raw(data.getOrDefault(set("SET_ARGS_TYPE_SET_TEMP_H"), new byte[2]), 0);
            byte[] yuyv = new byte[columns * rows * 2];
            boolean[] plain = new boolean[columns * rows];
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int sensor = (H - 1 - x * H / columns) * W + y * W / rows, raw = ThermalModule.raw(temperatures, sensor);
                    yuyv[(y * columns + x) * 2] = (byte) grey[sensor];
                    plain[y * columns + x] = isotherm && (raw < low || raw > high);
                }
            }
            byte[] argb = new byte[columns * rows * 4];
            LibIRProcess.convertYuyvMapToARGBPseudocolor(yuyv, columns * rows, palette(ints.getOrDefault(set("SET_ARGS_TYPE_SET_PSEDOCOLOR"), 0)), argb);
            for (int i = 0; i < plain.length; i++) {
                if (plain[i]) argb[i * 4] = argb[i * 4 + 1] = argb[i * 4 + 2] = yuyv[i * 2];
            }
            return argb;
        }

        /**
         * Paints the image mode set (SET_ARGS_TYPE_SET_FUSION, GpuDualViewModel's MODE_ numbers): the
         * infrared picture (0, 5), the visible one (1), one in the other in the drag window (2
         * infrared in visible, 3 visible in infrared), or the infrared one placed on the visible one
         * by the registration, the visible one showing through by the strength set (4 SPO:
         * SET_ARGS_SPO_STRENGTH, 6 fusion: SET_ARGS_STROKE_STRENGTH, 0 to 1).
         */
        void paint(Canvas canvas, Bitmap infrared) {
            int mode = ints.getOrDefault(set("SET_ARGS_TYPE_SET_FUSION"), 0);
            Rect all = new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), window = window(canvas);
            if (mode == 1 || mode == 2 || mode == 4 || mode == 6) visible(canvas, all);
            else canvas.drawBitmap(infrared, null, all, null);
            if (mode == 2) canvas.drawBitmap(infrared, null, window, null);
            if (mode == 3) visible(canvas, window);
            if (mode != 4 && mode != 6) return;
            Paint through = new Paint();
            through.setAlpha(Math.round(255 * (1 - floatAt(data.getOrDefault(set(mode == 4 ? "SET_ARGS_SPO_STRENGTH" : "SET_ARGS_STROKE_STRENGTH"), new byte[4]), 0))));
            Matrix placed = new Matrix(), matrix = new Matrix();
            placed.setValues(new float[]{registration[0], registration[1], registration[2], registration[3], registration[4], registration[5], 0, 0, 1});
            matrix.setScale((float) columns / infrared.getWidth(), (float) rows / infrared.getHeight());
            matrix.postConcat(placed);
            matrix.postScale((float) canvas.getWidth() / columns, (float) canvas.getHeight() / rows);
            canvas.drawBitmap(infrared, matrix, through);
        }

        /**
         * The drag window on the canvas (SET_ARGS_DRAG_VIEW_POSITION and _SIZE in the pixels of
         * SET_ARGS_DISPLAY_WINDOWS); before a drag sets it, the top left third of the picture,
         * where the window is laid out.
         */
        Rect window(Canvas canvas) {
            byte[] display = data.get(set("SET_ARGS_DISPLAY_WINDOWS")), size = data.get(set("SET_ARGS_DRAG_VIEW_SIZE"));
            byte[] at = data.getOrDefault(set("SET_ARGS_DRAG_VIEW_POSITION"), new byte[4]);
            if (display == null || size == null) return new Rect(0, 0, canvas.getWidth() / 3, canvas.getHeight() / 3);
            float x = (float) canvas.getWidth() / ThermalModule.raw(display, 0), y = (float) canvas.getHeight() / ThermalModule.raw(display, 1);
            int left = ThermalModule.raw(at, 0), top = ThermalModule.raw(at, 1);
            return new Rect(Math.round(left * x), Math.round(top * y), Math.round((left + ThermalModule.raw(size, 0)) * x), Math.round((top + ThermalModule.raw(size, 1)) * y));
        }

        byte[] capture(byte[] temperatures) {
            byte[] picture = picture(temperatures), remap = remap(temperatures);
            byte[] sensor = ThermalModule.dualFrame(1, 1);
            int half = W * H * 2;
            byte[] frame = new byte[picture.length * 3 + half * 2];
            System.arraycopy(fused(picture), 0, frame, 0, picture.length);
            System.arraycopy(sensor, 4, frame, picture.length, half * 2);
            System.arraycopy(picture, 0, frame, picture.length + half * 2, picture.length);
            System.arraycopy(remap, 0, frame, picture.length * 2 + half * 2, remap.length);
            return frame;
        }

        /** The infrared picture painted as the live one is (see paint), at its own size. */
        byte[] fused(byte[] picture) {
            Bitmap infrared = Bitmap.createBitmap(columns, rows, Bitmap.Config.ARGB_8888);
            Bitmap fused = Bitmap.createBitmap(columns, rows, Bitmap.Config.ARGB_8888);
            infrared.copyPixelsFromBuffer(ByteBuffer.wrap(picture));
            paint(new Canvas(fused), infrared);
            ByteBuffer bytes = ByteBuffer.allocate(picture.length);
            fused.copyPixelsToBuffer(bytes);
            infrared.recycle();
            fused.recycle();
            return bytes.array();
        }

        /** Each palette of the picker (its _MODE palettes in order) over the upright picture. */
        byte[] swatches(byte[] temperatures) {
            int[] grey = ThermalModule.grey(temperatures, W, H);
            byte[] yuyv = new byte[SWATCH_WIDTH * SWATCH_HEIGHT * 2];
            for (int y = 0; y < SWATCH_HEIGHT; y++) {
                for (int x = 0; x < SWATCH_WIDTH; x++) {
                    yuyv[(y * SWATCH_WIDTH + x) * 2] = (byte) grey[(H - 1 - x * H / SWATCH_WIDTH) * W + y * W / SWATCH_HEIGHT];
                }
            }
            int size = SWATCH_WIDTH * SWATCH_HEIGHT * 4;
            byte[] swatches = new byte[size * PALETTES];
            byte[] argb = new byte[size];
            for (int i = 0; i < PALETTES; i++) {
                LibIRProcess.convertYuyvMapToARGBPseudocolor(yuyv, SWATCH_WIDTH * SWATCH_HEIGHT, palette(i), argb);
                System.arraycopy(argb, 0, swatches, size * i, size);
            }
            return swatches;
        }
    }

    /** The picker's palette of an index: its _MODE palettes in order, white hot for one it lacks. */
    private static CommonParams.PseudoColorType palette(int index) {
        for (CommonParams.PseudoColorType type : CommonParams.PseudoColorType.values()) {
            if (type.name().endsWith("_MODE") && type.getValue() == index) return type;
        }
        return CommonParams.PseudoColorType.WHITE_HOT_MODE;
    }

    /**
     * The visible camera's picture in a rectangle: its frames carry no picture here, so the plain
     * scene of the older dual camera stand-in (blue at the top to yellow-grey below).
     */
    private static void visible(Canvas canvas, Rect rect) {
        Paint scene = new Paint();
        scene.setShader(new LinearGradient(0, rect.top, 0, rect.bottom, Color.rgb(60, 60, 200), Color.rgb(180, 180, 100), Shader.TileMode.CLAMP));
        canvas.drawRect(rect, scene);
    }

    /** The number GlesBase gives a constant of its NativeSetArgsType or NativeGetArgsType. */
    private static int code(String type, String name) {
        return codes.computeIfAbsent(type + "." + name, key -> {
            try {
                Class<?> c = Class.forName("com.dalvitro.spi.base.camera.GlesBase$" + type, true, ShadowGpuApi.class.getClassLoader());
                for (Object constant : c.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(name)) return (Integer) c.getMethod("getValue").invoke(constant);
                }
                return Integer.MIN_VALUE;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static int set(String name) {
        return code("NativeSetArgsType", name);
    }

    private static boolean is(int type, String getName) {
        return type == code("NativeGetArgsType", getName);
    }

    private static float floatAt(byte[] bytes, int at) {
        return ByteBuffer.wrap(bytes, at, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    @Resetter
    public static void reset() {
        for (long handle : renderers.keySet()) {
            Renderer renderer = renderers.remove(handle);
            if (renderer != null) renderer.stream.stop();
        }
    }

    @Implementation
    protected long nativeCreate(int w, int h) {
        long handle = ThermalModule.newHandle();
        renderers.put(handle, new Renderer(w, h));
        return handle;
    }

    @Implementation
    protected void nativeDestroy(long ptr) {
        Renderer renderer = renderers.remove(ptr);
        if (renderer != null) renderer.stream.stop();
    }

    /**
     * Draws the edited photo from its own buffers: its temperatures (in the edit data after the
     * sensor picture) go to the temperature callback and, as the picture, on the preview's surface
     * (SET_ARGS_MAIN_WINDOWS).
     */
    @Implementation
    protected void nativeEdit(long ptr) {
        Renderer renderer = renderers.get(ptr);
        byte[] temperatures = renderer == null ? null : renderer.edited();
        if (temperatures == null) return;
        renderer.send(temperatures);
        Object surface = renderer.object("SET_ARGS_MAIN_WINDOWS");
        Canvas canvas = surface instanceof Surface && ((Surface) surface).isValid() ? ((Surface) surface).lockCanvas(null) : null;
        if (canvas == null) return;
        Bitmap picture = Bitmap.createBitmap(renderer.columns, renderer.rows, Bitmap.Config.ARGB_8888);
        picture.copyPixelsFromBuffer(ByteBuffer.wrap(renderer.picture(temperatures)));
        canvas.drawBitmap(picture, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        ((Surface) surface).unlockCanvasAndPost(canvas);
        picture.recycle();
    }

    /** Paints the picture on the preview's surface, and with the overlay on the encoder's. */
    @Implementation
    protected void nativeDraw(long ptr) {
        Renderer renderer = renderers.get(ptr);
        if (renderer == null) return;
        Bitmap picture = null;
        for (String window : new String[]{"SET_ARGS_MAIN_WINDOWS", "SET_ARGS_ENCODER_WINDOWS"}) {
            Object surface = renderer.object(window);
            Canvas canvas = surface instanceof Surface && ((Surface) surface).isValid() ? ((Surface) surface).lockCanvas(null) : null;
            if (canvas == null) continue;
            if (picture == null) {
                // At the sensor's resolution, scaled to the surface.
                picture = Bitmap.createBitmap(H, W, Bitmap.Config.ARGB_8888);
                picture.copyPixelsFromBuffer(ByteBuffer.wrap(renderer.picture(ThermalModule.temperatures(), H, W)));
            }
            renderer.paint(canvas, picture);
            byte[] osd = renderer.data.get(set("SET_ARGS_OSD_DATA"));
            if (window.startsWith("SET_ARGS_ENCODER") && osd != null && osd.length == canvas.getWidth() * canvas.getHeight() * 4) {
                Bitmap overlay = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                overlay.copyPixelsFromBuffer(ByteBuffer.wrap(osd));
                canvas.drawBitmap(overlay, 0, 0, null);
                overlay.recycle();
            }
            ((Surface) surface).unlockCanvasAndPost(canvas);
        }
        // Their pixels lie outside the Java heap, which the collector doesn't watch.
        if (picture != null) picture.recycle();
    }

    @Implementation
    protected void nativeSetData(long ptr, int type, byte[] bytes) {
        Renderer renderer = renderers.get(ptr);
        if (renderer == null) return;
        renderer.data.put(type, bytes.clone());
        if (type == set("SET_ARGS_START_PREVIEW")) renderer.stream.start();
        if (type == set("SET_ARGS_TAKE_PHOTO")) renderer.capture = true;
        float[] registration = renderer.registration;
        if (type == set("SET_ARGS_TYPE_LOAD_PARAMETERS") && bytes.length >= 217) {
            for (int i = 0; i < 6; i++) registration[i] = floatAt(bytes, 193 + i * 4);
        }
        if (type == set("SET_ARGS_ALIGN_START") || type == set("SET_ARGS_ALIGN_FINISH")) {
            renderer.aligning = type == set("SET_ARGS_ALIGN_START");
        } else if (renderer.aligning && type == set("SET_ARGS_ALIGN_TRANSLATE_PARAMETER")) {
            registration[2] += floatAt(bytes, 0);
            registration[5] += floatAt(bytes, 4);
        } else if (renderer.aligning && type == set("SET_ARGS_ALIGN_ROTATE_PARAMETER")) {
            double turn = Math.toRadians(floatAt(bytes, 0));
            registration[0] = registration[4] = (float) Math.cos(turn);
            registration[3] = (float) Math.sin(turn);
            registration[1] = -registration[3];
        }
    }

    @Implementation
    protected void nativeGetData(long ptr, int type, byte[] bytes) {
        Renderer renderer = renderers.get(ptr);
        if (renderer == null) return;
        byte[] answer;
        if (is(type, "GET_ARGS_TYPE_FUSIONDATA")) {
            byte[] edited = renderer.edited();
            answer = renderer.picture(edited != null ? edited : ThermalModule.temperatures());
        } else if (is(type, "GET_ARGS_TYPE_TEMPDATA")) {
            answer = renderer.remap(ThermalModule.temperatures());
        } else if (is(type, "GET_ARGS_TYPE_MANUAL_REGISTRATION")) {
            ByteBuffer registration = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            for (float value : renderer.registration) registration.putFloat(value);
            answer = registration.array();
        } else if (is(type, "GET_ARGS_DISP_DISTANCE")) {
            answer = renderer.data.getOrDefault(set("SET_ARGS_TYPE_SET_DISP"), new byte[4]);
        } else {
            return;
        }
        System.arraycopy(answer, 0, bytes, 0, Math.min(answer.length, bytes.length));
    }

    @Implementation
    protected void nativeSetInt(long ptr, int type, int value) {
        Renderer renderer = renderers.get(ptr);
        if (renderer != null) renderer.ints.put(type, value);
    }

    /** A GET_ARGS_TYPE_X answers what SET_ARGS_TYPE_SET_X set; the camera's texture is number 1. */
    @Implementation
    protected int nativeGetInt(long ptr, int type) {
        Renderer renderer = renderers.get(ptr);
        if (renderer == null) return -1;
        if (is(type, "GET_ARGS_VLCAMERA_TEXTURE_ID")) return 1;
        for (String name : new String[]{"FUSION", "PSEDOCOLOR"}) {
            if (is(type, "GET_ARGS_TYPE_" + name)) return renderer.ints.getOrDefault(set("SET_ARGS_TYPE_SET_" + name), 0);
        }
        return 0;
    }

    @Implementation
    protected void nativeSetObj(long ptr, int type, Object obj) {
        Renderer renderer = renderers.get(ptr);
        if (renderer == null) return;
        if (obj == null) renderer.objects.remove(type);
        else renderer.objects.put(type, obj);
    }

    @Implementation
    protected Object nativeGetObj(long ptr, int type) {
        Renderer renderer = renderers.get(ptr);
        return renderer == null ? null : renderer.objects.get(type);
    }
}
