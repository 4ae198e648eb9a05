/*
 * Provides two kinds of static helpers. Formatters turn an array or a TempMeasure list into a
 * multi-line debug string with its length and at most its first ten entries. Checkers throw
 * IllegalArgumentException when a length or value is out of range, and otherwise return silently.
 * The array checkers first compare the length against maxLength, then pass each element to the
 * matching single-value check. The formatters treat null input as empty, and every checker that
 * tests for null accepts it.
 */
package com.dalvitro.ijpeglibrary;

import java.util.ArrayList;

public class DataHelper {
    public static String getFloatArrayInfo(float[] floats) {
        // A null array reports length 0 and skips the loop, so the result is just the header line.
        int length = floats == null ? 0 : floats.length;
        StringBuilder sb = new StringBuilder("length = " + length + " ," +
            "最多打印前10个数据" + "\n");
        if (floats != null && floats.length > 0) {
            // The loop stops at min(length, 10): for 25 elements only indices 0 to 9 are printed,
            // each as "i = value" on its own line.
            for (int i = 0; i < Math.min(floats.length, 10); i++) {
                sb.append(i)
                    .append(" = ")
                    .append(floats[i])
                    .append("\n");
            }
        }
        return sb.toString();
    }

    public static String getShortArrayInfo(short[] shorts) {
        int length = shorts == null ? 0 : shorts.length;
        String data = "length = " + length + " , the top 10 elements is " + "\n";
        if (shorts != null && shorts.length > 0) {
            for (int i = 0; i < Math.min(shorts.length, 10); i++) {
                // Unlike the other formatters, this one builds the result by repeated String
                // concatenation, but the output format is the same index = value lines.
                data += i + " = " + shorts[i] + "\n";
            }
        }
        return data;
    }

    public static String getIntArrayInfo(int[] ints) {
        int length = ints == null ? 0 : ints.length;
        StringBuilder string = new StringBuilder("length = " + length + " , the top 10 elements is" +
            "\n");
        if (ints != null && ints.length > 0) {
            for (int i = 0; i < Math.min(ints.length, 10); i++) {
                string.append(i)
                    .append(" = ")
                    .append(ints[i])
                    .append("\n");
            }
        }
        return string.toString();
    }

    public static String getTempMeasureArrayInfo(ArrayList<TempMeasure> tempMeasureArrayList) {
        int length = tempMeasureArrayList == null ? 0 : tempMeasureArrayList.size();
        // The header carries only the length. Each of up to ten entries gets a marker line,
        // followed by TempMeasure.toString, which itself starts and ends with a newline.
        StringBuilder string = new StringBuilder("length = " + length + "\n");
        if (tempMeasureArrayList != null && tempMeasureArrayList.size() > 0) {
            for (int i = 0; i < Math.min(tempMeasureArrayList.size(), 10); i++) {
                string.append("//=== TempMeasure ").append(i).append(" info:")
                    .append(tempMeasureArrayList.get(i).toString())
                    .append("\n");
            }
        }
        return string.toString();
    }

    public static void checkStringValue(int maxLength, String value) {
        // Length is counted in Java chars, so a 33-char label fails a limit of 32, while null
        // passes.
        if (value != null && value.length() > maxLength) {
            throw new IllegalArgumentException("max length is " + maxLength);
        }
    }

    public static void checkFloatArray(int maxLength, float[] floats) {
        if (floats != null && floats.length > maxLength) {
            throw new IllegalArgumentException("max length is " + maxLength);
        }
    }

    public static void checkU8Array(int maxLength, short[] bytes) {
        if (bytes != null) {
            if (bytes.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }

            // Every element is range-checked only after the length check passes, so an oversized
            // array fails on length even if its values are valid.
            for (short i : bytes) {
                checkU8Value(i);
            }
        }
    }

    public static void checkU16Array(int maxLength, int[] ints) {
        if (ints != null) {
            if (ints.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
            for (int i : ints) {
                checkU16Value(i);
            }
        }
    }

    public static void checkU16WithMinAndMaxValueArray(int maxLength, int[] ints, int minValue, int maxValue) {
        if (ints != null) {
            if (ints.length > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
            for (int i : ints) {
                checkU16ValueWithMinAndMaxValue(i, minValue, maxValue);
            }
        }
    }

    public static void checkS32Value(int value) {
    }

    public static void checkU8Value(short value) {
        // Bounds are inclusive: 255 passes, while 256 and -1 throw.
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("param min is 0 and max is 255");
        }
    }

    public static void checkU16Value(int value) {
        if (value < 0 || value > 65535) {
            throw new IllegalArgumentException("param min is 0 and max is 65535");
        }
    }

    public static void checkU16ValueWithMinAndMaxValue(int value, int minValue, int maxValue) {
        // Both limits are inclusive and come from the caller, so with 10 and 20 the values 10 and
        // 20 pass while 21 throws.
        if (value < minValue || value > maxValue) {
            throw new IllegalArgumentException("param min is " + minValue + " and max is " + maxValue);
        }
    }

    public static void checkU64Value(long value) {
        if (value < 0) {
            throw new IllegalArgumentException("param min is 0");
        }
    }

    public static void checkTempMeasureList(int maxLength, ArrayList<TempMeasure>tempMeasureArrayList) {
        // Only the list size is checked; the TempMeasure entries themselves are not inspected.
        if (tempMeasureArrayList != null) {
            if (tempMeasureArrayList.size() > maxLength) {
                throw new IllegalArgumentException("max length is " + maxLength);
            }
        }
    }

}
