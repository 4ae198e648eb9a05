/*
 * Fills ShowOffActivity's showOffState from the Serializable Intent extra SHOW_OFF_PAGE when
 * ARouter's inject is called on the activity. A missing extra leaves the field null.
 */
package com.dalvitro.settingmodule.ui.showoff;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowOffActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowOffActivity substitute = (ShowOffActivity)target;
    // The cast throws ClassCastException if the extra is not a ShowOffState.
    substitute.showOffState = (com.dalvitro.baselibrary.global.ShowOffState) substitute.getIntent().getSerializableExtra("SHOW_OFF_PAGE");
  }
}
