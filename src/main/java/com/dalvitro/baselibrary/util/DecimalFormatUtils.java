/*
 * Provides one lazily created shared instance that holds three DecimalFormat patterns, for zero,
 * one and two decimal places. Each pattern uses US symbols, a '.' separator and half-up rounding.
 */
package com.dalvitro.baselibrary.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatUtils {
    public DecimalFormat decimalFormat0;
    public DecimalFormat decimalFormat00;
    public DecimalFormat decimalFormat000;

    private DecimalFormatUtils() {
        decimalFormat0 = new DecimalFormat("0");
        decimalFormat00 = new DecimalFormat("0.0");
        decimalFormat000 = new DecimalFormat("0.00");

        // US symbols keep the output independent of the device locale, so 1.5 is formatted as
        // "1.5" and never as "1,5".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat0.setDecimalFormatSymbols(decimalFormatSymbols);
        // With HALF_UP, 0.5 formatted with "0" gives "1", where the default HALF_EVEN rounding
        // would give "0".
        decimalFormat0.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat00.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat00.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat000.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat000.setRoundingMode(RoundingMode.HALF_UP);
    }


    /**
     * 获取单例
     */
    public static DecimalFormatUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 单例辅助类
     */
    private static class SingletonHolder {
        private static DecimalFormatUtils INSTANCE = new DecimalFormatUtils();
    }

}
