package com.dalvitro.baselibrary.util;

/**
 * Hex text and little-endian float bytes, for calibration data kept in NVRAM and EXIF.
 */
public class HexDump {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] data, int offset, int length) {
        char[] out = new char[length * 2];
        for (int i = 0; i < length; i++) {
            int b = data[offset + i] & 0xFF;
            out[i * 2] = DIGITS[b >>> 4];
            out[i * 2 + 1] = DIGITS[b & 0x0F];
        }
        return new String(out);
    }

    public static byte[] hexStringToByteArray(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /** Writes f into the first 4 bytes of out, least significant byte first. */
    public static void float2byte(float f, byte[] out) {
        int bits = Float.floatToIntBits(f);
        for (int i = 0; i < 4; i++) {
            out[i] = (byte) (bits >> (i * 8));
        }
    }
}
