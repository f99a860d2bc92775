/*
 * Builder that starts from cm.v(), whose build() applies cm.z to the message being built and
 * returns the builder itself for chaining.
 */
package ads2;

public final class RequestConfigBuilder extends y62 implements h82 {

  public RequestConfigBuilder() {
    super(cm.v());
  }

  public RequestConfigBuilder(p42 ignored) {
    super(cm.v());
  }

  public final RequestConfigBuilder build() {
    // When s is set, l() runs first and s is cleared before cm.z changes r.
    if (s) {
      l();
      s = false;
    }
    cm.z((cm) r);
    return this;
  }
}
