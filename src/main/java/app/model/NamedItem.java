/*
 * Serializable base for entries shown to users by a name, such as people and countries.
 */
package app.model;

import java.io.Serializable;

public abstract class NamedItem implements Serializable {
    private String name;

    public String getName() {
        return this.name;
    }
}
