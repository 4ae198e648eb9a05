/*
 * Contract for module initializers with a high-priority and a low-priority startup hook.
 */
package com.dalvitro.baselibrary.base;

import android.app.Application;

public interface RXBaseIModuleInit {
  /**
   * 初始化组件（优先级高）
   */
  boolean onInitAhead(Application application);

  /**
   * 初始化组件（优先级低）
   */
  boolean onInitLow(Application application);
}
