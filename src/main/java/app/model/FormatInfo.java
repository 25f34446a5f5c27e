/*
 * Serializable description of a content format: its format string, a display title and a list of
 * permissions.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class FormatInfo implements Serializable {
    private String format;
    private List<String> permissions;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public String getFormat() {
        return this.format;
    }
}
