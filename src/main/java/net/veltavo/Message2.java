/*
 * Immutable value for one message: an event name with optional data and raw payload bytes, plus
 * the sender and from listeners. Equality and hashing cover all five fields and compare the
 * payload by content, so equal messages behave alike as map keys or set members.
 */
package net.veltavo;

import java.util.Arrays;
import java.util.Objects;

import lombok.NonNull;

public class Message2 {
    @NonNull
    public final CloseClickListener sender;
    @NonNull
    public final String event;
    public final Object data;
    /**
     * Source of the message
     */
    @NonNull
    public final OptionClickListener from;

    public final byte[] payload;

    public Message2(CloseClickListener sender, String event, Object data, OptionClickListener from, byte[] payload) {
        // Only event and from are checked here; a null one throws NullPointerException whose
        // message is the field name.
        Objects.requireNonNull(event, "event");
        Objects.requireNonNull(from, "from");
        this.sender = sender;
        this.event = event;
        this.data = data;
        this.from = from;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Message2)) {
            return false;
        }
        Message2 other = (Message2) o;
        if (sender == null ? other.sender != null : !sender.equals(other.sender)) {
            return false;
        }
        if (event == null ? other.event != null : !event.equals(other.event)) {
            return false;
        }
        if (data == null ? other.data != null : !data.equals(other.data)) {
            return false;
        }
        if (from == null ? other.from != null : !from.equals(other.from)) {
            return false;
        }
        // Arrays.equals compares the payloads element by element, so distinct arrays holding the
        // same bytes match, and two null payloads match too.
        return Arrays.equals(payload, other.payload);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with the payload by content, so equal messages always
        // hash alike; each step multiplies by 59 and adds the next field's hash, or 0 for null.
        int result = 1;
        result = result * 59 + (sender == null ? 0 : sender.hashCode());
        result = result * 59 + (event == null ? 0 : event.hashCode());
        result = result * 59 + (data == null ? 0 : data.hashCode());
        result = result * 59 + (from == null ? 0 : from.hashCode());
        result = result * 59 + Arrays.hashCode(payload);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out sender and payload, showing only event, data and from.
        return new StringBuilder("Message(event=").append(event).append(", data=").append(data)
                .append(", from=").append(from).append(")").toString();
    }
}
