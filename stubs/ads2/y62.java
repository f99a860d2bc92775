// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (obfuscated y62): edits its own message r; once built (s), l() makes a fresh copy to edit.
package ads2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class y62 {
    public final b72 q;
    public b72 r;
    public boolean s;

    public y62(b72 defaultInstance) {
        q = defaultInstance;
        r = (b72) defaultInstance.s(4, null);
    }

    public final void l() {
        b72 copy = (b72) r.s(4, null);
        try {
            for (Field field : r.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(r));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        r = copy;
    }

    // Builds: freezes the repeated fields, so they are copied before the next edit, and marks the message built.
    public final b72 j() {
        if (!s) {
            try {
                for (Field field : r.getClass().getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        if (field.get(r) instanceof q52) {
                            ((q52) field.get(r)).q = false;
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            s = true;
        }
        return r;
    }
}
