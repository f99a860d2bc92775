// Stand-in for Google Mobile Ads' remote ad manager (obfuscated x8.i0_2): one plain object takes every
// remote call the app makes; a load answers at once, on the calling thread, with a placeholder ad.
package x8;

import android.os.RemoteException;

public class i0_2 {
    public ads2.lk appOpenListener;
    public ads2.p10 nativeListener;

    public void Q0(y3_2 params) throws RemoteException {
    }

    public void p1(ads2.lk listener) throws RemoteException {
        appOpenListener = listener;
    }

    public void y2(ads2.p10 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void w0(ads2.ur options) throws RemoteException {
    }

    public void A3(d2_2 request) throws RemoteException {
        if (appOpenListener != null) {
            appOpenListener.a.z(new s8.a_2());
        }
        if (nativeListener != null) {
            nativeListener.a.a(new ads2.o10(this));
        }
    }

    /** Destroys the loaded ad: its listeners are dropped. */
    public void C() throws RemoteException {
        appOpenListener = null;
        nativeListener = null;
    }
}
