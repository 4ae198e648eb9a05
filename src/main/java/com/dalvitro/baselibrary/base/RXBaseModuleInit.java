package com.dalvitro.baselibrary.base;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.crash.CrashHandler;
import com.dalvitro.baselibrary.ui.error.CustomEventListener;
import com.dalvitro.baselibrary.ui.error.MyErrorActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * Base module: in the ahead stage it installs the crash screen (MyErrorActivity, restart or close)
 * and, in front of it, CrashHandler, which powers the sensor down first; otherwise only logs.
 */
public class RXBaseModuleInit implements RXBaseIModuleInit {
  @Override
  public boolean onInitAhead(Application application) {
    CaocConfig.Builder.create()
            .errorActivity(MyErrorActivity.class)
            .eventListener(new CustomEventListener())
            .apply();
    CustomActivityOnCrash.install(application);
    CrashHandler.getInstance().init(application);
    LogUtils.d("RXBaseModuleInit -- onInitAhead");
    return false;
  }

  @Override
  public boolean onInitLow(Application application) {
    LogUtils.d("RXBaseModuleInit -- onInitLow");
    return false;
  }
}
