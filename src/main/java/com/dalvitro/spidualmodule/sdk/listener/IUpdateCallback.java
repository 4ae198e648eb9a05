/*
 * Callback contract with a single notification method that takes no arguments.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IUpdateCallback {

    void onCallback();

}
