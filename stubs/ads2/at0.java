// Stand-in for the ads SDK's native ad service (obfuscated at0): the parts ServiceFactory builds it from.
package ads2;

import java.util.concurrent.Executor;

public final class at0 {
    public final z8.d1_2 a;
    public final ui1 b;
    public final qs0 c;
    public final ns0 d;
    public final ht0 e;
    public final pt0 f;
    public final Executor g;
    public final s70 h;
    public final ls0 i;

    public at0(z8.d1_2 configuration, ui1 request, qs0 loader, ns0 assets, ht0 render, pt0 tracker, Executor executor, s70 shared, ls0 listener) {
        a = configuration;
        b = request;
        c = loader;
        d = assets;
        e = render;
        f = tracker;
        g = executor;
        h = shared;
        i = listener;
    }
}
