/*
 * Contract for a radio player: stop, resume, pause, load a URL with metadata, and query state and
 * position.
 */
package app.radio;

public interface RadioPlayer {
    void stop();
    void play2();
    void pause();
    void load(String url, String album, String artist, String thumb);

    void setListener(PlayerListener playerCallback);
    boolean isPlaying();
    int getCurrentPosition();

    interface PlayerListener {}
}
