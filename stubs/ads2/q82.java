// Stand-in for protobuf-lite's RawMessageInfo (obfuscated q82): a message's default instance, field-info string and objects.
package ads2;

public final class q82 {
    public final b72 a;
    public final String b;
    public final Object[] c;

    public q82(b72 defaultInstance, String info, Object[] objects) {
        a = defaultInstance;
        b = info;
        c = objects;
    }
}
