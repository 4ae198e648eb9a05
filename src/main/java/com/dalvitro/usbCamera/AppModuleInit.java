package com.dalvitro.usbCamera;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.baselibrary.base.RXBaseIModuleInit;
import com.tencent.mmkv.MMKV;

/**
 * The app module's init: what the screens use before their first use (MMKV, the util library,
 * ARouter) is set up in the ahead stage.
 */
public class AppModuleInit implements RXBaseIModuleInit {
    @Override
    public boolean onInitAhead(Application application) {
        MMKV.initialize(application);
        Utils.init(application);
        ARouter.init(application);
        LogUtils.d("AppModuleInit -- onInitAhead");
        return true;
    }

    @Override
    public boolean onInitLow(Application application) {
        LogUtils.d("AppModuleInit -- onInitLow");
        return false;
    }
}
