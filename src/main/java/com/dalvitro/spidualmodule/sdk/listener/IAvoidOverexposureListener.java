/*
 * Callback contract that delivers a single boolean enable flag for overexposure avoidance.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IAvoidOverexposureListener {

    void onAvoidOverexposure(boolean enable);

}
