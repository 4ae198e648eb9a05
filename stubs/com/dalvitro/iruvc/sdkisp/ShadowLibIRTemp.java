// Stand-in for the temperature library (libirtemp): answers LibIRTemp's native calls. The
// measurements are computed from the frame they are given (kelvin x 64, two bytes a pixel): a
// point, the pixels of a line, of a rectangle (both corners included) and of a circle, each with
// its minimum, maximum and average and where the extremes lie. Transmittance comes from a tau
// table (assets tau/*.bin: little-endian 16-bit tau x 16384 for 0.25 m, 0.50 m, ... away) and the
// correction is the usual radiometric one. The library's structures are read and filled by field
// name, as native code does.
package com.dalvitro.iruvc.sdkisp;

import com.dalvitro.iruvc.ThermalModule;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Implements(LibIRTemp.class)
public class ShadowLibIRTemp {
    private static final String T = "com.dalvitro.iruvc.sdkisp.LibIRTemp$";
    private static int sideLength = 3;

    @Implementation
    protected static int set_side_length(int side_length) {
        sideLength = side_length;
        return 0;
    }

    @Implementation
    protected static int get_side_length() {
        return sideLength;
    }

    @Implementation
    protected static int get_point_temp(byte[] data, @ClassName(T + "TempDataRes_t") Object res,
                                        @ClassName(T + "Dot_t") Object dot, char[] pointTemp) {
        int w = field(res, "width"), h = field(res, "height");
        pointTemp[0] = (char) ThermalModule.raw(data, pixel(w, h, field(dot, "x"), field(dot, "y")));
        return 0;
    }

    @Implementation
    protected static int get_line_temp(byte[] data, @ClassName(T + "TempDataRes_t") Object res,
                                       @ClassName(T + "Line_t") Object line, @ClassName(T + "TempInfo_t") Object info) {
        int w = field(res, "width"), h = field(res, "height");
        int x0 = field(line, "start_x"), y0 = field(line, "start_y"), x1 = field(line, "end_x"), y1 = field(line, "end_y");
        List<Integer> pixels = new ArrayList<>();
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
        for (int i = 0; i <= steps; i++) {
            int x = steps == 0 ? x0 : x0 + Math.round((float) (x1 - x0) * i / steps);
            int y = steps == 0 ? y0 : y0 + Math.round((float) (y1 - y0) * i / steps);
            pixels.add(pixel(w, h, x, y));
        }
        return measure(data, w, pixels, info);
    }

    @Implementation
    protected static int get_rect_temp(byte[] data, @ClassName(T + "TempDataRes_t") Object res,
                                       @ClassName(T + "Area_t") Object area, @ClassName(T + "TempInfo_t") Object info) {
        int w = field(res, "width"), h = field(res, "height");
        int x0 = field(area, "start_x"), y0 = field(area, "start_y");
        List<Integer> pixels = new ArrayList<>();
        for (int y = y0; y <= y0 + field(area, "height"); y++) {
            for (int x = x0; x <= x0 + field(area, "width"); x++) {
                if (x < w && y < h) pixels.add(y * w + x);
            }
        }
        return measure(data, w, pixels, info);
    }

    @Implementation
    protected static int get_circle_temp(byte[] data, @ClassName(T + "TempDataRes_t") Object res,
                                         @ClassName(T + "Circle_t") Object circle, @ClassName(T + "TempInfo_t") Object info) {
        int w = field(res, "width"), h = field(res, "height");
        Object center = value(circle, "center");
        int cx = field(center, "x"), cy = field(center, "y"), r = field(circle, "radius");
        List<Integer> pixels = new ArrayList<>();
        for (int y = Math.max(0, cy - r); y <= Math.min(h - 1, cy + r); y++) {
            for (int x = Math.max(0, cx - r); x <= Math.min(w - 1, cx + r); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) pixels.add(y * w + x);
            }
        }
        return measure(data, w, pixels, info);
    }

    @Implementation
    protected static int read_tau(byte[] tauTable, float ems, float ambtemp, float dist, int[] outTau) {
        int entries = tauTable.length / 2;
        int i = Math.max(0, Math.min(entries - 1, Math.round(dist / 0.25f) - 1));
        outTau[0] = ThermalModule.raw(tauTable, i);
        return 0;
    }

    /**
     * The object's temperature from the measured one: the sensor sees ems * tau of the object's
     * radiation, (1 - ems) * tau of the surroundings' (at ta) reflected by it, and 1 - tau of the
     * air's (taken at ta as well).
     */
    @Implementation
    protected static int temp_correct(float ems, int tau, float ta, float orgTemp, float[] out) {
        double t = tau / 16384.0, measured = Math.pow(orgTemp + 273.15, 4), around = Math.pow(ta + 273.15, 4);
        double object = (measured - (1 - ems) * t * around - (1 - t) * around) / (ems * t);
        if (!(object > 0)) return LibIRTemp.IrtempResult.IRTEMP_ERROR_PARAM.getValue();
        out[0] = (float) (Math.pow(object, 0.25) - 273.15);
        return 0;
    }

    private static int pixel(int w, int h, int x, int y) {
        return Math.max(0, Math.min(h - 1, y)) * w + Math.max(0, Math.min(w - 1, x));
    }

    private static int measure(byte[] data, int w, List<Integer> pixels, Object info) {
        if (pixels.isEmpty()) return LibIRTemp.IrtempResult.IRTEMP_ERROR_PARAM.getValue();
        int max = pixels.get(0), min = max;
        long sum = 0;
        for (int p : pixels) {
            int raw = ThermalModule.raw(data, p);
            sum += raw;
            if (raw > ThermalModule.raw(data, max)) max = p;
            if (raw < ThermalModule.raw(data, min)) min = p;
        }
        put(info, "avr_temp", (char) (sum / pixels.size()));
        put(info, "max_temp", (char) ThermalModule.raw(data, max));
        put(info, "min_temp", (char) ThermalModule.raw(data, min));
        put(value(info, "max_cord"), "x", max % w);
        put(value(info, "max_cord"), "y", max / w);
        put(value(info, "min_cord"), "x", min % w);
        put(value(info, "min_cord"), "y", min / w);
        return 0;
    }

    private static Object value(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int field(Object o, String name) {
        Object v = value(o, name);
        return v instanceof Character ? (Character) v : ((Number) v).intValue();
    }

    private static void put(Object o, String name, Object v) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
