// Stand-in for protobuf-lite's AbstractProtobufList (obfuscated q52): q says whether the list may still be edited.
package ads2;

import java.util.AbstractList;

public abstract class q52 extends AbstractList implements i72 {
    public boolean q = true;

    final void e() {
        if (!q) {
            throw new UnsupportedOperationException();
        }
    }
}
