/*
 * Callback contract that hands over one frame's temperature data as a raw byte array.
 */
package com.dalvitro.spidualmodule.sdk.listener;

public interface IDualTempCallback {

    void onTemp(byte[] temp);

}
