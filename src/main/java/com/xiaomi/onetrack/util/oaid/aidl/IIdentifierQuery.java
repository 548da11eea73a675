/*
 * Client side of a Binder interface with a single query that takes three strings. Stub.asInterface
 * returns a same-process implementation when one matches the descriptor, and otherwise wraps the
 * binder in Proxy2. Proxy2.queryValue writes the interface token and the three strings in order,
 * sends transaction 1 and reads back one string. No receiving onTransact is defined for this
 * interface.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdentifierQuery extends IInterface {
    abstract class Stub extends Binder implements IIdentifierQuery {

        public static IIdentifierQuery asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 221));
            if (iInterface == null || !(iInterface instanceof IIdentifierQuery)) {
                return new Proxy2(iBinder);
            }
            return (IIdentifierQuery) iInterface;
        }

        public static class Proxy2 implements IIdentifierQuery {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the remote string, or null if the transaction or the reply read fails. The
             * argument order decides what the remote side reads first, second and third. Both
             * parcels are recycled in finally on every path.
             */
            public String queryValue(String str, String str2, String str3) {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 47));
                    data.writeString(str);
                    data.writeString(str2);
                    data.writeString(str3);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
