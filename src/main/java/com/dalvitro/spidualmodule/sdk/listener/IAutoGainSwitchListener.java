/*
 * Callback contract that reports an auto gain switch result and its enable state as integers.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IAutoGainSwitchListener {

    void onAutoGainSwitchResult(int curGainMode, int state);

    void onAutoGainSwitchState(int enable);

}
