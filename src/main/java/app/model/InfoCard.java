/*
 * Serializable card content: a heading, a details text and a ButtonAction holding a button's label
 * and link.
 */
package app.model;

import java.io.Serializable;

public class InfoCard implements Serializable {
    private ButtonAction action;
    private String details;
    private String heading;

    public ButtonAction getAction() {
        return this.action;
    }

    public String getDetails() {
        return this.details;
    }

    public String getHeading() {
        return this.heading;
    }
}
