/*
 * Builder that passes co.u() to its y62 superclass and adds no behaviour of its own.
 */
package ads2;

public final class TargetingBuilder extends y62 implements h82 {

  public TargetingBuilder() {
    super(co.u());
  }
}
