package app.cast;

/**
 * Marker interface with no members.
 */
public interface StateCallback {

    /**
     * The position (ms) the local player reached in the current item, for the remote session.
     */
    void updateSessionProgress(long positionMs);
}
