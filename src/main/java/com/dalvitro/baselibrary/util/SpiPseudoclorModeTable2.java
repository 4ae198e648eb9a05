package com.dalvitro.baselibrary.util;

import android.content.Context;

import com.dalvitro.baselibrary.R;

/**
 * Palettes as a photo records them: image_cur_color holds the palette's code (IJpegHelper gives
 * the codes of the eleven palettes the home screen offers, in the order of its palette menu).
 */
public class SpiPseudoclorModeTable2 {
    private static final int[] PALETTE_CODES = {100, 200, 500, 300, 700, 600, 1300, 1200, 900, 1000, 400};
    private static final int[] PALETTE_NAMES = {R.string.spi_color_p1, R.string.spi_color_p2, R.string.spi_color_p3,
            R.string.spi_color_p4, R.string.spi_color_p5, R.string.spi_color_p6, R.string.spi_color_p7,
            R.string.spi_color_p8, R.string.spi_color_p9, R.string.spi_color_p10, R.string.spi_color_p11};

    /** The name of the palette with this code; an unknown code gives the code itself. */
    public static String getPseudocolorName(Context context, int colorCode) {
        for (int i = 0; i < PALETTE_CODES.length; i++) {
            if (PALETTE_CODES[i] == colorCode) return context.getString(PALETTE_NAMES[i]);
        }
        return String.valueOf(colorCode);
    }
}
