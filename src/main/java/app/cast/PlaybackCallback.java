/*
 * Declares no methods; StreamSession keeps one as its callback and casts it to RemoteFragment.
 */
package app.cast;

public interface PlaybackCallback {
}
