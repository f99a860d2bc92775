// Stand-in for the ad SDK's executor: one background thread.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTExecutor {
    private static final ExecutorService AD_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tt-ad");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getTTAdExecutor() {
        return AD_EXECUTOR;
    }
}
