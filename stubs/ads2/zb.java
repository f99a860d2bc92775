// Stand-in for the ads SDK's Parcel helpers (obfuscated zb): class loader a, b() checks all data was read, e() writes an interface's Binder.
package ads2;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;

public final class zb {
    public static final ClassLoader a = zb.class.getClassLoader();

    public static void b(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    public static void e(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
