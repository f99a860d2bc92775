/*
 * Supplies a fresh, empty ArrayList with initial capacity 2 on every zza_2 call.
 */
package ads2;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListFactory implements Serializable, nq1 {
    @Override
    public final Object zza_2() {
        return new ArrayList(2);
    }
}
