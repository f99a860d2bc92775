// Stand-in for the mediation adapter's ad listener (obfuscated x7.e_2): the adapter q and its mediation listener r.
package x7;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class e_2 implements t8.g_2.a_2 {
    public final AbstractAdViewAdapter q;
    public final b9.t_2 r;

    public e_2(AbstractAdViewAdapter adapter, b9.t_2 listener) {
        q = adapter;
        r = listener;
    }
}
