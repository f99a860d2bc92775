// Stand-in for the ads SDK's Binder stub base (obfuscated yb_2): a local Binder for one interface whose calls,
// direct or through transact, R3 answers; Binder's own handling takes the rest.
package ads2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class yb_2 extends Binder implements IInterface {
    public yb_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return R3(code, data, reply) || super.onTransact(code, data, reply, flags);
    }

    public abstract boolean R3(int code, Parcel parcel, Parcel reply) throws RemoteException;
}
