package ads.vast.tracking;

/**
 * Countdown contract shared by the ad players and the content countdown.
 */
public interface CountdownTimer {
    int getSeconds();

    boolean isRunning();

    void pause();

    void start2();

    /**
     * Goes on from where the countdown was paused.
     */
    default void resume() {
        start2();
    }
}
