package com.dalvitro.updatemodule.interfaces;

/**
 * Registered with AppUpdateUtils beside the download listeners and cleared with them.
 */
public interface AppUpdateInfoListener {
}
