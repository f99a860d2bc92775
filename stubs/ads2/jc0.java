// Stand-in for the ads SDK's video controller (obfuscated jc0): aspect ratio b(), current time f(), duration d(); listener D guarded by r.
package ads2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class jc0 extends Binder implements IInterface {
    public final Object r = new Object();
    public ht D;
    public float aspectRatio;
    public float currentTime;
    public float duration;

    @Override
    public IBinder asBinder() {
        return this;
    }

    public final float b() throws RemoteException {
        return aspectRatio;
    }

    public final float f() {
        return currentTime;
    }

    public final float d() {
        return duration;
    }
}
