/*
 * Checked exception with a numeric code; the constructor that takes a cause always sets the code
 * to -1.
 */
package net.veltavo;

/**
 * Why a service could not be reached or read.
 */
public class DiscoveryError extends Exception {
    public final int code;

    public DiscoveryError(int code, String message) {
        super(message);
        this.code = code;
    }

    public DiscoveryError(String message, Throwable cause) {
        super(message, cause);
        this.code = -1;
    }
}
