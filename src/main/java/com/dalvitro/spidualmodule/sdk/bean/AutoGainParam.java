/*
 * Bundles the two LibIRProcess structures used for automatic gain switching: the switch info and
 * the switch parameters.
 */
package com.dalvitro.spidualmodule.sdk.bean;

import com.dalvitro.iruvc.sdkisp.LibIRProcess;

public class AutoGainParam {
    private LibIRProcess.AutoGainSwitchInfo_t auto_gain_switch_info;

    public LibIRProcess.AutoGainSwitchInfo_t getAuto_gain_switch_info() {
        return auto_gain_switch_info;
    }

    public void setAuto_gain_switch_info(LibIRProcess.AutoGainSwitchInfo_t auto_gain_switch_info) {
        this.auto_gain_switch_info = auto_gain_switch_info;
    }

    private LibIRProcess.GainSwitchParam_t gain_switch_param;

    public LibIRProcess.GainSwitchParam_t getGain_switch_param() {
        return gain_switch_param;
    }

    public void setGain_switch_param(LibIRProcess.GainSwitchParam_t gain_switch_param) {
        this.gain_switch_param = gain_switch_param;
    }

    /**
     * Each instance creates its own pair of structures, so the getters return non-null objects
     * unless a setter has stored null.
     */
    public AutoGainParam(){
        auto_gain_switch_info = new LibIRProcess.AutoGainSwitchInfo_t();
        gain_switch_param = new LibIRProcess.GainSwitchParam_t();
    }
}
