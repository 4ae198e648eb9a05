package com.dalvitro.baselibrary.base;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;

/**
 * Base module only logs and returns false from both stages.
 */
public class RXBaseModuleInit implements RXBaseIModuleInit {
  @Override
  public boolean onInitAhead(Application application) {
    LogUtils.d("RXBaseModuleInit -- onInitAhead");
    return false;
  }

  @Override
  public boolean onInitLow(Application application) {
    LogUtils.d("RXBaseModuleInit -- onInitLow");
    return false;
  }
}
