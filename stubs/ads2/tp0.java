// Stand-in for the ads SDK's listener event (obfuscated tp0): d(...) delivers it to one listener.
package ads2;

public interface tp0 {
    void d(Object listener);
}
