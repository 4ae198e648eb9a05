/*
 * Module init hook whose early and late callbacks only write a debug log line and return false,
 * doing no other setup.
 */
package com.dalvitro.spidualmodule;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseIModuleInit;

public class SpiDualModuleInit implements RXBaseIModuleInit {
    @Override
    public boolean onInitAhead(Application application) {
        LogUtils.d("SpiDualModuleInit -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        LogUtils.d("SpiDualModuleInit -- onInitLow");
        return false;
    }
}
