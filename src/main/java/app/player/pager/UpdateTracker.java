/*
 * Records which shared lists changed while a row's screen is active, for later checking. Event bus
 * handlers set the flags only while isActive is true. The recents, favorites and playlist flags
 * are static, so one update is seen by every tracker. The full-refresh flag belongs to each
 * instance. consumeFlag reads and clears a flag in one step, but only when the given condition
 * accepts the tracked row.
 */
package app.player.pager;

import app.config.Section;
import app.events.FavoritesUpdatedEvent;
import app.events.FullRefreshEvent;
import app.events.PlaylistUpdatedEvent;
import app.events.RecentsUpdatedEvent;

import h.a.j0.g_2;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateTracker {

	/**
	 * Static and atomic: the first tracker whose consumeFlag clears a flag takes the update, and
	 * the others then see false.
	 */
	public static final AtomicBoolean recentsUpdated = new AtomicBoolean();
	public static final AtomicBoolean favoritesUpdated = new AtomicBoolean();
	public static final AtomicBoolean playlistUpdated = new AtomicBoolean();

	public final AtomicBoolean fullRefreshPending = new AtomicBoolean();
	public final h.a.t<Section> itemObservable;
	/**
	 * Stays false until set from outside, so events that arrive before then leave every flag
	 * unchanged.
	 */
	public boolean isActive = false;

	public UpdateTracker(Section item) {
		this.itemObservable = h.a.t.h(item);
	}

	// Clears the flag only when the condition holds for the row
	public final boolean consumeFlag(AtomicBoolean flag, g_2<Section, Boolean> condition) {
		final Boolean result = itemObservable
				.f(condition)
				.j(false);

		// The condition is checked first, and && skips getAndSet when it fails. With the condition
		// true and the flag set, the result is true and the flag becomes false; with the condition
		// false, the flag stays set for a later call.
		return result && flag.getAndSet(false);
	}

	// region events

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRecentsUpdated(RecentsUpdatedEvent update) {
		if (isActive) {
			recentsUpdated.set(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFullRefreshRequired(FullRefreshEvent update) {
		if (isActive) {
			fullRefreshPending.set(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlaylistUpdated(PlaylistUpdatedEvent update) {
		// Only a playlist result that reports a change raises the flag.
		if (isActive && update.result.changed) {
			playlistUpdated.set(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFavoritesUpdated(FavoritesUpdatedEvent update) {
		if (isActive) {
			favoritesUpdated.set(true);
		}
	}

	// endregion
}
