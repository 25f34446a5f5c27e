/*
 * Shared stateless test that rejects a color equal to NONE_VALUE (0).
 */
package app.message.popup;

import h.a.j0.n_2;

public final class NonZeroPredicate implements n_2 {
  public static final NonZeroPredicate instance;

  static {
    instance = new NonZeroPredicate();
  }

  @Override
  public final boolean test(Object value) {
    Integer integer = (Integer) value;
    // The Integer is unboxed for the comparison, so a null value throws NullPointerException.
    return integer != MessageDialog.NONE_VALUE;
  }

}
