/*
 * Receives cue lists from an AdsManager session through its callbacks, dispatches them to the
 * host, and picks which of three countdowns drives the active ad. Each incoming list goes through
 * startCues. It replaces the stored cues, totals VAST ad durations when enabled, sets adsCount,
 * and hands cues to the host until a poll, ad or product offering cue stops the pass. The active
 * cue is the first non-interactive one. Its child type maps to a PlaybackPhase, and that phase's
 * ordinal selects the VAST player, the content countdown or the ad-playback countdown. The host is
 * cast to PlaybackController at every notification, so it must implement that type.
 */
package ads.vast.tracking;

import android.content.Context;
import android.content.Intent;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;

import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.model.ContentItem;
import video.cue.Cue;
import video.cue.OffsetCue;
import video.cue.ads.ParsedAd;
import app.core.playback.video.PlaybackController;
import app.playback.video.PlaybackPhase;

import h.a.t;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CueManager implements AdsManager.Callbacks {

    public interface Host {
    }

    public final Host host;

    public final AdsManager session;

    public final VastPlayerBase player;
    public final AdPlaybackCountdown skipTimer;
    public final ContentCountdown cueTimer;

    /**
     * Replaced as a whole by startCues, and every lookup of the active cue scans this list from
     * the start.
     */
    public List<Cue> cues = new ArrayList<>();

    public boolean enabled;
    public ContentItem video = null;
    public boolean started = false;
    public boolean awaitingCompletion = false;

    public final t<ThemeStyle> settings = RemoteConfigManager.observeScreenConfig();

    public int adsCount = 0;  // number of cues, one less when the VAST player takes the first ad

    public CueManager(Context context, Host host, AdsManager session) {
        this.host = host;
        this.session = session;

        this.player = App.instance.component.adsVastPlayer.create(context, session);
        // timerListener and countdownListener are declared further down, but as field initializers
        // they run before this constructor body, so both countdowns get non-null listeners.
        this.skipTimer = new AdPlaybackCountdown(timerListener);
        this.cueTimer = new ContentCountdown(countdownListener);

        // Read once here from settings, with false passed to j; when true, startCues totals the
        // VAST ad durations.
        this.enabled = settings
                .f(ThemeStyle::isAdsFullDurationEnabled)
                .j(false);
    }

    @Override
    public void onReleased() {

    }

    @Override
    public void onCueCompleted() {
        ((PlaybackController) host).onAdFinished();
    }

    @Override
    public void onAllCuesCompleted() {
        Timber.d("onAllCuesCompleted");
        if (awaitingCompletion) {
            awaitingCompletion = false;

            ((PlaybackController) host).onAdFinished();
            // Reset only on this path, so a completion callback that arrives while
            // awaitingCompletion is false leaves the total in place.
            totalAdDuration = 0L;
        }
    }

    @Override
    public void onCuesLoaded(boolean isVast, List<Cue> list) {
        // isVast is not used, so loaded, received and updated lists all restart cue handling in
        // the same way.
        startCues(list);
    }

    @Override
    public void onCuesReceived(List<Cue> list) {
        startCues(list);
    }

    @Override
    public void onCuesUpdated(List<Cue> list) {
        startCues(list);
    }

    @Override
    public void onPlaybackStarted() {
        // The started flag makes the host hear this only once per manager.
        if (!started) {
            ((PlaybackController) host).onAdFinished();
            started = true;
        }
    }

    @Override
    public void onIntent(Intent intent) {
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Also initialized before the constructor body, with this manager as owner.
     */
    public VastPlayerBase.PlaybackEventListener playerCallback = new PlayerCallback(this);

    public final CountdownTimer selectPlayer() {
        // Ordinals 2 and 4 go to the VAST player, 3 to the content countdown and 5 to the
        // ad-playback countdown; any other ordinal, or no active phase, yields null.
        PlaybackPhase type = getCueType();
        if (type != null) {
            // chosen by the phase's position in PlaybackPhase
            switch (type.ordinal()) {
                case 2:
                case 4:
                    return player;
                case 3:
                    return cueTimer;
                case 5:
                    return skipTimer;
            }
        }
        return null;
    }

    public PlaybackPhase getCueType() {
        // Null when the list is empty, when no cue is non-interactive, or when the child type is
        // null or none of the six strings below; for example, child type "static" gives
        // ADS_STATIC.
        if (cues != null && !cues.isEmpty()) {
            Cue cue = findActiveCue();
            if (cue != null) {
                String type = cue.getChildType();
                if (type != null) {
                    switch (type) {
                        case "op_vid":
                            return PlaybackPhase.ADS_OP_VIDEO;
                        case "static":
                            return PlaybackPhase.ADS_STATIC;
                        case "vid":
                            return PlaybackPhase.ADS_VIDEO;
                        case "poll":
                            return PlaybackPhase.POLL;
                        case "vast":
                            return PlaybackPhase.ADS_VAST;
                        case "product_offering":
                            return PlaybackPhase.PRODUCT_OFFERING;
                    }
                }
            }
        }
        return null;
    }

    public Cue findActiveCue() {
        // Returns the first non-interactive cue in list order; unlike getCueType, this does not
        // check for a null list.
        for (Cue cue : this.cues) {
            if (cue.isInteractive() == false) {
                return cue;
            }
        }
        return null;
    }

    public final boolean hasVastPlayback(List<Cue> cues) {

        // The remote display flag is read through ClosePlayerFunction; when it is off, nothing
        // else is checked.
        boolean enableTrueX = (Boolean) RemoteConfigManager.observeDisplayConfig()
                .f(ClosePlayerFunction.INSTANCE)
                .j(false);

        if (!enableTrueX) {
            return false;
        }

        CountdownTimer timer = selectPlayer();

        // True only when the selected countdown is an ExoVastPlayer, the given list's first cue
        // has at least one VAST ad, and isTruexAd accepts that first ad; selectPlayer looks at
        // this.cues, not at the argument.
        if ((timer instanceof ExoVastPlayer) && (player != null)
                && cues.isEmpty() == false
                && cues.get(0).getVastAds().isEmpty() == false
                && player instanceof ExoVastPlayer
                && ((ExoVastPlayer) player).isTruexAd(cues.get(0).getVastAds().get(0))) {
            return true;
        }

        return false;
    }

    /**
     * Replaces the cue list, recomputes total ad duration and adsCount, then dispatches cues in
     * order until a poll, ad or product offering cue ends the pass.
     */
    public final void startCues(List<Cue> cues) {

        // Reset on every call, even when enabled is false, so a total never carries over between
        // lists.
        totalAdDuration = 0L;

        this.cues = cues;

        if (enabled) {
            for (Cue cue : cues) {

                if (cue.getVastAds() != null) {
                    for (VAST vast : cue.getVastAds()) {
                        if (vast.mParsedAd != null) {
                            // Durations are parsed as integer strings, so a non-numeric one throws
                            // NumberFormatException out of startCues; for example, durations "15"
                            // and "30" give a total of 45.
                            totalAdDuration += (long) Integer.parseInt(vast.mParsedAd.getDuration());
                        }
                    }
                }
            }

            // The total reaches the player only when the active cue is a VAST or plain video ad.
            if (PlaybackPhase.ADS_VAST == getCueType() || PlaybackPhase.ADS_VIDEO == getCueType()) {
                if (this.player != null) {
                    this.player.resumeSeconds = totalAdDuration;
                }
            }
        }

        // Example: three cues with VAST playback give adsCount 2, otherwise 3; an empty list gives
        // 0.
        if (hasVastPlayback(this.cues)) {
            adsCount = this.cues.size() - 1;
        } else {
            adsCount = this.cues.isEmpty() ? 0 : this.cues.size();
        }

        // After a reference, log, loop or interaction cue the loop continues; a poll, ad or
        // product offering cue returns, so cues after it wait for a later pass, and cues with a
        // null type are skipped.
        for (Cue cue : cues) {
            String cueType = cue.getCueType();
            if (cueType == null) {
                continue;
            }
            switch (cueType) {

                case "reference_object":
                    Timber.d("Start Cue: ReferenceObject %s", cue);
                    ((PlaybackController) host).onStartReferenceObject(cue);
                    break;

                case "log":
                    Timber.d("Start Cue: Log %s", cue);
                    ((PlaybackController) host).onStartLog(cue);
                    break;

                case "loop":
                    // A loop cue must be an OffsetCue, otherwise these casts throw
                    // ClassCastException.
                    Timber.d("Start Cue : Loop %s", (OffsetCue) cue);
                    ((PlaybackController) host).onStartLoop((OffsetCue) cue);
                    break;

                case "user_interaction":
                    Timber.d("Start Cue : Interaction %s", cue);
                    ((PlaybackController) host).onStartInteraction(cue);
                    break;

                case "poll":
                    Timber.d("Start Cue : Poll %s", cue);
                    ((PlaybackController) host).onStartPoll(cue);
                    return;

                case "ad":
                    // The phase comes from the list's first non-interactive cue, not necessarily
                    // this one; with no phase the host is not told, but the pass still ends.
                    PlaybackPhase phase = getCueType();
                    if (phase != null) {
                        ((PlaybackController) host).onStartAds(phase);
                    }
                    return;

                case "product_offering":
                    Timber.d("Start Cue : Product Offering %s", cue);
                    ((PlaybackController) host).onStartProductOffering(cue);
                    cue.resetIterations();

                    return;
            }
        }
    }


    public AdPlaybackCountdown.AdPlaybackListener timerListener = new CountdownBinding(this);


    public void pausePlayer() {
        // Pauses whichever countdown the active phase selects; with no phase nothing happens.
        CountdownTimer countdownTimer = selectPlayer();
        if (countdownTimer != null) {
            countdownTimer.pause();
        }
    }

    public long totalAdDuration = 0L;

    public void reportAdShown(String spotType) {
        // The active cue's first item must be a ParsedAd or the cast throws; no active cue, or no
        // items, gives null.
        ParsedAd ad = findActiveCue() != null && !findActiveCue().getItems().isEmpty() ? (ParsedAd) findActiveCue().getItems().get(0) : null;

        CountdownTimer countdownTimer = selectPlayer();
        int position;
        if (countdownTimer != null) {
            position = countdownTimer.getSeconds();
        } else {
            position = 0;
        }

        // The event is recorded only when both a parsed ad and video exist; the position is 0
        // if no timer applies.
        if (ad != null && video != null) {
            App.instance.component.adTracker.registerAdEvent(video, this.session.getVast(), "show", spotType, ad.getAdInfo().getId(), position);
        }
    }

    public ContentCountdown.ContentPlaybackListener countdownListener = new ContentPlaybackBinding(this);


    /**
     * All three are released, whatever the active phase.
     */
    public void releaseTimers() {
        cueTimer.release();
        skipTimer.release();
        player.release();
    }

    /**
     * The listener the VAST player reports to (playerCallback): its owner is this manager.
     */
    public static class PlayerCallback extends AdPlaybackBinding {
        public PlayerCallback(CueManager owner) {
            super(owner);
        }
    }

    /**
     * Cleared by the player before it asks the session for new cues.
     */
    public boolean cuesReady = false;

    /**
     * Same as findActiveCue.
     */
    public Cue getCurrentCue() {
        return findActiveCue();
    }

    /**
     * Same as getCueType.
     */
    public PlaybackPhase getCurrentType() {
        return getCueType();
    }

    /**
     * What the view shows for the active cue: its phase; null when there is none.
     */
    public Object getCurrentCueData() {
        return getCueType();
    }

    /**
     * Whether the last cue of the list is one of the session's post-rolls.
     */
    public boolean hasPostRoll(List<Cue> cues) {
        // False for a null or empty list; otherwise only the last cue is looked up in
        // session.postRolls.
        return cues != null && !cues.isEmpty() && session.postRolls.contains(cues.get(cues.size() - 1));
    }
}
