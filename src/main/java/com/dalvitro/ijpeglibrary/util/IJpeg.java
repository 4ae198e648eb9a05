/*
 * Holds the data-package sign in two forms: a current string and a deprecated eight-element short
 * array filled from a string.
 */
package com.dalvitro.ijpeglibrary.util;

public class IJpeg {

    /**
     * 数据包标识
     */
    private String ijpeg_sign;
    /**
     * 数据包标识
     */
    @Deprecated
    private short[] ijpeg_sign_v011;

    public String getIjpeg_sign() {
        return ijpeg_sign;
    }

    public void setIjpeg_sign(String ijpeg_sign) {
        DataHelper.checkStringValue(8, ijpeg_sign);
        this.ijpeg_sign = ijpeg_sign;
    }

    @Deprecated
    public void setIjpeg_sign_v011(String ijpeg_sign_v011) {
        // The length check runs first, so a string of at most 8 chars always fits the padded
        // array; "AB" is stored as A, B and six spaces.
        DataHelper.checkStringValue(8, ijpeg_sign_v011);
        if (ijpeg_sign_v011 == null) {
            this.ijpeg_sign_v011 = null;
            return;
        }
        char[] ijpeg_sign_v011_chars = ijpeg_sign_v011.toCharArray();
        short[] ijpeg_sign_v011_shorts = new short[]{' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '};
        for (int i=0; i < ijpeg_sign_v011_chars.length; ++i) {
            ijpeg_sign_v011_shorts[i] = (short) ijpeg_sign_v011_chars[i];
        }
        this.ijpeg_sign_v011 = ijpeg_sign_v011_shorts;
    }

    @Deprecated
    public String getIjpeg_sign_v011() {
        if (ijpeg_sign_v011 == null) {
            return null;
        }
        StringBuilder ijpegSignStr = new StringBuilder();
        for (short val : ijpeg_sign_v011) {
            char c = (char) val;
            ijpegSignStr.append(c);
        }
        // Trimming strips the space padding, so the "AB" stored above reads back as "AB".
        return ijpegSignStr.toString().trim();
    }
}
