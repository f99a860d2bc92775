/*
 * Receives an ad through z1, wraps it in a vt, and hands it inside an x7.a_2 to the listener's r
 * object together with the listener's q value.
 */
package ads2;

public final class AdapterCallback extends lt {

    public final t8.g_2.a_2 listener;

    public AdapterCallback(t8.g_2.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void z1(ut ad) {
        vt wrapped = new vt(ad);
        // z1 requires the listener to be an x7.e_2; any other a_2 implementation fails here with
        // ClassCastException.
        x7.e_2 callback = (x7.e_2) this.listener;
        ((a00) callback.r).k(callback.q, new x7.a_2(wrapped));
    }
}
