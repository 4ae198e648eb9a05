/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.dalvitro.usbCamera;

public class DataBindingInfo {
}
