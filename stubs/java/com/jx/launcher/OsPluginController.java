package com.jx.launcher;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the watch launcher's plug-in AIDL interface (com.jx.launcher, a host program we do not
 * have): the app hands the launcher a dial package to apply. Written in the form the AIDL compiler gives.
 */
public interface OsPluginController extends IInterface {

    void updateThemePlugin(int type, int themeId, String jarPath) throws RemoteException;

    abstract class Stub extends Binder implements OsPluginController {
        private static final String DESCRIPTOR = "com.jx.launcher.OsPluginController";
        static final int TRANSACTION_UPDATE_THEME_PLUGIN = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OsPluginController asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof OsPluginController ? (OsPluginController) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_UPDATE_THEME_PLUGIN) {
                data.enforceInterface(DESCRIPTOR);
                updateThemePlugin(data.readInt(), data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements OsPluginController {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void updateThemePlugin(int type, int themeId, String jarPath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(themeId);
                    data.writeString(jarPath);
                    remote.transact(TRANSACTION_UPDATE_THEME_PLUGIN, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
