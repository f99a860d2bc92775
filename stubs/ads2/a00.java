// Stand-in for the ads SDK's mediation native listener (obfuscated a00): k(...) takes the adapter's loaded ad mapper and keeps it.
package ads2;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class a00 implements b9.t_2 {
    public AbstractAdViewAdapter adapter;
    public x7.a_2 mapper;

    public final void k(AbstractAdViewAdapter adapter, x7.a_2 mapper) {
        this.adapter = adapter;
        this.mapper = mapper;
    }
}
