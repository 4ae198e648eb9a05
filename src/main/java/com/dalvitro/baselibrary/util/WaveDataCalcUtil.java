package com.dalvitro.baselibrary.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads calibration data as floats.
 */
public class WaveDataCalcUtil {

    /** Each 4 bytes, least significant first (as HexDump.float2byte writes them), give a float. */
    public static List<Float> byteArrayToFloatList(byte[] data) {
        List<Float> list = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 4) {
            list.add(buffer.getFloat());
        }
        return list;
    }
}
