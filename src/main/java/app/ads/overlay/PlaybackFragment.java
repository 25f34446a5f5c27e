/*
 * A base fragment that hooks a typed ad player from a playback session up to the fragment while it
 * is resumed and lets it go on pause. The session id comes from the arguments or, failing that,
 * from the parent fragment chain. For non-showcase sessions with a video argument, AdEligibility
 * decides whether activation waits for the playback service binding or happens directly in
 * onResume. Either path sets playbackItem, activates it, sets playbackActive and passes the player
 * to the subclass through bindPlaybackModel. getPlaybackOptional exposes the player only while
 * playbackActive is true.
 */
package app.ads.overlay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.prinorix.app.App;
import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.ads.player.AdEligibility;
import app.ads.player.AdPlayer;
import app.model.Video;
import app.playback.session.PlaybackSession;
import app.playback.session.PlaybackSessionManager;
import app.section.BaseFragment;

import timber.log.Timber;

public abstract class PlaybackFragment<T extends AdPlayer> extends BaseFragment {

    public static final int PLAYBACK_FLAG = 0;
    public static final int TAG_INDEX = 0;

    /**
     * True only between a successful activation and the next onPause or service disconnection; it
     * gates both deactivation and getPlaybackOptional.
     */
    public boolean playbackActive = false;

    /**
     * May stay null after the arguments are read; getSessionId then tries the parent fragments and
     * caches what it finds here.
     */
    public String sessionId;

    /**
     * Set on activation and not cleared on pause, so read it through getPlaybackOptional when the
     * active state matters.
     */
    public T playbackItem;

    /**
     * Stays false unless the session is not a showcase and the arguments carry a video; onResume
     * and onPause branch on it to bind or unbind the service.
     */
    public boolean usesService = false;


    /**
     * The id is stored first because isNotShowcase reads it through getSessionId; with no id in
     * the arguments, that call falls back to the parent fragments.
     */
    private void readSessionArguments(Bundle args) {
        sessionId = args.getString("key-session-id");
        if (isNotShowcase()) {
            Video video = (Video) args.getSerializable("param_video");
            if (video != null) {
                usesService = AdEligibility.usesPlaybackService(video);
            }
        }
    }

    public PlaybackSession findPlaybackSession() {
        // In SINGLE mode the one shared session is returned and sessionId is ignored; in any other
        // mode the lookup uses the field as stored, which can still be null.
        if (App.instance.component.getPlaybackSessionManager().getMode() == PlaybackSessionManager.PlaybackMode.SINGLE) {
            return App.instance.component.getPlaybackSessionManager().getSingleSession();
        }
        return App.instance.component.getPlaybackSessionManager().getPlaybackSession(sessionId);
    }

    public Video getVideo() {
        return this.playbackItem != null ? this.playbackItem.getVideo() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only restored when the fragment has them, so a fragment with no arguments
        // keeps sessionId null and usesService false.
        Bundle args = h.a.t.h(getArguments()).a;
        if(args != null) {
            onRestoreArguments(args);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause. SessionId: %s", getSessionId());
        Timber.d("deactivatePlayback. Session %s %s", getSessionId(), this.hashCode());
        // Deactivation runs only if this fragment activated the player, so a pause after a failed
        // lookup does not touch a player it never started.
        if (playbackActive) {
            if (playbackItem != null) {
                playbackItem.deactivate();
            }
        }
        // The flag is cleared even when nothing was active, so getPlaybackOptional yields nothing
        // until the next resume or service connection.
        playbackActive = false;
        // The unbind pairs with the bind in onResume; both are keyed on the same usesService flag.
        if (usesService) {
            requireActivity().unbindService(serviceConnection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume. SessionId: %s %s", getSessionId(), this.hashCode());
        Timber.d("activatePlayback. Session: %s %s", getSessionId(), this.hashCode());
        // On the service path, activation is deferred to serviceConnection.onServiceConnected; on
        // the direct path it happens here at once.
        if (usesService) {
            PlaybackServiceImpl.bind(getContext(), serviceConnection);
        } else {
            // If no session is found, playbackActive stays false and bindPlaybackModel is not
            // called for this resume.
            PlaybackSession session = findPlaybackSession();
            if (session != null) {
                playbackActive = true;
                playbackItem = (T) session.getPlaybackManager();
                playbackItem.activate();
                bindPlaybackModel(playbackItem);
            }
        }
    }

    public String getSessionId() {
        // The id is resolved lazily from the parent fragment's own getSessionId, which may recurse
        // further up. It is cached only when one is found; a null result means the lookup repeats
        // on the next call.
        if (sessionId == null) {
            sessionId = (String) h.a.t.h(getParentFragment())
                    .a(FragmentTypeFilter.INSTANCE)
                    .f(PlaybackFragmentCast.INSTANCE)
                    .f(PlaybackFragment::getSessionId)
                    .j(null);
        }
        return sessionId;
    }

    /**
     * For example, null and "abc" give true, while "showcase:home" gives false; getSessionId is
     * called twice, but after the first call the answer is cached or repeated.
     */
    public final boolean isNotShowcase() {
        return getSessionId() == null || !getSessionId().startsWith("showcase:");
    }

    public void onRestoreArguments(Bundle args) {
        readSessionArguments(args);
    }

    public h.a.t<T> getPlaybackOptional() {
        // Returns h.a.t.b whenever playback is not active, even if playbackItem still points at a
        // player from an earlier activation.
        return playbackActive ? h.a.t.h(playbackItem) : (h.a.t<T>) h.a.t.b;
    }

    public abstract void bindPlaybackModel(T player);


    /**
     * Runs the same activation steps as the direct path in onResume, once the playback service is
     * connected.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            PlaybackServiceImpl.PlaybackBinder binder = (PlaybackServiceImpl.PlaybackBinder)iBinder;
            PlaybackSession session = findPlaybackSession();
            if (session != null) {
                playbackActive = true;
                playbackItem = (T) session.getPlaybackManager();
                playbackItem.activate();
                bindPlaybackModel(playbackItem);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the flag is cleared here; the player is not deactivated, so onPause skips
            // deactivation after a disconnect.
            playbackActive = false;
        }
    };

    /**
     * Same as getPlaybackOptional.
     */
    public h.a.t<T> getPlayerMaybe() {
        return getPlaybackOptional();
    }
}
