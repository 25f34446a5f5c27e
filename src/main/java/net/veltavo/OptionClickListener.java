/*
 * Value object for a message's client; equals and hashCode use only id, so two instances that
 * differ only in host are equal.
 */
package net.veltavo;

/**
 * The client a message came from (Message2.from): its id and whether it is the host; compared by
 * id.
 */
public class OptionClickListener {
    public final String id;
    public final boolean host;

    public OptionClickListener(String id, boolean host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OptionClickListener)) {
            return false;
        }
        OptionClickListener other = (OptionClickListener) o;
        // host takes no part here, so a hash set keeps whichever of two same-id clients was added
        // first.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Client(id=" + id + ", host=" + host + ")";
    }
}
