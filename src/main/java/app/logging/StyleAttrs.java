package app.logging;

public final class StyleAttrs {
  /**
   * Resource attribute ids, kept in this order; the array itself is mutable.
   */
  public static final int[] styleAttrIds = {
    2130968718, 2130968728, 2130969593
  };

  /**
   * The attributes of CheckedImageLayout: checked state, checked image, unchecked image.
   */
  public static final int[] checkedImageLayout = com.starmedia.lava.R.styleable.CheckedImageLayout;
}
