/*
 * Abstract header fragment that keeps a State for its hosted player next to the Video and Section2
 * it shows. startPlayback and onPlaybackStopped set the state and call refreshLabel. pausePlayback
 * and resumePlayback reach the running player through findPlayer, which scans the child fragments
 * for a SimplePlaybackFragment. onPlaybackStopped also hands the child fragment manager to
 * FragmentRemover and makes the container clickable again.
 */
package app.player.pager2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.starmedia.lava.R;

import app.ads.player.AdPlayer;
import app.config.Section2;
import app.model.Video;
import app.playback.SimplePlaybackFragment;
import app.section.BaseFragment;
import app.ui.helpers.VideoSize;
import timber.log.Timber;

/**
 * Base of the section headers that host the linear (header) player: it holds the video the header
 * plays and the player's state, starts, pauses, resumes and stops the player it hosts
 * (a SimplePlaybackFragment among its child fragments), and sizes the player to the header. A tap
 * on the player container plays the header's video.
 */
public abstract class HostFragment extends BaseFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * What the hosted player is doing.
     */
    public enum State {PLAYING, PAUSED, STOPPED}

    /**
     * Starts STOPPED; in this class only startPlayback, pausePlayback, resumePlayback and
     * onPlaybackStopped change it.
     */
    public State state = State.STOPPED;

    /**
     * The video the header plays.
     */
    public Video video;

    /**
     * The section whose header this is.
     */
    public Section2 section;

    /**
     * The container the player sits in; while no player runs, a tap on it plays the video.
     */
    public View playerContainer1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerContainer1 = view.findViewById(R.id.view_player_container);
        // Layouts without the container are allowed; every later use checks it for null.
        if (playerContainer1 != null) {
            playerContainer1.setOnClickListener(new PlayClickListener(this));
        }
    }

    /**
     * The hosted player started (subclasses add the player first, then call this).
     */
    public void startPlayback() {
        // The state is set before refreshLabel, so the label sees PLAYING.
        state = State.PLAYING;
        refreshLabel();
    }

    /**
     * The hosted player took or lost the focus (it is the one on screen, or was swiped away).
     */
    public abstract void onPlaybackFocus(boolean focused);

    /**
     * The hosted player is gone: it is removed and the container takes taps again.
     */
    public void onPlaybackStopped() {
        state = State.STOPPED;
        // getChildFragmentManager throws when the fragment is not attached, hence the isAdded
        // check; the state becomes STOPPED either way.
        if (isAdded()) {
            new FragmentRemover(this).accept(getChildFragmentManager());
        }
        if (playerContainer1 != null) {
            playerContainer1.setClickable(true);
        }
        refreshLabel();
    }

    /**
     * Brings the header's label in line with the player's state.
     */
    public void refreshLabel() {
        Timber.d("refreshLabel %s %s", state, video);
    }

    /**
     * Plays the header's video in the header, when there is one.
     */
    public void playCurrent() {
        Timber.d("playCurrent %s", video);
        // Without a video, or while detached, nothing happens and the state is left as it was.
        if (video != null && isAdded()) {
            startPlayback();
        }
    }

    /**
     * Whether the header is playing this very video.
     */
    public boolean isPlaying(Video current) {
        // Compared with equals; e.g. state PAUSED with the same video gives false.
        return state == State.PLAYING && current != null && current.equals(video);
    }

    /**
     * Pauses the hosted player (for example while the linear channel is stopped).
     */
    public void pausePlayback() {
        AdPlayer player = findPlayer();
        if (player != null) {
            player.onPause();
        }
        // Any player that is found gets paused, but only PLAYING moves to PAUSED, so STOPPED stays
        // STOPPED.
        if (state == State.PLAYING) {
            state = State.PAUSED;
        }
    }

    /**
     * Resumes the hosted player after pausePlayback.
     */
    public void resumePlayback() {
        AdPlayer player = findPlayer();
        if (player != null) {
            // The state changes only when a player was found; with none, e.g. PAUSED stays PAUSED.
            player.onResume();
            state = State.PLAYING;
        }
    }

    /**
     * Sizes the header's player: the section is kept and the player container takes the given
     * width.
     */
    public void applyLayoutWidth(Section2 section, VideoSize size) {
        this.section = section;
        if (playerContainer1 != null && playerContainer1.getLayoutParams() != null) {
            // Only the width changes; requestLayout makes the new value take effect.
            playerContainer1.getLayoutParams().width = size.width;
            playerContainer1.requestLayout();
        }
    }

    /**
     * The header is shown for the section at the given size (same as applyLayoutWidth).
     */
    public void showHeaderVideo(Section2 section, VideoSize size) {
        applyLayoutWidth(section, size);
    }

    /**
     * The player of the SimplePlaybackFragment this header hosts, if one is running.
     */
    public final AdPlayer findPlayer() {
        // Checked first, because the child fragment manager is not available while detached.
        if (!isAdded()) {
            return null;
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof SimplePlaybackFragment) {
                // Reads field a of the playback optional; the first SimplePlaybackFragment with a
                // non-null value wins, cast to AdPlayer.
                Object player = ((SimplePlaybackFragment) fragment).getPlaybackOptional().a;
                if (player != null) {
                    return (AdPlayer) player;
                }
            }
        }
        return null;
    }
}
