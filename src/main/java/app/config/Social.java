/*
 * Groups social settings: the list of reactions and the values for each user event. getReactions
 * stores an empty list when reactions are absent, so later calls return that same mutable list.
 */
package app.config;

import app.config.reflect.PlistField;

import java.util.ArrayList;
import java.util.List;

public final class Social extends BaseModel {

	@PlistField(listOf = Reaction.class, value = "reactions") private List<Reaction> reactions;

	public List<Reaction> getReactions() {
		if (reactions == null) {
			reactions = new ArrayList<>();
		}
		return reactions;
	}

	@PlistField("user_event_values") private UserEventValues userEventValues;

	public h.a.t<UserEventValues> getUserEventValuesObservable() {
		return h.a.t.h(userEventValues);
	}
}
