// Stand-in for protobuf's ByteString (obfuscated b62): a private copy of some bytes.
package ads2;

import java.util.Arrays;

public final class b62 {
    public final byte[] q;

    private b62(byte[] bytes) {
        q = bytes;
    }

    public static b62 L(byte[] bytes, int offset, int length) {
        return new b62(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
