/*
 * Value object for a message sender: equals and hashCode use only id, so two instances with equal
 * ids, or both null, match in sets and maps.
 */
package net.veltavo;

/**
 * Id of the channel end that sent a message (Message2.sender); compared by id.
 */
public class CloseClickListener {
    /**
     * Final and set once, which keeps the hash stable while the object is stored in a hash set.
     */
    public final String id;

    public CloseClickListener(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CloseClickListener)) {
            return false;
        }
        CloseClickListener other = (CloseClickListener) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Sender(id=" + id + ")";
    }
}
