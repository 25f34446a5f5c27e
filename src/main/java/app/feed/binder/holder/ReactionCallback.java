/*
 * Handles the result of a reaction change made from a PostViewHolder. On success it logs an
 * analytics event chosen by the sign of delta, with the reaction index as a parameter. A positive
 * or negative delta also logs an added or removed REACTION activity. A DataRequestException is
 * only printed.
 */
package app.feed.binder.holder;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.core.RemoteConfigManager;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

public final class ReactionCallback implements DataCallback {

    public final PostViewHolder owner;
    public final int index;
    public final int delta;

	@Override
    public final void onResponse(DataResponse dataResponse) {
		PostViewHolder viewHolder = this.owner;
		RemoteConfigManager.ActivityType reaction = RemoteConfigManager.ActivityType.REACTION;
		try {
			final int eventId;
			// If this check throws, nothing below it is logged.
			dataResponse.checkSuccess();
			if (this.delta > 0) {
				eventId = R.string.event_reaction_selected;

				App.instance.component.getAnalytics()
						.logActivityAdded(viewHolder.itemView.getContext(), reaction);
			}
			else if (this.delta < 0) {
				eventId = R.string.event_reaction_de_selected;

				App.instance.component.getAnalytics()
						.logActivityRemoved(viewHolder.itemView.getContext(), reaction);
			}
			else {
				// A zero delta logs only the changed event, with no activity record.
				eventId = R.string.event_reaction_changed;
			}

			App.instance.component.getAnalytics().logEvent(eventId, "index", String.valueOf(this.index));

		}
		catch (DataRequestException e) {
            e.printStackTrace();
        }
    }

    public ReactionCallback(PostViewHolder postViewHolder, int index, int delta) {
        this.owner = postViewHolder;
        this.index = index;
        this.delta = delta;
    }
}
