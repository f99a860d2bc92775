// Stand-in for the ads SDK's Clearcut logger handle (obfuscated jp1): the remote log client a, and b whether logging is on.
package ads2;

import android.os.RemoteException;

public final class jp1 {
    public final Client a;
    public final boolean b;

    public jp1(Client client, boolean enabled) {
        a = client;
        b = enabled;
    }

    // The remote log client: payload, event code, type, then log and finish.
    public interface Client {
        void k0(byte[] payload) throws RemoteException;

        void V(int code) throws RemoteException;

        void x(int type) throws RemoteException;

        void i0() throws RemoteException;

        void d() throws RemoteException;
    }
}
