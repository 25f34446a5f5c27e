/*
 * Extends AdPlayer with a listener, pause and resume, an integer volume setter and a
 * content-completion callback.
 */
package app.ads.player;

public interface PausableAdPlayer extends AdPlayer {
    void setListener(Listener listener);

    void pause();
    void resume();
    void setVolume(int numerator);

    interface Listener {
    }

    /**
     * The content video has ended.
     */
    void onComplete();
}
