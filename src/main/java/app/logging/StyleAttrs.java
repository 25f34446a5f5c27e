package app.logging;

public final class StyleAttrs {
  /**
   * Resource attribute ids, kept in this order; the array itself is mutable.
   */
  public static final int[] styleAttrIds = {
    2130968718, 2130968728, 2130969593
  };
}
