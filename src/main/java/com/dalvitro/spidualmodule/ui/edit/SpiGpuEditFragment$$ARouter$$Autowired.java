/*
 * Copies the "IMAGE_PATH" argument into the fragment's field when ARouter injection runs on the
 * fragment.
 */
package com.dalvitro.spidualmodule.ui.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpiGpuEditFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpiGpuEditFragment substitute = (SpiGpuEditFragment)target;
    // If the key is missing, the field keeps its current value. The fragment's arguments must
    // already be set.
    substitute.IMAGE_PATH = substitute.getArguments().getString("IMAGE_PATH", substitute.IMAGE_PATH);
  }
}
