package com.dalvitro.spi.base.bean;

import com.dalvitro.baselibrary.bean.TemperatureResult;

/**
 * The measuring settings of one region of the older temperature view (its own ambient
 * temperature, distance, emissivity and alarm thresholds), kept by TempSetHelper under the
 * region's id and edited in TempOperateSettingDialog.
 */
public class TempSetInfo extends TemperatureResult {
    private String id;

    public TempSetInfo() {
        super(null, null, "", 0, 0, 0, 0);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getHighAlertEnable() {
        return isHighAlertEnable();
    }

    public boolean getLowAlertEnable() {
        return isLowAlertEnable();
    }
}
