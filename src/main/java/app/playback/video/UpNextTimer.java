/*
 * Runs the up-next step after a video, with the listener used as a PlaybackController.
 * handleSuggestions stores the response and then takes one of three paths: it reports completion,
 * plays the next video at once, or shows the suggestions and starts a countdown of durationSeconds
 * whose ticks send the whole seconds left to the suggestion listener. When the countdown ends,
 * finishCountdown plays the next video if the subscription policy allows free play, and otherwise
 * resets counters and reports completion. destroyTimer then clears the timer and the stored
 * choices.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import android.os.CountDownTimer;

import app.cache.ContentResponse;
import app.model.ContentItem;
import app.model.Video;
import app.ads.overlay.EpisodeDetailFragment;
import app.ads.player.PausableAdPlayer;
import app.subscription.SubscriptionPolicy;
import timber.log.Timber;

public class UpNextTimer {

    public CountDownTimer countDownTimer = null;
    /**
     * Cast to PlaybackController at every use, so any other Listener implementation throws
     * ClassCastException.
     */
    public Listener listener;

    public ContentItem[] suggestions = null;
    public Video nextContent = null;
    public Video currentContent = null;
    public long durationSeconds = 10;
    /**
     * Milliseconds left: the initial 10000 equals durationSeconds times 1000; onTick updates it
     * and destroyTimer sets it to 0.
     */
    public long remainingMillis = 10000;

    public interface Listener {
    }

    public UpNextTimer(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reached from the Ticker's onFinish, and from handleSuggestions when getMaxPlays gives 0 or
     * less. With free play but no next video, nothing plays and no completion is reported.
     */
    public final void finishCountdown() {
        Video video;
        if (SubscriptionPolicy.INSTANCE.canPlayFree()) {
            video = nextContent;
            if (video != null) {
                if (listener != null) {
                    ((PlaybackController) listener).playNextVideo(video, false);
                }
            }
        } else {
            SubscriptionPolicy.INSTANCE.resetCounters();
            if (listener != null) {
                ((PlaybackController) listener).notifyCompleted();
            }
        }
        destroyTimer();
    }

    /**
     * Cancels the running timer
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void handleSuggestions(ContentResponse data) {
        this.suggestions = data.getSuggested();
        nextContent = data.getNext();
        if (listener != null) {
            // Missing suggestions or a missing next video ends playback without a timer; for
            // example, an empty suggestions array completes even when a next video is set.
            if (suggestions == null || suggestions.length == 0 || nextContent == null) {
                SubscriptionPolicy.INSTANCE.resetCounters();
                ((PlaybackController) listener).notifyCompleted();
                return;
            } else {
                boolean multiplePlays = false;
                // A value above 0 shows the suggestions and counts down; 0 or less goes straight
                // to finishCountdown.
                if (SubscriptionPolicy.INSTANCE != null && SubscriptionPolicy.INSTANCE.getMaxPlays(currentContent) > 0) {
                    multiplePlays = true;
                }

                if (multiplePlays) {
                    PlaybackController controller = (PlaybackController) listener;
                    Timber.d("onSuggestedResult %s", nextContent);
                    PausableAdPlayer.Listener callback = controller.suggestionListener;
                    if (callback != null) {
                        ((EpisodeDetailFragment.SuggestionListener) callback).showSuggestions(nextContent, suggestions);
                    }
                    // The phase is set and dispatched only on the change into SUGGESTIONS, not
                    // when that phase is already current.
                    if (controller.playbackItem != PlaybackPhase.SUGGESTIONS) {
                        controller.playbackItem = PlaybackPhase.SUGGESTIONS;
                        h.a.t playbackView = controller.playbackListener;
                        PhaseDispatcher consumer = new PhaseDispatcher(controller);
                        Object value = playbackView.a;
                        if (value != null) {
                            consumer.accept(value);
                        }
                    }
                } else {
                    finishCountdown();
                    return;
                }
            }
        }

        // Only the early returns above skip this, so with a null listener a timer is still
        // started.
        Timber.d("start timer");
        cancelTimer();
        // Rebuilt from durationSeconds on each start because onTick and destroyTimer change it; 10
        // seconds gives 10000 ms, ticking every 1000 ms.
        remainingMillis = (durationSeconds * 1000);
        countDownTimer = new Ticker(remainingMillis, 1000L);
        countDownTimer.start();
    }

    /**
     * Cancels and destroy running timer
     */
    public void destroyTimer() {
        Timber.d("destroy Timer");
        cancelTimer();
        // No countdown is left to rebuild when the next suggestions screen attaches.
        countDownTimer = null;
        remainingMillis = 0;
        nextContent = null;
        suggestions = null;
    }

    /**
     * An inner class, so it reads and updates this UpNextTimer's state and calls its
     * finishCountdown.
     */
    public class Ticker extends CountDownTimer {

        public Ticker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finishCountdown();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 7400 ms left shows 7, since the division drops the fraction; without a
            // suggestion listener, only remainingMillis changes.
            remainingMillis = millisUntilFinished;
            if (listener != null) {
                PlaybackController controller = (PlaybackController) listener;
                Timber.d("onUpdateCountDownTimer %s", millisUntilFinished);
                PausableAdPlayer.Listener callback = controller.suggestionListener;
                if (callback != null) {
                    ((EpisodeDetailFragment.SuggestionListener) callback).owner.setTimeText((int) (millisUntilFinished / 1000L));
                }
            }
        }
    }

    /**
     * Plays of the next video still allowed by the subscription policy, as last read by
     * PlaybackController when the suggestions were requested.
     */
    public int remainingPlays;
}
