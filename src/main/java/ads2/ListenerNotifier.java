/*
 * Runnable that delivers one event to every yq0 holder in a listener set, skipping holders whose d
 * flag is set.
 */
package ads2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifier implements Runnable {
    public final CopyOnWriteArraySet listeners;
    public final int event;
    public final tp0 invoker;

    public ListenerNotifier(CopyOnWriteArraySet listeners, int event, tp0 invoker) {
        this.listeners = listeners;
        this.event = event;
        this.invoker = invoker;
    }

    @Override
    public final void run() {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed while
        // run() executes do not disturb the loop.
        for (yq0 holder : (CopyOnWriteArraySet<yq0>) listeners) {
            if (!holder.d) {
                // An event of -1 skips the b.a call, but the holder is still marked (c = true) and
                // its a object still goes to the invoker.
                if (event != -1) {
                    holder.b.a(event);
                }
                holder.c = true;
                invoker.d(holder.a);
            }
        }
    }
}
