/*
 * Binds DeviceControlService directly and sets the home screen's module parameters. It then calls
 * startPreview and stopPreview back to back, so the stop is queued on the worker behind the start.
 * The test passes when the listener hears onDisconnected within ten seconds and ThermalModule
 * reports no preview running.
 */
package com.dalvitro.spidualmodule.sdk.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvitro.iruvc.ThermalModule;
import com.dalvitro.spi.base.util.SPIParamsUtil;
import com.dalvitro.spidualmodule.IDeviceInterface;
import com.dalvitro.spidualmodule.IOnDeviceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceControlServiceTest {

    /** The home screen leaves while its start still waits on the worker: the stream it opens is stopped. */
    @Test
    public void aStopQueuedBehindAStartStopsTheStream() throws Exception {
        DeviceControlService service = Robolectric.buildService(DeviceControlService.class).create().get();
        // onBind's binder is wrapped by the AIDL stub, so the calls go through the same interface
        // a bound client uses.
        IDeviceInterface device = IDeviceInterface.Stub.asInterface(service.onBind(new Intent()));
        // As DeviceController sends it for the home screen's module.
        device.initParam(1, SPIParamsUtil.getI2cPathByPlatform(), 60);
        CountDownLatch stopped = new CountDownLatch(1);
        device.registerDeviceListener(new IOnDeviceListener.Stub() {
            @Override public void onPrepareConnect() {}
            @Override public void onConnected() {}
            // Only a disconnect counts; it marks the stream as stopped.
            @Override public void onDisconnected() {
                stopped.countDown();
            }
            @Override public void onPaused() {}
            @Override public void onResumed() {}
            @Override public void onFirmwareVerUpdate() {}
        });
        device.startPreview();
        device.stopPreview();
        assertTrue(stopped.await(10, TimeUnit.SECONDS));
        // Checks the module itself, so a stream the start opened after the stop had run would fail
        // here.
        assertFalse(ThermalModule.previewing());
    }
}
