// Stand-in for the ads SDK's listener holder (obfuscated yq0): listener a, flags b of events seen, c an event came, d released.
package ads2;

import java.util.BitSet;

public final class yq0 {
    public final Object a;
    public final Flags b = new Flags();
    public boolean c;
    public boolean d;

    public yq0(Object listener) {
        a = listener;
    }

    // The set of event flags seen since the last iteration.
    public static final class Flags {
        public final BitSet q = new BitSet();

        public final void a(int flag) {
            q.set(flag);
        }
    }
}
