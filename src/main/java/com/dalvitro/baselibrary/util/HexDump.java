package com.dalvitro.baselibrary.util;

/**
 * Bytes as plain hexadecimal text (two upper-case digits a byte) and back.
 */
public class HexDump {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] b, int off, int len) {
        StringBuilder hex = new StringBuilder(len * 2);
        for (int i = off; i < off + len; i++) {
            hex.append(HEX_DIGITS[(b[i] >> 4) & 0x0F]).append(HEX_DIGITS[b[i] & 0x0F]);
        }
        return hex.toString();
    }

    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
