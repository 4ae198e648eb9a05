/*
 * Provides two groups of static helpers: formatters that turn an array or list into multi-line
 * text for logging, and range checkers that setters call before storing a value. Each array
 * formatter prints the length, using 0 for null, then at most the first ten elements as "index =
 * value" lines, while the TempMeasure list formatters print every element. Each checker ignores
 * null, throws IllegalArgumentException on a length over maxLen or a value out of range, and
 * otherwise returns silently.
 */
package com.dalvitro.ijpeglibrary.util;

import java.util.ArrayList;

public class DataHelper {

    public static String getFloatArrayInfo(float[] contents) {
        // The length header is always written, so the result is never empty: null gives the header
        // with length 0 and nothing more.
        String info = "";
        info += "length = " + (contents == null ? "0" : contents.length) + " ,最多打印前10个数据\n";
        if (contents != null && contents.length > 0) {
            for (int j = 0; j < Math.min(contents.length, 10); ++j) {
                info += j + " = " + contents[j] + "\n";
            }
        }
        return info;
    }

    public static String getArrayInfo(byte[] contents) {
        String info = "";
        info += "length = " + (contents == null ? "0" : contents.length) + " , the top 10 elements is \n";
        if (contents != null && contents.length > 0) {
            for (int j = 0; j < Math.min(contents.length, 10); ++j) {
                // Bytes are printed as two hex digits, so a byte of -1 prints as "FF", whereas
                // getByteArrayInfo prints it as "-1".
                info += j +" = " + String.format("%02X", contents[j]) + "\n";
            }
        }
        return info;
    }


    public static String getArrayInfo(short[] contents) {
        String info = "";
        info += "length = " + (contents == null ? "0" : contents.length) + " , the top 10 elements is \n";
        if (contents != null && contents.length > 0) {
            for (int j = 0; j < Math.min(contents.length, 10); ++j) {
                info += j +" = " + contents[j] + "\n";
            }
        }
        return info;
    }

    public static String getIntArrayInfo(int[] contents) {
        StringBuilder result = new StringBuilder();
        result.append("length = ").append(contents == null ? "0" : contents.length).append(" , the top 10 elements is")
                .append("\n");
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < Math.min(contents.length, 10); i++) {
                result.append(i).append(" = ").append(contents[i]).append("\n");
            }
        }
        return result.toString();
    }

    /**
     * Prints each byte as a signed decimal, so 0xFF shows as -1.
     */
    public static String getByteArrayInfo(byte[] contents) {
        StringBuilder result = new StringBuilder();
        result.append("length = ").append(contents == null ? "0" : contents.length).append(" , the top 10 elements is")
                .append("\n");
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < Math.min(contents.length, 10); i++) {
                result.append(i).append(" = ").append(contents[i]).append("\n");
            }
        }
        return result.toString();
    }


    public static String getArrayInfo(int[] contents) {
        StringBuilder result = new StringBuilder();
        result.append("length = ").append(contents == null ? "0" : contents.length).append(" , the top 10 elements is")
                .append("\n");
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < Math.min(contents.length, 10); i++) {
                result.append(i).append(" = ").append(contents[i]).append("\n");
            }
        }
        return result.toString();
    }


    /**
     * No ten-element cap here; each entry's toString, which begins with a newline, follows its
     * header line.
     */
    public static String getTempMeasureArrayInfo(ArrayList<TempMeasure> tempMeasureArrayList) {
        StringBuilder info = new StringBuilder();
        info.append("length = ").append(tempMeasureArrayList == null ? "0" : tempMeasureArrayList.size()).append("\n");
        if (tempMeasureArrayList != null && tempMeasureArrayList.size() > 0) {
            for(int i = 0; i < tempMeasureArrayList.size(); ++i) {
                info.append("//=== TempMeasure ").append(i).append(" info:").append( tempMeasureArrayList.get(i).toString()).append("\n");
            }
        }
        return info.toString();
    }

    public static String getTempMeasureArrayInfo0210(ArrayList<TempMeasure0210> tempMeasureArrayList) {
        StringBuilder info = new StringBuilder();
        info.append("length = ").append(tempMeasureArrayList == null ? "0" : tempMeasureArrayList.size()).append("\n");
        if (tempMeasureArrayList != null && tempMeasureArrayList.size() > 0) {
            for(int i = 0; i < tempMeasureArrayList.size(); ++i) {
                info.append("//=== TempMeasure ").append(i).append(" info:").append( tempMeasureArrayList.get(i).toString()).append("\n");
            }
        }
        return info.toString();
    }

    public static void checkU8Array(int maxLen, short[] value) {
        if (value != null) {
            // The length test runs before the element loop, so an over-long array fails with the
            // length message even when its elements are also out of range.
            if (value.length > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
            for (short val : value) {
                checkU8Value(val);
            }
        }
    }

    public static void checkU8Array(int maxLen, byte[] value) {
        if (value != null) {
            if (value.length > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
            for (short val : value) {
                // Each byte is masked to its unsigned value before the check, so -1 is checked as
                // 255.
                checkU8Value((short) (val & 0xFF));
            }
        }
    }

    public static void checkU16Array(int maxLen, int[] value) {
        if (value != null) {
            if (value.length > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
            for (int val : value) {
                checkU16Value(val);
            }
        }
    }


    public static void checkS32Value(int value) {
    }

    public static void checkU16WithMinAndMaxValueArray(int maxLen, byte[] value, int min, int max) {
        if (value != null) {
            if (value.length > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
            for (short val : value) {
                // Bytes are not masked here: -1 stays -1 and fails whenever min is 0 or more.
                checkU16ValueWithMinAndMaxValue(val, min, max);
            }
        }
    }

    /**
     * This overload has no length limit; only each element is checked.
     */
    public static void checkU16WithMinAndMaxValueArray(short[] value, int min, int max) {
        if (value != null) {
            for (short val : value) {
                checkU16ValueWithMinAndMaxValue(val, min, max);
            }
        }
    }

    public static void checkU16WithMinAndMaxValueArray(int maxLen, int[] value, int min, int max) {
        if (value != null) {
            if (value.length > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
            for (int val : value) {
                checkU16ValueWithMinAndMaxValue(val, min, max);
            }
        }
    }

    /**
     * Only the length is limited; the float values themselves are not range-checked.
     */
    public static void checkFloatArray(int maxLen, float[] value) {
        if (value != null) {
            if (value.length > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
        }
    }

    public static void checkStringValue(int maxLen, String value) {
        if (value != null) {
            // length() counts UTF-16 chars, not encoded bytes.
            if (value.length() > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
        }
    }

    public static void checkU8Value(short value) {
        // Both bounds are inclusive: 0 and 255 pass, while -1 and 256 throw.
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("param min is 0 and max is 255, your param value is " + value);
        }
    }

    public static void checkU16Value(int value) {
        // Accepts 0 through 65535 inclusive; 65536 throws.
        if (value < 0 || value > 65535) {
            throw new IllegalArgumentException("param min is 0 and max is 65535, your param value is " + value);
        }
    }

    public static void checkU16ValueWithMinAndMaxValue(int value, int min, int max) {
        // min and max are both inclusive, and the message reports them along with the rejected
        // value.
        if (value < min || value > max) {
            throw new IllegalArgumentException("param min is " + min + " and max is " + max + ", your param value is " + value);
        }
    }

    public static void checkU64Value(long value) {
        // Only negatives are rejected, since a long cannot exceed its own maximum.
        if (value < 0) {
            throw new IllegalArgumentException("param min is 0, your param value is " + value);
        }
    }

    public static void checkTempMeasureList(int maxLen, ArrayList<TempMeasure> value) {
        if (value != null) {
            // Only the list size is checked; the TempMeasure elements themselves are not
            // validated.
            if (value.size() > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
        }
    }

    public static void checkTempMeasureList0210(int maxLen, ArrayList<TempMeasure0210> value) {
        if (value != null) {
            if (value.size() > maxLen) {
                throw new IllegalArgumentException("max length is " + maxLen);
            }
        }
    }

}
