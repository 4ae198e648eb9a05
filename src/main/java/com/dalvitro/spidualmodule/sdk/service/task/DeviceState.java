package com.dalvitro.spidualmodule.sdk.service.task;

/**
 * The thermal module's preview state as DeviceControlWorker keeps it.
 */
public enum DeviceState {
    STOPPED,
    RUNNING,
    PAUSED
}
