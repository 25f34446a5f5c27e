/*
 * Replaces Robolectric's AudioTrack shadow so the playback head advances with wall time at the
 * track's sample rate: counting starts at native_start, freezes at native_pause, and never passes
 * the frames written. played() is the single formula used everywhere. Pausing folds the elapsed
 * frames into playedFrames, while flush and running out of frames restart the count from a new
 * point.
 */
package start;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's AudioTrack, played as a device plays it. Robolectric's counts every frame written as played at
 * once, so a player's audio never has anything pending: once it has drained what has loaded of a streamed
 * media it waits in buffering until the whole stream is in, and jumps to its end. Here the frames written play
 * at the track's sample rate from play() until a pause, so the position moves as the media plays.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    /**
     * Frames counted up to the moment held in since; played() adds whatever has elapsed after it.
     */
    private long playedFrames;
    /** System.nanoTime() when playedFrames was counted while playing; -1 while not playing. */
    private long since = -1;

    @Implementation
    protected void native_start() {
        since = System.nanoTime();
    }

    @Implementation
    protected void native_pause() {
        playedFrames = played();
        since = -1;
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        playedFrames = 0;
        // A playing track keeps playing from frame 0 as of now; a paused track stays paused.
        since = since < 0 ? -1 : System.nanoTime();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        // The parent shadow's position counts every frame written as played, so here it gives the
        // number of frames written.
        long written = super.getPlaybackHeadPosition();
        if (played() > written) {
            // it ran out of frames: it goes on from the last one written when more come
            playedFrames = written;
            since = since < 0 ? -1 : System.nanoTime();
        }
        // Narrowed to int, the type the method returns.
        return (int) played();
    }

    private long played() {
        // Example: at 48000 Hz, with 0.25 s elapsed since start and playedFrames at 1000, the
        // result is 1000 + 250000000 × 48000 / 1000000000 = 13000 frames; multiplying before
        // dividing keeps the fractions of a second.
        return since < 0 ? playedFrames : playedFrames + (System.nanoTime() - since) * track.getSampleRate() / 1_000_000_000L;
    }
}
