/*
 * Reads and writes S3 NVRAM bytes through NvramUtils, which carries them as hex text: byte counts
 * are doubled because each byte takes two hex digits (length 4 asks for 8 characters), and HexDump
 * converts the text to bytes and back.
 */
package com.dalvitro.spidualmodule;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.util.HexDump;
import com.mediatek.common.prizeoption.NvramUtils;

public class NvRamRWUtils {

    public static int readS3NvramInfo(int offset, int length, byte[] data) {
        String ret = NvramUtils.readS3NvramInfo(offset, length*2);
        if(ret == null){
            return -1;
        }
        try {
            String decryption = ret;
            byte[] byteArray = HexDump.hexStringToByteArray(decryption);
            // If the decoded array or data is shorter than length, arraycopy throws, and the catch
            // below reports that as -1.
            System.arraycopy(byteArray, 0, data,0, length);
        }catch (RuntimeException e){
            LogUtils.i("readS3NvramInfo: hex2str error");
            return -1;
        }
        return 0;
    }
    public static boolean writeS3NvramInfo(int offset, int length, byte[] data) {
        final String encryption =  HexDump.toHexString(data, 0, length);
        if (data != null && data.length >= 1)
            return NvramUtils.writeS3NvramInfo(offset, length*2, encryption);
        return false;
    }
}
