/*
 * This file is auto-generated.  DO NOT MODIFY.
 * Original file: src/main/aidl/com/quaralix/eludriver/RemoteLocationHelper.aidl
 */
package com.quaralix.eludriver;
/**
 * Binder of LocationService: onFinishBind() is called by LocationHelperService once it has bound the location service.
 */
public interface RemoteLocationHelper extends android.os.IInterface
{
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements com.quaralix.eludriver.RemoteLocationHelper
{
private static final java.lang.String DESCRIPTOR = "com.quaralix.eludriver.RemoteLocationHelper";
/** Construct the stub at attach it to the interface. */
public Stub()
{
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an com.quaralix.eludriver.RemoteLocationHelper interface,
 * generating a proxy if needed.
 */
public static com.quaralix.eludriver.RemoteLocationHelper asInterface(android.os.IBinder obj)
{
if ((obj==null)) {
return null;
}
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof com.quaralix.eludriver.RemoteLocationHelper))) {
return ((com.quaralix.eludriver.RemoteLocationHelper)iin);
}
return new com.quaralix.eludriver.RemoteLocationHelper.Stub.Proxy(obj);
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
switch (code)
{
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
return true;
}
case TRANSACTION_onFinishBind:
{
data.enforceInterface(DESCRIPTOR);
this.onFinishBind();
reply.writeNoException();
return true;
}
}
return super.onTransact(code, data, reply, flags);
}
private static class Proxy implements com.quaralix.eludriver.RemoteLocationHelper
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
public java.lang.String getInterfaceDescriptor()
{
return DESCRIPTOR;
}
@Override public void onFinishBind() throws android.os.RemoteException
{
android.os.Parcel _data = android.os.Parcel.obtain();
android.os.Parcel _reply = android.os.Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);
mRemote.transact(Stub.TRANSACTION_onFinishBind, _data, _reply, 0);
_reply.readException();
}
finally {
_reply.recycle();
_data.recycle();
}
}
}
static final int TRANSACTION_onFinishBind = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
public void onFinishBind() throws android.os.RemoteException;
}
