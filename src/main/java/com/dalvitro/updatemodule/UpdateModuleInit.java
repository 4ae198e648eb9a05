/*
 * Startup hooks for the update module; the early and the low-priority hook each only log a debug
 * line and return false.
 */
package com.dalvitro.updatemodule;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseIModuleInit;

public class UpdateModuleInit implements RXBaseIModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        LogUtils.d("UpdateModuleInit -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        LogUtils.d("UpdateModuleInit -- onInitLow");
        return false;
    }
}
