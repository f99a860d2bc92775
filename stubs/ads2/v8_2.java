// Stand-in for the builder of w8_2 (obfuscated v8_2): n(...) sets the payload.
package ads2;

public final class v8_2 extends y62 {
    public v8_2() {
        super(w8_2.defaultInstance);
    }

    public final void n(b62 payload) {
        if (s) {
            l();
            s = false;
        }
        ((w8_2) r).r = payload;
    }
}
