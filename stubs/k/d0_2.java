// Stand-in for the ads SDK's object-wrapper reader (obfuscated k.d0_2): reads a local x9.a_2 from a Parcel, then checks it is used up.
package k;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class d0_2 {
    public static x9.a_2 b(Parcel data, Parcel check) {
        IBinder binder = data.readStrongBinder();
        ads2.zb.b(check);
        IInterface local = binder == null ? null : binder.queryLocalInterface(x9.a_2.DESCRIPTOR);
        return local instanceof x9.a_2 ? (x9.a_2) local : null;
    }
}
