// Stand-in for protobuf-lite's ProtobufList (obfuscated i72).
package ads2;

import java.util.List;

public interface i72 extends List {
}
