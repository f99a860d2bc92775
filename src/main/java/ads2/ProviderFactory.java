/*
 * Provider that builds one of two objects from four injected providers, chosen by factoryType.
 * Type 0 builds an sh0 from an executor, a gh0 made of the context and bj component, and a u9.c_2;
 * every other type builds a w51 from a context, an n70, an xq0 and the shared t70.a. Each a() call
 * queries the providers again, so nothing is cached here.
 */
package ads2;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProviderFactory implements wb2 {
    public final int factoryType;
    public final ec2 firstProvider;
    public final ec2 secondProvider;
    public final ec2 thirdProvider;
    public final ec2 fourthProvider;

    public ProviderFactory(ec2 firstProvider, ec2 secondProvider, ec2 thirdProvider, ec2 fourthProvider, int factoryType) {
        this.factoryType = factoryType;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object a() {
        switch (this.factoryType) {
            case 0:
                // The constructor fixes the providers' roles: for type 0 they must yield bj,
                // Executor, Context and u9.c_2 in that order, or a cast fails.
                bj component = (bj) this.firstProvider.a();
                Executor executor = (Executor) this.secondProvider.a();
                Context context = (Context) this.thirdProvider.a();
                u9.c_2 utility = (u9.c_2) this.fourthProvider.a();
                return new sh0(executor, new gh0(context, component), utility);
            default:
                // The default branch covers every non-zero type and reads only three providers,
                // casting the second to sd0 and calling its b().
                Context appContext = (Context) this.firstProvider.a();
                n70 service = ((sd0) this.secondProvider).b();
                xq0 info = (xq0) this.thirdProvider.a();
                s70 shared = t70.a;
                // gt1.h is applied to the shared t70.a before it is passed to w51.
                gt1.h(shared);
                return new w51(appContext, service, info, shared);
        }
    }
}
