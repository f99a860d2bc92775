// Stand-in for protobuf-lite's GeneratedMessageLite (obfuscated b72): the default-instance registry, q() for a builder, and the s(...) dispatch.
package ads2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class b72 extends p52 {
    public static final Map<Class, b72> defaults = new ConcurrentHashMap<>();

    public static void n(Class type, b72 defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    // s(4, null): a new mutable message; s(5, null): a new builder; s(6, null): the default instance.
    public abstract Object s(int methodToInvoke, Object arg0);

    public final y62 q() {
        return (y62) s(5, null);
    }
}
