// Stand-in for protobuf-lite's AbstractMessageLite (obfuscated p52): appending to a repeated field, and y() serialising the scalar fields.
package ads2;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Unlike protobuf, which takes field numbers from the message schema and writes every field type,
 * y() skips strings, nested messages and lists.
 */
public abstract class p52 {
    public static void g(Iterable values, List list) {
        for (Object value : values) {
            list.add(value);
        }
    }

    // Instance fields are numbered from 1 in declaration order; ints/longs/booleans go as varints, b62 as bytes; defaults are skipped.
    public final byte[] y() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int tag = 0;
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                tag++;
                field.setAccessible(true);
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                if ((value instanceof Integer || value instanceof Long) && ((Number) value).longValue() != 0) {
                    varint(out, tag << 3);
                    varint(out, ((Number) value).longValue());
                } else if (value instanceof b62 && ((b62) value).q.length > 0) {
                    byte[] bytes = ((b62) value).q;
                    varint(out, tag << 3 | 2);
                    varint(out, bytes.length);
                    out.write(bytes, 0, bytes.length);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
