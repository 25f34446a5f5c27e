package app.model;

import java.io.Serializable;

/**
 * Link and label of a button shown on an InfoCard.
 */
public class ButtonAction implements Serializable {
    private String link;
    private String text;

    public String getLink() {
        return this.link;
    }

    public String getText() {
        return this.text;
    }
}
