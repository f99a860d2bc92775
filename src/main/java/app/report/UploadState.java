/*
 * Keeps a shared upload state, initially 1; isActive reports state 1.
 */
package app.report;

import java.util.concurrent.atomic.AtomicInteger;

public final class UploadState {

    public static AtomicInteger state = new AtomicInteger(1);

    public static boolean isActive() {
        return state.get() == 1;
    }

}
