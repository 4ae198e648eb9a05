// Stand-in for the thermal module (256x192 infrared sensor on SPI, commanded over I2C), which the
// shadows of the SDK's native libraries share: the settings it keeps (commands set on it), its
// device info, and the temperature frames it sends. A frame is 256x192 pixels, row by row, each a
// little-endian unsigned 16-bit temperature in kelvin x 64. It comes from the file that the system
// property thermal.frame names (exactly such a frame, 98304 bytes), else it is a computed scene:
// a left-to-right gradient from 20 to 30 Celsius with one warm spot of 45 Celsius. Device info
// comes from thermal.sn, thermal.pn and thermal.firmware (a.b.c.d).
package com.dalvitro.iruvc;

import com.dalvitro.iruvc.spi.IAlignCallback;
import com.dalvitro.iruvc.spi.IFrameCallback;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class ThermalModule {
    public static final int WIDTH = 256;
    public static final int HEIGHT = 192;
    /** 25 frames a second. */
    public static final long FRAME_PERIOD_MS = 40;
    /** Temperature properties as the module leaves the factory (ems and tau x 128, ta and tu in kelvin, distance x 128 m). */
    private static final int[][] TPD_DEFAULTS = {{0, 32}, {1, 300}, {2, 300}, {3, 128}, {4, 128}, {5, 1}};

    private static final Map<String, Integer> settings = new ConcurrentHashMap<>();
    private static final Map<Long, DualCamera> cameras = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();
    private static volatile boolean previewing;

    private ThermalModule() {
    }

    /** A command setting, or its factory value (0 for one that has none). */
    public static int get(String group, int id) {
        Integer value = settings.get(group + id);
        if (value != null) return value;
        if (group.equals("tpd")) {
            for (int[] d : TPD_DEFAULTS) if (d[0] == id) return d[1];
        }
        return 0;
    }

    public static void set(String group, int id, int value) {
        settings.put(group + id, value);
    }

    /** Back to the factory settings. */
    public static void restoreDefaults() {
        settings.clear();
    }

    /** Powered off: streams stop, cameras close, settings are the factory's again. */
    public static void reset() {
        for (long handle : cameras.keySet()) close(handle);
        restoreDefaults();
        previewing = false;
    }

    /** Whether the module sends its picture and temperatures (from preview start to stop). */
    public static boolean previewing() {
        return previewing;
    }

    public static void preview(boolean on) {
        previewing = on;
    }

    /** A new handle, for a camera or a native object of the libraries. */
    public static long newHandle() {
        return handles.incrementAndGet();
    }

    public static long openCamera() {
        long handle = newHandle();
        cameras.put(handle, new DualCamera());
        return handle;
    }

    /** Runs action on the camera of the handle: status 0, or -1 for a handle that is not open. */
    public static int onCamera(long handle, Consumer<DualCamera> action) {
        DualCamera camera = cameras.get(handle);
        if (camera == null) return -1;
        action.accept(camera);
        return 0;
    }

    public static void close(long handle) {
        DualCamera camera = cameras.remove(handle);
        if (camera != null) camera.stream.stop();
    }

    /** The module's firmware version, SN or PN (type 0, 1, 2) into the caller's buffer. */
    public static void deviceInfo(int type, byte[] data) {
        if (type == 0) {
            String[] v = System.getProperty("thermal.firmware", "3.14.0.0").split("\\.");
            int[] order = {1, 0, 3, 2};
            for (int i = 0; i < 4 && i < data.length; i++) data[order[i]] = (byte) Integer.parseInt(v[i]);
            return;
        }
        String text = type == 1 ? System.getProperty("thermal.sn", "SN0000000001") : System.getProperty("thermal.pn", "PN-SPI-256-192");
        byte[] bytes = text.getBytes();
        for (int i = 0; i < data.length; i++) data[i] = i < bytes.length ? bytes[i] : 0;
    }

    /** The module's NUC table of a gain, as read from its flash. */
    public static void nucTable(int gain, short[] table) {
        for (int i = 0; i < table.length; i++) table[i] = (short) (gain * 4096 + i / 2);
    }

    /** The current temperature frame (a new array). */
    public static byte[] temperatures() {
        String file = System.getProperty("thermal.frame");
        if (file != null) {
            try {
                byte[] frame = Files.readAllBytes(Paths.get(file));
                if (frame.length != WIDTH * HEIGHT * 2) {
                    throw new IllegalArgumentException(file + " holds " + frame.length + " bytes, not " + WIDTH * HEIGHT * 2);
                }
                return frame;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        byte[] frame = new byte[WIDTH * HEIGHT * 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                double celsius = 20 + 10.0 * x / (WIDTH - 1);
                if ((x - 180) * (x - 180) + (y - 70) * (y - 70) <= 100) celsius = 45;
                int raw = (int) Math.round((celsius + 273.15) * 64);
                frame[(y * WIDTH + x) * 2] = (byte) raw;
                frame[(y * WIDTH + x) * 2 + 1] = (byte) (raw >> 8);
            }
        }
        return frame;
    }

    public static int raw(byte[] temperatures, int pixel) {
        return (temperatures[pixel * 2] & 0xFF) | (temperatures[pixel * 2 + 1] & 0xFF) << 8;
    }

    /**
     * Grey levels (0 coldest, 255 hottest of the frame) of the temperature frame, resampled to
     * width x height.
     */
    public static int[] grey(byte[] temperatures, int width, int height) {
        int min = Integer.MAX_VALUE, max = 0;
        for (int i = 0; i < WIDTH * HEIGHT; i++) {
            min = Math.min(min, raw(temperatures, i));
            max = Math.max(max, raw(temperatures, i));
        }
        int[] grey = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = (y * HEIGHT / height) * WIDTH + x * WIDTH / width;
                grey[y * width + x] = max == min ? 0 : (raw(temperatures, pixel) - min) * 255 / (max - min);
            }
        }
        return grey;
    }

    /**
     * The dual camera's frame: the fused picture (dualWidth x dualHeight, 4 bytes a pixel), the
     * sensor's YUYV picture, then the temperatures.
     */
    public static byte[] dualFrame(int dualWidth, int dualHeight) {
        byte[] temperatures = temperatures();
        int fused = dualWidth * dualHeight * 4, half = WIDTH * HEIGHT * 2;
        byte[] frame = new byte[fused + half * 2];
        int[] picture = grey(temperatures, dualWidth, dualHeight);
        for (int i = 0; i < picture.length; i++) {
            frame[i * 4] = frame[i * 4 + 1] = frame[i * 4 + 2] = (byte) picture[i];
            frame[i * 4 + 3] = (byte) 0xFF;
        }
        int[] luma = grey(temperatures, WIDTH, HEIGHT);
        for (int i = 0; i < luma.length; i++) {
            frame[fused + i * 2] = (byte) luma[i];
            frame[fused + i * 2 + 1] = (byte) 128;
        }
        System.arraycopy(temperatures, 0, frame, fused + half, half);
        return frame;
    }

    /**
     * A stream of frames: once started, tick runs at the module's frame rate until the stream
     * pauses or stops, on a clock of its own (a late frame of one stream holds back no other).
     */
    public static final class Stream {
        private final Runnable tick;
        private ScheduledExecutorService clock;

        public Stream(Runnable tick) {
            this.tick = tick;
        }

        public synchronized void start() {
            if (clock == null) {
                clock = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "thermal-module");
                    t.setDaemon(true);
                    return t;
                });
                clock.scheduleAtFixedRate(() -> {
                    try {
                        tick.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }, 0, FRAME_PERIOD_MS, TimeUnit.MILLISECONDS);
            }
        }

        public synchronized void stop() {
            if (clock != null) {
                clock.shutdown();
                clock = null;
            }
        }
    }

    /**
     * One dual camera (fused picture plus infrared) that sends its frame to its callbacks while
     * its preview runs. The fused picture (dualHeight columns by dualWidth rows, 4 bytes a pixel
     * in R, G, B, A order) holds the infrared picture upright (turned a quarter clockwise from the
     * sensor) and the visible one, as the settings made on the camera say: the fusion type (0
     * visible, 1 infrared, 2, 3 and 4 blends with 70, 50 and 30 per cent infrared), the palette (a
     * loaded table of 256 R, G, B triples, coldest first; grey until one is loaded), the isotherm
     * (on: only temperatures within the low and high limits, kelvin x 64, keep their palette
     * colour, the rest is grey) and the horizontal disparity (the visible picture moved right by
     * that many pixels). The visible picture is the luma of the last frame handed to the camera,
     * turned upright like the infrared one, else a plain scene. An uploaded photo ([visible R, G, B on the fused grid]
     * [sensor picture][temperatures]) takes the place of the module's frames for the calls that
     * read the upload.
     */
    public static final class DualCamera {
        public int dualWidth = 640, dualHeight = 480;
        public volatile IFrameCallback frameCallback;
        public volatile IAlignCallback alignCallback;
        public final Stream stream = new Stream(this::send);
        public volatile int fusion = 1, palette, isothermal, tempHigh, tempLow;
        public volatile float disparity;
        public volatile byte[] strokeStrength, parameters, upload, photo;
        public final byte[][] palettes = new byte[11][];
        private volatile byte[] visibleLuma;
        private volatile int visibleWidth, visibleHeight;

        private void send() {
            byte[] frame = frame();
            IFrameCallback frames = frameCallback;
            IAlignCallback align = alignCallback;
            if (frames != null) frames.onFrame(frame);
            if (align != null) align.onFrame(frame);
        }

        /** [fused picture][sensor picture][temperatures] of the module's current frame. */
        public byte[] frame() {
            byte[] sensor = dualFrame(1, 1);
            byte[] fused = fused(Arrays.copyOfRange(sensor, 4 + WIDTH * HEIGHT * 2, sensor.length), null);
            byte[] frame = new byte[fused.length + sensor.length - 4];
            System.arraycopy(fused, 0, frame, 0, fused.length);
            System.arraycopy(sensor, 4, frame, fused.length, sensor.length - 4);
            return frame;
        }

        public void visibleFrame(byte[] frame, int width, int height) {
            visibleLuma = frame;
            visibleWidth = width;
            visibleHeight = height;
        }

        /** The uploaded photo's sensor picture (part 0) or temperatures (part 1). */
        public byte[] uploaded(int part) {
            int visible = dualWidth * dualHeight * 3, half = WIDTH * HEIGHT * 2;
            return Arrays.copyOfRange(upload, visible + part * half, visible + (part + 1) * half);
        }

        /** The fused picture of the temperatures and a visible R, G, B picture (null: the camera's own). */
        public byte[] fused(byte[] temperatures, byte[] visible) {
            int columns = dualHeight, rows = dualWidth;
            int[] grey = grey(temperatures, WIDTH, HEIGHT);
            byte[] table = palettes[Math.max(0, Math.min(palette, palettes.length - 1))];
            byte[] argb = new byte[columns * rows * 4];
            int share = fusion == 0 ? 0 : fusion == 1 ? 100 : fusion == 2 ? 70 : fusion == 3 ? 50 : 30;
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int sensor = (HEIGHT - 1 - x * HEIGHT / columns) * WIDTH + y * WIDTH / rows;
                    int level = grey[sensor], raw = raw(temperatures, sensor);
                    boolean coloured = table != null && (isothermal == 0 || (raw >= tempLow && raw <= tempHigh));
                    int vx = Math.max(0, Math.min(columns - 1, x - (int) disparity));
                    for (int c = 0; c < 3; c++) {
                        int ir = coloured ? table[level * 3 + c] & 0xFF : level;
                        int vl = visible(visible, vx, y, columns, rows, c);
                        argb[(y * columns + x) * 4 + c] = (byte) ((ir * share + vl * (100 - share)) / 100);
                    }
                    argb[(y * columns + x) * 4 + 3] = (byte) 0xFF;
                }
            }
            return argb;
        }

        private int visible(byte[] rgb, int x, int y, int columns, int rows, int c) {
            if (rgb != null) return rgb[(y * columns + x) * 3 + c] & 0xFF;
            byte[] luma = visibleLuma;
            if (luma != null) return luma[(visibleHeight - 1 - x * visibleHeight / columns) * visibleWidth + y * visibleWidth / rows] & 0xFF;
            return c == 2 ? 200 - 100 * y / rows : 60 + 120 * y / rows;
        }

        /** The temperatures (kelvin x 64, 2 bytes) of each pixel of the fused picture. */
        public byte[] remapped(byte[] temperatures) {
            int columns = dualHeight, rows = dualWidth;
            byte[] remap = new byte[columns * rows * 2];
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int sensor = (HEIGHT - 1 - x * HEIGHT / columns) * WIDTH + y * WIDTH / rows;
                    remap[(y * columns + x) * 2] = temperatures[sensor * 2];
                    remap[(y * columns + x) * 2 + 1] = temperatures[sensor * 2 + 1];
                }
            }
            return remap;
        }

        /** [visible R, G, B on the fused grid][sensor picture][temperatures], as a photo keeps them. */
        public byte[] still() {
            byte[] frame = frame();
            int fused = dualWidth * dualHeight * 4, columns = dualHeight, rows = dualWidth;
            byte[] still = new byte[columns * rows * 3 + frame.length - fused];
            for (int i = 0; i < columns * rows; i++) {
                for (int c = 0; c < 3; c++) still[i * 3 + c] = (byte) visible(null, i % columns, i / columns, columns, rows, c);
            }
            System.arraycopy(frame, fused, still, columns * rows * 3, frame.length - fused);
            return still;
        }
    }
}
