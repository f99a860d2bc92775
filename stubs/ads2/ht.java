// Stand-in for the ads SDK's media-content-changed listener proxy (obfuscated ht) over a remote Binder.
package ads2;

import android.os.IBinder;
import android.os.IInterface;

public class ht implements IInterface {
    public final IBinder q;

    public ht(IBinder remote) {
        q = remote;
    }

    @Override
    public IBinder asBinder() {
        return q;
    }
}
