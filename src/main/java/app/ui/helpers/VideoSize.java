/*
 * Keeps two ints as width and height, read from "WxH" or "W:H" text by parse and written back by
 * toString in the "WxH" form, so "4:3" parsed and printed becomes "4x3". Only parse rejects zero
 * or negative terms; the constructor takes any values.
 */
package app.ui.helpers;

/**
 * A width and height in pixels (or the two terms of an aspect ratio such as 16x9).
 */
public class VideoSize {

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads "WxH" or "W:H" (for example "16x9", "1280x720", "4:3"); null for a missing or
     * malformed text or a term that is not positive.
     */
    public static VideoSize parse(String text) {
        if (text == null) {
            return null;
        }
        // Split drops trailing empty parts, so "16x" gives one part and null, while "x9" gives an
        // empty first term that fails parsing.
        String[] parts = text.trim().split("[xX:]");
        if (parts.length != 2) {
            return null;
        }
        try {
            int width = Integer.parseInt(parts[0].trim());
            int height = Integer.parseInt(parts[1].trim());
            if (width <= 0 || height <= 0) {
                return null;
            }
            return new VideoSize(width, height);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
