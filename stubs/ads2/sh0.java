// Stand-in for an ads SDK service (obfuscated sh0) that runs gh0's work on an executor with a clock.
package ads2;

import java.util.concurrent.Executor;

public final class sh0 {
    public final Executor a;
    public final gh0 b;
    public final u9.c_2 c;

    public sh0(Executor executor, gh0 service, u9.c_2 clock) {
        a = executor;
        b = service;
        c = clock;
    }
}
