/*
 * Callback for the profile screen's follow request. On a successful flag result it hands the shown
 * user's social stats to FollowToggleConsumer, which applies the flip.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.FlagResponse;

import timber.log.Timber;

/**
 * Answer to a follow or unfollow request from the profile screen: once the server has taken the
 * change, the shown user's follow state and follower count are flipped to match.
 */
public final class FollowActionCallback implements ProfileCallback<FlagResponse> {
    public final UserProfileFragment fragment;

    public FollowActionCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse<FlagResponse> response) {
        try {
            FlagResponse result = response.getResult();
            // A refused change leaves the follow state as it was.
            if (result == null || !result.isSuccess()) {
                return;
            }
            // A user without social stats is left alone. The flip goes through a new
            // FollowToggleConsumer for the same fragment.
            Object stats = fragment.user.getSocialObservable().a;
            if (stats != null) {
                new FollowToggleConsumer(fragment).accept(stats);
            }
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}
