/*
 * Defines a Binder interface for asking another process for identifiers, and both of its ends.
 * Stub.asInterface returns a same-process implementation when one matches the descriptor, and
 * otherwise wraps the binder in Proxy2. Proxy2 writes the interface token and any package-name
 * argument, sends transaction codes 1 to 5 for getOaid, getVaid, isSupported, getAaid and getUdid,
 * and reads back the result. Stub.onTransact is the receiving side: it checks the token and
 * dispatches the same codes to an implementing subclass, so proxy and stub must agree on codes and
 * argument order.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdentifier extends IInterface {

    String getOaid();

    String getVaid();

    boolean isSupported();

    String getAaid(String pkgName);

    String getUdid(String pkgName);

    abstract class Stub extends Binder implements IIdentifier {

        public static IIdentifier asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface only finds an implementation attached to a binder in this
            // process under a matching descriptor. Anything else, including an object of a
            // different type, gets wrapped in a proxy.
            IInterface iInterface = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 127));
            if (iInterface == null || !(iInterface instanceof IIdentifier)) {
                return new Proxy2(iBinder);
            }
            return (IIdentifier) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Every incoming call is checked against this descriptor with enforceInterface, so a
            // caller that wrote a different token is rejected before the method runs.
            String descriptor = Base64DecryptUtils.decrypt(new byte[]{}, 130);
            // The nested checks amount to a switch on the transaction code: 1 for oaid, 2 for
            // vaid, 3 for isSupported, 4 for aaid, 5 for udid.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code == 5) {
                                data.enforceInterface(descriptor);
                                // Codes 4 and 5 each read one string argument, matching the single
                                // string Proxy2 writes after its token.
                                String udid = getUdid(data.readString());
                                reply.writeNoException();
                                reply.writeString(udid);
                                return true;
                            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                                // Codes this interface does not define are handed to Binder's
                                // default handling.
                                return super.onTransact(code, data, reply, flags);
                            } else {
                                // INTERFACE_TRANSACTION: answer with the descriptor
                                reply.writeString(descriptor);
                                return true;
                            }
                        } else {
                            data.enforceInterface(descriptor);
                            String aaid = getAaid(data.readString());
                            reply.writeNoException();
                            reply.writeString(aaid);
                            return true;
                        }
                    } else {
                        data.enforceInterface(descriptor);
                        boolean isSupported = isSupported();
                        reply.writeNoException();
                        // The boolean travels as the int 1 or 0. Proxy2.isSupported treats any
                        // nonzero value as true.
                        reply.writeInt(isSupported ? 1 : 0);
                        return true;
                    }
                } else {
                    data.enforceInterface(descriptor);
                    String vaid = getVaid();
                    reply.writeNoException();
                    reply.writeString(vaid);
                    return true;
                }
            } else {
                data.enforceInterface(descriptor);
                String oaid = getOaid();
                reply.writeNoException();
                reply.writeString(oaid);
                return true;
            }
        }

        /**
         * Client-side proxy that forwards each call over the wrapped binder. Every method recycles
         * both parcels and returns null or false instead of throwing when the transaction or the
         * reply read fails.
         */
        public static class Proxy2 implements IIdentifier {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getOaid() {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 4));
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows an exception the remote side wrote into the reply. It
                    // is caught below, so the caller receives null.
                    reply.readException();
                    result = reply.readString();
                    // The finally block still recycles both parcels before this return completes.
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public String getVaid() {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 197));
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 226));
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as supported, mirroring the 1/0 encoding in
                    // onTransact.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    reply.recycle();
                    data.recycle();
                    return supported;
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                }
                return supported;
            }

            @Override
            public String getAaid(String str) {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 14));
                    // The argument goes after the token, in the order onTransact reads it for code
                    // 4.
                    data.writeString(str);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }


            @Override
            public String getUdid(String pkgName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 61));
                    data.writeString(pkgName);
                    // Transaction code 5 must line up with the getUdid branch in onTransact.
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    String result = reply.readString();
                    return result;
                } catch (Exception e){
                    e.printStackTrace();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                // Reached only after a caught exception, once the finally block has recycled both
                // parcels.
                return null;
            }
        }
    }
}
