/*
 * Client proxy for a remote service that exposes an identifier on transaction 1 and a limit flag
 * on transaction 2. Proxy2 writes the interface token, transacts and reads the reply. It catches
 * Throwable, so failures come back as null or false rather than as exceptions.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface IOaidProvider extends IInterface {

    String getOaid();

    boolean isLimitEnabled();

    final class Proxy2 implements IOaidProvider {
        private IBinder remote;

        public Proxy2(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result = null;
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 182));
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Recycling happens after the try block, so it runs both on success and after a caught
            // failure.
            data.recycle();
            reply.recycle();
            return result;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public boolean isLimitEnabled() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result = false;
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 211));
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // A nonzero int reads as true. Any failure, including an exception written by the
                // remote side, leaves the result false.
                if (reply.readInt() != 0) {
                    result = true;
                }
            } catch (Throwable e) {
            }
            data.recycle();
            reply.recycle();
            return result;
        }
    }
}
