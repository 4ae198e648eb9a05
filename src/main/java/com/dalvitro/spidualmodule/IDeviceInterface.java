package com.dalvitro.spidualmodule;

/**
 * AIDL interface of DeviceControlService: DeviceController configures the thermal module,
 * queues preview commands and registers for device events through it.
 */
public interface IDeviceInterface extends android.os.IInterface {

  /**
   * Service-side Binder base class. DeviceControlService runs in the app's own process, so
   * asInterface hands back the local object, as the generated AIDL class does there.
   */
  public static abstract class Stub extends android.os.Binder implements IDeviceInterface {
    private static final java.lang.String DESCRIPTOR = "com.dalvitro.spidualmodule.IDeviceInterface";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IDeviceInterface asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      return ((IDeviceInterface) obj.queryLocalInterface(DESCRIPTOR));
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }
  }

  public void initParam(int deviceType, String i2cPath, int slaveAddress) throws android.os.RemoteException;

  public void startPreview() throws android.os.RemoteException;

  public void stopPreview() throws android.os.RemoteException;

  public void resumePreview() throws android.os.RemoteException;

  public void pausePreview() throws android.os.RemoteException;

  public void registerDeviceListener(IOnDeviceListener listener) throws android.os.RemoteException;

  public void unRegisterDeviceListener(IOnDeviceListener listener) throws android.os.RemoteException;

  public void startShutterStrategy() throws android.os.RemoteException;

  public void stopShutterStrategy() throws android.os.RemoteException;

  public void switchShutterStrategyStatus(int switchStatus) throws android.os.RemoteException;

  public void setCheckFirmwareVersionEnable(boolean enabled) throws android.os.RemoteException;

  public void setTimeInterval(int timeInterval) throws android.os.RemoteException;

  public void changeAutoShutterStrategyRunState(boolean running) throws android.os.RemoteException;
}
