/*
 * Initialization hooks for the setting module: onInitAhead and onInitLow each log one debug line
 * through LogUtils and return false, with no other setup.
 */
package com.dalvitro.settingmodule;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.base.RXBaseIModuleInit;

public class SettingModuleInit implements RXBaseIModuleInit {

    @Override
    public boolean onInitAhead(Application application) {
        LogUtils.d("SettingModuleInit -- onInitAhead");
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        LogUtils.d("SettingModuleInit -- onInitLow");
        return false;
    }

}
