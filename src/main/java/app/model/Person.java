/*
 * A named entry with its own id, used for actors, directors and category lists alike.
 */
package app.model;

public class Person extends NamedItem {
    private String id;

    public String getId() {
        return this.id;
    }
}
