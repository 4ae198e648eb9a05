package com.dalvitro.spidualmodule;

/**
 * AIDL callback interface: DeviceControlService reports the module's connection events to the
 * listeners registered through IDeviceInterface.
 */
public interface IOnDeviceListener extends android.os.IInterface {

  /** Client-side Binder base class that DeviceController implements. */
  public static abstract class Stub extends android.os.Binder implements IOnDeviceListener {
    private static final java.lang.String DESCRIPTOR = "com.dalvitro.spidualmodule.IOnDeviceListener";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }
  }

  public void onPrepareConnect() throws android.os.RemoteException;

  public void onConnected() throws android.os.RemoteException;

  public void onDisconnected() throws android.os.RemoteException;

  public void onPaused() throws android.os.RemoteException;

  public void onResumed() throws android.os.RemoteException;

  public void onFirmwareVerUpdate() throws android.os.RemoteException;
}
