// Stand-in for Play services' object wrapper (obfuscated x9.a_2): passes a local object, such as a Drawable, as a Binder.
package x9;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class a_2 extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object q;

    public a_2(Object object) {
        q = object;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
