package com.dalvitro.iruvc.sdkisp;

import com.dalvitro.iruvc.utils.CommonParams;

/**
 * Image processing of the infrared frames: palette colouring of the YUYV image and quarter
 * turns of temperature (Y14, 2 bytes a pixel) or ARGB8888 (4 bytes a pixel, in R, G, B, A byte
 * order as Bitmap.copyPixelsFromBuffer reads it) pictures.
 */
public class LibIRProcess {

    /**
     * Size of the source picture of a rotation.
     */
    public static class ImageRes_t {
        public char width;
        public char height;
    }

    /**
     * State of the automatic gain switch, kept between frames by IRCMD.autoGainSwitch: after a
     * switch (switched_flag 1) waiting_frame_cnt frames pass before detection resumes, and a
     * switch needs switch_frame_cnt frames in a row that call for it.
     */
    public static class AutoGainSwitchInfo_t {
        public int switch_frame_cnt;
        public int waiting_frame_cnt;
        public int switched_flag;
        public int cur_switched_cnt;
        public int cur_detected_high_cnt;
        public int cur_detected_low_cnt;
    }

    /**
     * Thresholds of the automatic gain switch, temperatures in kelvin x 64: high gain goes to low
     * when more than above_pixel_prop of the pixels are above above_temp_data, low gain goes back
     * to high when more than below_pixel_prop of them are below below_temp_data.
     */
    public static class GainSwitchParam_t {
        public float above_pixel_prop;
        public int above_temp_data;
        public float below_pixel_prop;
        public int below_temp_data;
    }

    /**
     * Colours pixelCount pixels of a YUYV image (two bytes a pixel, the luma in the first) with
     * the palette, into ARGB8888.
     */
    public static void convertYuyvMapToARGBPseudocolor(byte[] yuyv, int pixelCount, CommonParams.PseudoColorType type, byte[] argb) {
        int[] stops = palette(type);
        int segments = stops.length - 1;
        for (int i = 0; i < pixelCount; i++) {
            int y = yuyv[i * 2] & 0xFF;
            // Position of the luma along the palette's colour stops.
            int scaled = y * segments;
            int k = Math.min(scaled / 255, segments - 1);
            int f = scaled - k * 255;
            int from = stops[k], to = stops[k + 1];
            for (int c = 0; c < 3; c++) {
                int shift = 16 - c * 8;
                int a = (from >> shift) & 0xFF, b = (to >> shift) & 0xFF;
                argb[i * 4 + c] = (byte) (a + (b - a) * f / 255);
            }
            argb[i * 4 + 3] = (byte) 0xFF;
        }
    }

    private static int[] palette(CommonParams.PseudoColorType type) {
        switch (type) {
            case PSEUDO_BLACK_HOT:
            case BLACK_HOT_MODE:
                return new int[]{0xFFFFFF, 0x000000};
            case PSEUDO_IRON_RED:
            case IRONBOW_MODE:
                return new int[]{0x000000, 0x500090, 0xD02040, 0xFFA000, 0xFFFFE0};
            case PSEUDO_RAINBOW_1:
            case PSEUDO_RAINBOW_2:
            case PSEUDO_RAINBOW_3:
            case RAINBOW_MODE:
                return new int[]{0x0000A0, 0x00A0FF, 0x00E040, 0xFFFF00, 0xFF2000};
            case PSEUDO_RED_HOT:
            case RED_HOT_MODE:
                return new int[]{0x000000, 0x808080, 0xFF0000};
            case PSEUDO_HOT_RED:
                return new int[]{0xFF0000, 0x808080, 0x000000};
            case AURORA_MODE:
                return new int[]{0x000030, 0x00A080, 0x80FF80, 0xFFFFFF};
            case JUNGLE_MODE:
                return new int[]{0x002000, 0x208020, 0xC0E040, 0xFFFFC0};
            case GLORY_HOT_MODE:
                return new int[]{0x200040, 0xC00080, 0xFFC000, 0xFFFFFF};
            case MEDICAL_MODE:
                return new int[]{0x000080, 0x00C0C0, 0x00FF00, 0xFFFF00, 0xFF0000, 0xFFFFFF};
            case NIGHT_MODE:
                return new int[]{0x000000, 0x00FF40};
            case SEPIA_MODE:
                return new int[]{0x201008, 0xA07040, 0xFFF0D0};
            default:
                return new int[]{0x000000, 0xFFFFFF};
        }
    }

    /**
     * Turns the picture a quarter clockwise: a width x height source becomes height x width.
     */
    public static void rotateRight90(byte[] src, ImageRes_t res, CommonParams.IRPROCSRCFMTType format, byte[] dst) {
        int w = res.width, h = res.height, n = format.getValue();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                System.arraycopy(src, (y * w + x) * n, dst, (x * h + (h - 1 - y)) * n, n);
            }
        }
    }

    /**
     * Turns the picture a quarter counter-clockwise: a width x height source becomes height x
     * width.
     */
    public static void rotateLeft90(byte[] src, ImageRes_t res, CommonParams.IRPROCSRCFMTType format, byte[] dst) {
        int w = res.width, h = res.height, n = format.getValue();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                System.arraycopy(src, (y * w + x) * n, dst, ((w - 1 - x) * h + y) * n, n);
            }
        }
    }

    public static void rotate180(byte[] src, ImageRes_t res, CommonParams.IRPROCSRCFMTType format, byte[] dst) {
        int w = res.width, h = res.height, n = format.getValue();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                System.arraycopy(src, (y * w + x) * n, dst, ((h - 1 - y) * w + (w - 1 - x)) * n, n);
            }
        }
    }
}
