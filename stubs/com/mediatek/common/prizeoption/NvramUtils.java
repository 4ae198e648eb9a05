// Stand-in for the phone ROM's NVRAM access (MediaTek, no registry serves it): the S3 area is a
// store of hex text, two characters a byte, that keeps what is written for the life of the process.
// Reading where nothing was written gives null, as the ROM does for a failed read.
package com.mediatek.common.prizeoption;

public class NvramUtils {
    private static final StringBuilder s3 = new StringBuilder();

    public static synchronized String readS3NvramInfo(int offset, int hexLen) {
        int start = offset * 2;
        return s3.length() < start + hexLen ? null : s3.substring(start, start + hexLen);
    }

    public static synchronized boolean writeS3NvramInfo(int offset, int hexLen, String hex) {
        int start = offset * 2;
        while (s3.length() < start + hexLen) s3.append('0');
        s3.replace(start, start + hexLen, hex.substring(0, hexLen));
        return true;
    }
}
