// Stand-in for the ads SDK's Binder stub base (obfuscated yb_2): a local Binder for one interface whose calls R3 answers.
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

    public abstract boolean R3(int code, Parcel parcel, Parcel reply) throws RemoteException;
}
