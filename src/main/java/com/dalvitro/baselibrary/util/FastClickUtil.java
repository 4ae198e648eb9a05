package com.dalvitro.baselibrary.util;

public class FastClickUtil {
    private static long lastClickTime;

    // Returns true when at least deltaTime ms have passed since the previous call.
    public static boolean isFastClick(int deltaTime) {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        long delata = currentClickTime - lastClickTime;
        if (delata >= deltaTime) {
            flag = true;
        }
        // Updated on every call, including rejected ones, so taps repeated within deltaTime keep
        // failing.
        lastClickTime = currentClickTime;
        return flag;
    }
}
