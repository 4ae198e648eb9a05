/*
 * Carries a TempZoneSwitchState together with a flag for whether switching to that state
 * succeeded.
 */
package com.dalvitro.spidualmodule.ui.bean;

import com.dalvitro.baselibrary.global.TempZoneSwitchState;

public class SwitchGainEvent {

    private TempZoneSwitchState state;
    /**
     * The false initialiser never survives construction, because the only constructor assigns this
     * field.
     */
    private boolean isSwitchSuccess = false;

    public SwitchGainEvent(TempZoneSwitchState state, boolean isSwitchSuccess) {
        this.state = state;
        this.isSwitchSuccess = isSwitchSuccess;
    }

    public TempZoneSwitchState getState() {
        return state;
    }

    public void setState(TempZoneSwitchState state) {
        this.state = state;
    }

    public boolean isSwitchSuccess() {
        return isSwitchSuccess;
    }

    public void setSwitchSuccess(boolean switchSuccess) {
        this.isSwitchSuccess = switchSuccess;
    }

}
