/*
 * Copies navigation arguments from a SpiDualFragment's Bundle into its fields when ARouter calls
 * inject. Each int and the string key falls back to the field's current value when the key is
 * absent, so field initializers act as defaults. The keys match the ones SpiDualEditActivity
 * passes when it builds the fragment.
 */
package com.dalvitro.spidualmodule.ui.div;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.ViewSource;

public class SpiDualFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up ARouter's SerializationService on every injection; the reads below use only the
    // Bundle.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpiDualFragment substitute = (SpiDualFragment)target;
    // getArguments() must be non-null here, because every read goes through it.
    substitute.infraredProductId = substitute.getArguments().getInt("INFRARED_PRODUCT_ID", substitute.infraredProductId);
    substitute.visibleLightProductId = substitute.getArguments().getInt("VISIBLE_LIGHT_PRODUCT_ID", substitute.visibleLightProductId);
    substitute.sensorWidth = substitute.getArguments().getInt("P2_SENSOR_WIDTH", substitute.sensorWidth);
    substitute.sensorHeight = substitute.getArguments().getInt("P2_SENSOR_HEIGHT", substitute.sensorHeight);
    substitute.cameraWidth = substitute.getArguments().getInt("CAMERA_WIDTH", substitute.cameraWidth);
    substitute.cameraHeight = substitute.getArguments().getInt("CAMERA_HEIGHT", substitute.cameraHeight);
    substitute.dualViewWidth = substitute.getArguments().getInt("DUAL_VIEW_WIDTH", substitute.dualViewWidth);
    substitute.dualViewHeight = substitute.getArguments().getInt("DUAL_VIEW_HEIGHT", substitute.dualViewHeight);
    // Unlike the int and string reads, these two casts have no fallback: a missing key sets the
    // field to null and replaces any initial value.
    substitute.loadViewState = (LoadViewState) substitute.getArguments().getSerializable("LOADING_VIEW_STATE");
    substitute.viewSource = (ViewSource) substitute.getArguments().getSerializable("VIEW_SOURCE");
    substitute.IMAGE_PATH = substitute.getArguments().getString("IMAGE_PATH", substitute.IMAGE_PATH);
  }
}
