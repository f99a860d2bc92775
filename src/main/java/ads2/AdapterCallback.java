package ads2;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdapterCallback extends lt {

    public final t8.g_2.a_2 listener;

    public AdapterCallback(t8.g_2.a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void z1(ut ad) {
        t8.g_2.a_2 listener = this.listener;
        vt wrapped = new vt(ad);
        x7.e_2 callback = (x7.e_2) listener;
        b9.t_2 mediationListener = callback.r;
        AbstractAdViewAdapter adapter = callback.q;
        x7.a_2 mapper = new x7.a_2(wrapped);
        ((a00) mediationListener).k(adapter, mapper);
    }
}
