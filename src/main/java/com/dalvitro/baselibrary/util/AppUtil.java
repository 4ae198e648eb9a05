package com.dalvitro.baselibrary.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.baselibrary.router.RoutePath;

/**
 * App-wide helpers: navigation between the modules' screens.
 */
public class AppUtil {

    /** Opens the home screen; the caller closes its own screen. */
    public static void jumpToSpiHomeActivity() {
        ARouter.getInstance().build(RoutePath.SpiDualModule.PAGE_SpiGpuNewHomeActivity).navigation();
    }
}
