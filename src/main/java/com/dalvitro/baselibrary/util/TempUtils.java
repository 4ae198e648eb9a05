/*
 * Strips ℃, ℉ or K marks from temperature text and parses the number.
 */
package com.dalvitro.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;

public class TempUtils {
    public static String tempStrWithoutUnit(String temp){
        return temp.replace("℃","")
                .replace("℉","")
                .replace("K","");
    }
    public static float tempStrToFloat(String temp){
        try{
            // "25.5℃" gives 25.5; null or non-numeric text is logged and gives 0.
            return Float.parseFloat(tempStrWithoutUnit(temp));
        }catch (NumberFormatException | NullPointerException e){
            LogUtils.e("TempUtils", "tempStrToFloat: "+e.getMessage());
        }
        return 0f;
    }
}
