/*
 * Provider that assembles an at0 from eight injected providers plus the shared t70.a, fetching
 * each dependency again on every a() call.
 */
package ads2;

import java.util.concurrent.Executor;

public final class ServiceFactory implements wb2 {
    public final ec2 configurationProvider;
    public final ec2 requestProvider;
    public final ec2 loaderProvider;
    public final ec2 assetsProvider;
    public final ec2 renderProvider;
    public final ec2 trackerProvider;
    public final ec2 executorProvider;
    public final ec2 fallback;
    public final ec2 listenerProvider;

    public ServiceFactory(ec2 configurationProvider, ec2 requestProvider, ec2 loaderProvider, ec2 assetsProvider, ec2 renderProvider, ec2 trackerProvider, ec2 executorProvider, ec2 listenerProvider) {
        this.configurationProvider = configurationProvider;
        this.requestProvider = requestProvider;
        this.loaderProvider = loaderProvider;
        this.assetsProvider = assetsProvider;
        this.renderProvider = renderProvider;
        this.trackerProvider = trackerProvider;
        this.executorProvider = executorProvider;
        this.fallback = gt1.t;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final at0 a() {
        // configurationProvider must be an hd0, requestProvider an mm0 and assetsProvider an xs0,
        // since they are cast and read through those types' own methods; the others go through
        // ec2.a().
        z8.d1_2 configuration = ((hd0) this.configurationProvider).a();
        ui1 request = ((mm0) this.requestProvider).b();
        qs0 loader = (qs0) this.loaderProvider.a();
        ns0 assets = ((xs0) this.assetsProvider).b();
        ht0 render = (ht0) this.renderProvider.a();
        pt0 tracker = (pt0) this.trackerProvider.a();
        Executor executor = (Executor) this.executorProvider.a();
        s70 shared = t70.a;
        // gt1.h is applied to t70.a before use, as in ProviderFactory; the shared value goes to
        // at0 between the executor and the listener.
        gt1.h(shared);
        ls0 listener = (ls0) this.listenerProvider.a();
        return new at0(configuration, request, loader, assets, render, tracker, executor, shared, listener);
    }
}
