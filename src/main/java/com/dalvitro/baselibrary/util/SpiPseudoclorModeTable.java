package com.dalvitro.baselibrary.util;

/**
 * The colour tables of the palettes, 256 rows of {r, g, b} from the coldest to the hottest value,
 * in the order of the palette menu: modes 16 to 25 are palettes 0 to 9 (white hot, black hot,
 * rainbow, ironbow, aurora, jungle, glory hot, medical, night, sepia); SpiPseudoclorModeTable2
 * holds mode 26 (red hot). Each table runs linearly between its colour stops.
 */
public class SpiPseudoclorModeTable {
    public static final int[][] pseudocolorMapTableOfMode16 = table(new int[][]{{0, 0, 0, 0}, {255, 255, 255, 255}});
    public static final int[][] pseudocolorMapTableOfMode17 = table(new int[][]{{0, 255, 255, 255}, {255, 0, 0, 0}});
    public static final int[][] pseudocolorMapTableOfMode18 = table(new int[][]{{0, 0, 0, 128}, {51, 0, 0, 255},
            {102, 0, 255, 255}, {153, 0, 255, 0}, {204, 255, 255, 0}, {255, 255, 0, 0}});
    public static final int[][] pseudocolorMapTableOfMode19 = table(new int[][]{{0, 0, 0, 0}, {64, 32, 0, 140},
            {128, 204, 0, 119}, {192, 255, 165, 0}, {255, 255, 255, 255}});
    public static final int[][] pseudocolorMapTableOfMode20 = table(new int[][]{{0, 0, 0, 32}, {85, 0, 128, 160},
            {170, 128, 255, 128}, {255, 255, 255, 255}});
    public static final int[][] pseudocolorMapTableOfMode21 = table(new int[][]{{0, 0, 32, 0}, {128, 0, 160, 64}, {255, 255, 255, 0}});
    public static final int[][] pseudocolorMapTableOfMode22 = table(new int[][]{{0, 0, 0, 0}, {128, 160, 0, 160},
            {200, 255, 128, 0}, {255, 255, 255, 200}});
    public static final int[][] pseudocolorMapTableOfMode23 = table(new int[][]{{0, 0, 0, 255}, {85, 0, 255, 0},
            {170, 255, 255, 0}, {255, 255, 0, 0}});
    public static final int[][] pseudocolorMapTableOfMode24 = table(new int[][]{{0, 0, 0, 0}, {255, 0, 255, 0}});
    public static final int[][] pseudocolorMapTableOfMode25 = table(new int[][]{{0, 40, 20, 0}, {255, 255, 230, 180}});

    /** stops: {index, r, g, b}, the first at 0 and the last at 255. */
    static int[][] table(int[][] stops) {
        int[][] rows = new int[256][3];
        for (int s = 0; s + 1 < stops.length; s++) {
            int[] a = stops[s];
            int[] b = stops[s + 1];
            for (int i = a[0]; i <= b[0]; i++) {
                float t = b[0] == a[0] ? 0 : (float) (i - a[0]) / (b[0] - a[0]);
                for (int c = 0; c < 3; c++) {
                    rows[i][c] = Math.round(a[c + 1] + (b[c + 1] - a[c + 1]) * t);
                }
            }
        }
        return rows;
    }
}
