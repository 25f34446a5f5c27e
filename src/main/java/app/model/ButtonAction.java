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

    /**
     * The button's label; same as getText.
     */
    public String getTitle() {
        return this.text;
    }

    /**
     * Where the button leads; same as getLink.
     */
    public String getUrl() {
        return this.link;
    }
}
