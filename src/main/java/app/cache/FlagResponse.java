/*
 * Wraps one immutable boolean that both getValue and isSuccess return.
 */
package app.cache;

public final class FlagResponse extends MessageResponse {

    private final boolean value;

    public FlagResponse(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public boolean isSuccess() {
        return value;
    }
}
