/*
 * Pixel size that passes width and height to VideoSize and also keeps them as the boxed fields a
 * and b.
 */
package app.ui.helpers;

/**
 * The size of a page header in pixels, as computed by ViewUtils2.computeLayoutSize; a VideoSize
 * whose two terms are also readable as the pair a (width) and b (height).
 */
public class LayoutSize extends VideoSize {

    public final Integer a;
    public final Integer b;

    public LayoutSize(int width, int height) {
        super(width, height);
        this.a = width;
        this.b = height;
    }
}
