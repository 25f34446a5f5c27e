/*
 * Read-only holder of a counter's colour, count and format; with no setters here, any getter may
 * return null, count included since it is boxed.
 */
package app.model.message;

import java.io.Serializable;

/**
 * Number a message counts up to, shown with a format such as "%d points" in an optional colour.
 */
public class MessageCounter implements Serializable {
    private String color;
    private Integer count;
    private String format;

    public String getColor() {
        return color;
    }

    public Integer getCount() {
        return count;
    }

    public String getFormat() {
        return format;
    }
}
