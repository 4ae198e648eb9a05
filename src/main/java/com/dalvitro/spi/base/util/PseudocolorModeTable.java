package com.dalvitro.spi.base.util;

import com.dalvitro.iruvc.sdkisp.LibIRProcess;
import com.dalvitro.iruvc.utils.CommonParams;

/**
 * The palettes of the P2 modules by their stored mode number (CURRENT_PSEUDO_COLOR_MODE: 1 white
 * hot, 3 to 8, 11 black hot) and their colour tables, 256 rows of {r, g, b} from the coldest to
 * the hottest grey level, as LibIRProcess colours them.
 */
public class PseudocolorModeTable {
    public static final int[][] pseudocolorMapTableOfBAIRE = table(CommonParams.PseudoColorType.PSEUDO_WHITE_HOT);
    public static final int[][] pseudocolorMapTableOfNUANSE = table(CommonParams.PseudoColorType.PSEUDO_IRON_RED);
    public static final int[][] pseudocolorMapTableOfLENGSE = table(CommonParams.PseudoColorType.PSEUDO_RAINBOW_1);
    public static final int[][] pseudocolorMapTableOfRUILI = table(CommonParams.PseudoColorType.PSEUDO_RAINBOW_2);
    public static final int[][] pseudocolorMapTableOfCAIHONG = table(CommonParams.PseudoColorType.PSEUDO_RAINBOW_3);
    public static final int[][] pseudocolorMapTableOfHUORE = table(CommonParams.PseudoColorType.PSEUDO_RED_HOT);
    public static final int[][] pseudocolorMapTableOfMode8 = table(CommonParams.PseudoColorType.PSEUDO_HOT_RED);

    /**
     * The palette whose value is the mode; white hot for a mode no palette has.
     */
    public static CommonParams.PseudoColorType getPseudocolorType(int mode) {
        for (CommonParams.PseudoColorType type : CommonParams.PseudoColorType.values()) {
            if (type.name().startsWith("PSEUDO_") && type.getValue() == mode) {
                return type;
            }
        }
        return CommonParams.PseudoColorType.PSEUDO_WHITE_HOT;
    }

    private static int[][] table(CommonParams.PseudoColorType type) {
        byte[] levels = new byte[256 * 2];
        byte[] argb = new byte[256 * 4];
        for (int i = 0; i < 256; i++) {
            levels[i * 2] = (byte) i;
        }
        LibIRProcess.convertYuyvMapToARGBPseudocolor(levels, 256, type, argb);
        int[][] rows = new int[256][3];
        for (int i = 0; i < 256; i++) {
            for (int c = 0; c < 3; c++) {
                rows[i][c] = argb[i * 4 + c] & 0xFF;
            }
        }
        return rows;
    }
}
