// Stand-in for the map class holding a remote message's data (obfuscated r.g_2).
package r;

import java.util.HashMap;

public class g_2<K, V> extends HashMap<K, V> {
}
