/*
 * Binder interface with one remote call, getServiceName, that returns a string. A service
 * subclasses Stub and implements that call. A client passes the IBinder it receives to asInterface
 * and gets the Stub itself in the same process, or a Proxy otherwise. The Proxy writes the
 * interface token and sends TRANSACTION_getServiceName. Stub.onTransact checks that token, runs
 * the implementation and replies with a no-exception header plus the string. A process-wide
 * default implementation, settable once, answers when the remote side does not handle the
 * transaction.
 */
package com.dalvitro.baselibrary;

/**
 * AIDL 接口：Client 端通过 Binder 远程调用 Service 端的 getServiceName
 */
public interface IProjectAidlInterface extends android.os.IInterface {

  /**
   * Service 端实现的 Binder 基类
   */
  public static abstract class Stub extends android.os.Binder implements IProjectAidlInterface {
    /**
     * The proxy writes this token and enforceInterface checks it, so both sides must use the same
     * string or the call is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.dalvitro.baselibrary.IProjectAidlInterface";

    /**
     * 构造器调用 attachInterface，将 DESCRIPTOR 与当前接口绑定
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * 将 IBinder 转换为接口：
     * 1.同进程时 queryLocalInterface 返回本地实现，直接使用
     * 2.否则创建持有远端 Binder 的代理对象 Proxy
     */
    public static IProjectAidlInterface asInterface(android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IProjectAidlInterface))) {
        return ((IProjectAidlInterface) iin);
      }
      return new Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    /**
     * Service 端处理 Client 端发来的调用请求
     *
     * @param code binder 调用的远程方法的码,可以理解为各个方法的唯一ID
     * @param data 调用方法所需的参数，包含 interface 的标识
     * @param reply 用来存放调用方法后得到的返回值
     * @param flags 调用标志
     * @return 是否处理了该请求
     * @throws android.os.RemoteException
     */
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
      switch (code) {
        // 查询接口描述符
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_getServiceName: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _result = this.getServiceName();
          // The reply order, exception header and then the string, must match the proxy's
          // readException followed by readString.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    /**
     * 设置默认实现类，只能设置一次
     */
    public static boolean setDefaultImpl(IProjectAidlInterface impl) {
      // sDefaultImpl is static, so this guard makes the default process-wide and fixed once set;
      // passing null returns false and leaves it unset.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    /**
     * Offset zero from FIRST_CALL_TRANSACTION, the first code open to interface methods; proxy and
     * stub must agree on this number.
     */
    static final int TRANSACTION_getServiceName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Client 端代理，通过 mRemote 把调用转发给远端 Service
     */
    private static class Proxy implements IProjectAidlInterface {
      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      @Override
      public java.lang.String getServiceName() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // 远端未处理时，回退到默认实现
          boolean _status = mRemote.transact(TRANSACTION_getServiceName, _data, _reply, 0);
          // transact returns false when the remote binder did not handle the code, and only then
          // is the default implementation asked.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getServiceName();
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          // Both parcels come from the pool through obtain and go back here in every case,
          // including the early default return and any exception.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      public static IProjectAidlInterface sDefaultImpl;
    }


    public static IProjectAidlInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }

  }

  public java.lang.String getServiceName() throws android.os.RemoteException;

  class Default implements IProjectAidlInterface {
    @Override
    public java.lang.String getServiceName() throws android.os.RemoteException {
      return null;
    }

    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
}
