/*
 * Binder returned by NewAlarmService.onBind; it holds the service weakly, so getService returns
 * null once the service has been garbage collected.
 */
package com.dalvitro.spidualmodule.service;

import android.os.Binder;

import java.lang.ref.WeakReference;

public class AlarmBinder extends Binder {

    WeakReference<NewAlarmService> reference;

    public AlarmBinder(NewAlarmService service) {
        this.reference = new WeakReference<>(service);
    }

    public NewAlarmService getService() {
        if (reference != null) {
            return reference.get();
        }
        return null;
    }
}
