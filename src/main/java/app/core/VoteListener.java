/*
 * Processes a poll vote response. It saves the returned point total, replaces the session user
 * when one is returned, and logs a success event with the answer's correctness. A
 * DataRequestException logs a failure event instead. The owner's onVoteFinished runs in every case
 * through the finally block, so the vote flow always ends.
 */
package app.core;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.AnswerResponse;
import app.model.Post;
import app.model.gamification.Progress;
import app.subscription.UserSessionHolder;

/**
 * Handles a poll vote response
 */
public final class VoteListener implements ProfileCallback {
    public final AdsManager owner;

    public VoteListener(AdsManager instance){
        owner = instance;
    }

    @Override
    public void onResponse(final ApiResponse ar) {
        try{
            // A DataRequestException from any step in this block skips the steps after it.
            final AnswerResponse cb = (AnswerResponse) ar.getResult();
            // Store updated points
            Object gamification = cb.getGamification().a;
            // The stored points change only when the response carries gamification progress. They
            // are then set to its bottom value.
            if(gamification != null){
                Progress progress = (Progress) gamification;
                App.instance.component.getPointsStore()
                        .setPoints(progress.getPointsBottom());
            }
            // Retrieve response user attributes
            Post user = cb.getUser();
            // A missing user leaves the stored session user unchanged.
            if(user != null){
                UserSessionHolder.setUser(user);
            }
            // Track client event
            ((FlurryTracker) App.instance.component.getTracker()).logEventWithParam(
                    R.string.event_poll_vote_successful,
                    "correct",
                    cb.getCorrect()
            );
        } catch (DataRequestException dr){
            // Track client event
            ((FlurryTracker) App.instance.component.getTracker()).logEvent(
                    R.string.event_poll_vote_failed
            );
            dr.printStackTrace();
        } finally {
            // This also runs when a runtime exception escapes, for example a ClassCastException on
            // the result, before that exception propagates.
            owner.onVoteFinished();
        }
    }
}
