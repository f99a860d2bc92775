// Stand-in for protobuf-lite's ProtobufArrayList (obfuscated u72): t is the shared frozen empty list, i(n) an editable copy.
package ads2;

import java.util.Arrays;

/**
 * Only add edits this list; set and remove fall through to AbstractList and throw even when the
 * list is editable, unlike protobuf's list.
 */
public final class u72 extends q52 {
    public static final u72 t = new u72(new Object[0], 0, false);
    public Object[] r;
    public int s;

    public u72(Object[] elements, int size, boolean editable) {
        r = elements;
        s = size;
        q = editable;
    }

    public final u72 i(int capacity) {
        return new u72(Arrays.copyOf(r, Math.max(capacity, s)), s, true);
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= s) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return r[index];
    }

    @Override
    public final int size() {
        return s;
    }

    @Override
    public final void add(int index, Object element) {
        e();
        if (index < 0 || index > s) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        if (s == r.length) {
            r = Arrays.copyOf(r, s * 2 + 1);
        }
        System.arraycopy(r, index, r, index + 1, s - index);
        r[index] = element;
        s++;
        modCount++;
    }
}
