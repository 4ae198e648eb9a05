/*
 * Callback contract that reports a temperature range change as an integer type and value.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface ITempRangeChangeListener {

    void onRangeChange(int type, int value);

}
