// Stand-in for the private MVVM library com.zzk.rxmvvmbase (see base/BaseApplication).
package com.zzk.rxmvvmbase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Arithmetic rounded half-up to the given number of decimals. */
public class BigDecimalUtil {
    public static BigDecimal add(BigDecimal a, BigDecimal b, int scale) {
        return a.add(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal sub(BigDecimal a, BigDecimal b, int scale) {
        return a.subtract(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale) {
        return a.multiply(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        return a.divide(b, scale, RoundingMode.HALF_UP);
    }

    public static double div(double a, double b, int scale) {
        return divide(BigDecimal.valueOf(a), BigDecimal.valueOf(b), scale).doubleValue();
    }
}
