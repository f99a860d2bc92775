// Stand-in for the builder of q7_2 (obfuscated m7_2).
package ads2;

public final class m7_2 extends y62 {
    public m7_2() {
        super(q7_2.defaultInstance);
    }
}
