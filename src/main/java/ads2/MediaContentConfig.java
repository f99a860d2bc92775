/*
 * Message class holding a name, a repeated items list and several optional sub-messages, with each
 * field's presence recorded as a bit in bitField. Static setters change a message in place and set
 * its bit, and the sub-message getters fall back to each type's default instance when the field is
 * unset. The shared defaultInstance is registered with b72 in the static block, and s() answers
 * the superclass's numbered requests, such as making a new message or builder.
 */
package ads2;

import java.util.Objects;

public final class MediaContentConfig extends b72 implements h82 {

  private static final MediaContentConfig defaultInstance = new MediaContentConfig();

  private int bitField;
  private String name = "";
  private int count;
  private int level;
  private int limit = 1000;
  private ao adConfig;
  /**
   * items starts as the shared u72.t list, which addAll copies before it appends.
   */
  private i72 items = u72.t;
  private vm targeting;
  private am adSettings;
  private qn mediation;
  private uo serverInfo;
  private jm signals;
  private xm consentInfo;
  private jn extras;

  static {
    b72.n(MediaContentConfig.class, defaultInstance);
  }

  public static void setName(MediaContentConfig message, String value) {
    Objects.requireNonNull(value);
    // Bit 2 marks name as set; getName does not consult the bit.
    message.bitField |= 2;
    message.name = value;
  }

  public static void addAll(MediaContentConfig message, Iterable value) {
    i72 current = message.items;
    if (!((q52) current).q) {
      // Replace the immutable list with a larger mutable copy before appending.
      u72 list = (u72) current;
      // The new capacity is twice the current size, or 10 for an empty list: 4 items give a copy
      // with capacity 8.
      int size = list.s;
      message.items = list.i(size == 0 ? 10 : size + size);
    }
    // p52.g then appends every element of value to the list that is now mutable.
    p52.g(value, message.items);
  }

  public static void clearItems(MediaContentConfig message) {
    // Clearing puts back the shared u72.t list instead of emptying the current one, so the next
    // addAll copies again.
    message.items = u72.t;
  }

  public static void setTargeting(MediaContentConfig message, vm value) {
    // A null value is accepted without a check; getTargeting then returns vm.v() instead.
    message.targeting = value;
    message.bitField |= 32;
  }

  public static void setAdSettings(MediaContentConfig message, am value) {
    message.adSettings = value;
    message.bitField |= 256;
  }

  public static void setMediation(MediaContentConfig message, qn value) {
    // mediation and signals reject null, unlike targeting, adSettings and serverInfo.
    Objects.requireNonNull(value);
    message.mediation = value;
    message.bitField |= 512;
  }

  public static void setServerInfo(MediaContentConfig message, uo value) {
    message.serverInfo = value;
    message.bitField |= 1024;
  }

  public static void setSignals(MediaContentConfig message, jm value) {
    Objects.requireNonNull(value);
    message.signals = value;
    message.bitField |= 2048;
  }

  public static an newBuilder() {
    // Returns the builder made by defaultInstance.q(), cast to an.
    return (an) defaultInstance.q();
  }

  public static MediaContentConfig getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object s(int methodToInvoke, Object arg0) {
    // methodToInvoke starts at 1: request 1 returns byte 1, 4 a new empty message, 5 a new an
    // builder, 6 the default instance, and 2 or any other value returns null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new q82(defaultInstance, "", new Object[] {"", "", "", "", "", ym.a, "", "", "", "", "", "", "", "", ""});
      case 3:
        return new MediaContentConfig();
      case 4:
        return new an(null);
      case 5:
        return defaultInstance;
      default:
        return null;
    }
  }

  public final String getName() {
    return this.name;
  }

  public final am getAdSettings() {
    am adSettings = this.adSettings;
    // An unset adSettings yields am.v() rather than null.
    return adSettings == null ? am.v() : adSettings;
  }

  public final vm getTargeting() {
    vm targeting = this.targeting;
    return targeting == null ? vm.v() : targeting;
  }
}
