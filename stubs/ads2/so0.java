// Stand-in for the ads SDK's listener set (obfuscated so0): I0(event) delivers an event to every listener in the set.
package ads2;

import java.util.Set;

public class so0 {
    public final Set q;

    public so0(Set listeners) {
        q = listeners;
    }

    public final synchronized void I0(fd2 event) {
        for (Object listener : q) {
            event.a(listener);
        }
    }
}
