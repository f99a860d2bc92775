package ads2;

import java.util.Set;

public final class OnceSetListener extends so0 {
    public boolean done = false;

    public OnceSetListener(Set set) {
        super(set);
    }

    // Notifies the listeners only on the first call.
    public final synchronized void onceSet() {
        if (!this.done) {
            I0(fd2.r);
            this.done = true;
        }
    }
}
