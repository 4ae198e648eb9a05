/*
 * The two dual camera kinds a builder can be set to.
 */
package com.dalvitro.iruvc.dual;

public enum DualType {
    USB_DUAL ,
    SPI_DUAL
}
