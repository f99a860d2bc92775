/*
 * Builder that passes em1.w() to its y62 superclass; the constructor's a52 argument is ignored.
 */
package ads2;

public final class AdConfigBuilder extends y62 implements h82 {

  public AdConfigBuilder() {
    super(em1.w());
  }

  public AdConfigBuilder(a52 ignored) {
    super(em1.w());
  }

}
