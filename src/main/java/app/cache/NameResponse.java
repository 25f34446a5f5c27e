/*
 * Holds first, middle and last name string arrays and returns each array reference directly,
 * possibly null.
 */
package app.cache;

public class NameResponse extends MessageResponse {

    private String[] first;
    private String[] last;
    private String[] middle;

    public String[] getFirst() {
        return first;
    }

    public String[] getLast() {
        return last;
    }

    public String[] getMiddle() {
        return middle;
    }

}
