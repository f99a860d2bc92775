// Stand-in for Play services' Task continuation (obfuscated pa.a_2).
package pa;

public interface a_2 {
    Object e(g_2 task);
}
