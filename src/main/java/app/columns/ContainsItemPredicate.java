/*
 * Tests whether the app's tracker cache holds a tracked item's key. containsAny receives a
 * one-element set whose only element is a one-element set holding that key. The single shared
 * INSTANCE serves every call.
 */
package app.columns;

import com.prinorix.app.App;

import app.core.cache.TrackerCache;
import app.core.model.tracking.TrackedItem;

import h.a.j0.n_2;

import java.util.Collections;

public final class ContainsItemPredicate implements n_2 {
    public static final ContainsItemPredicate INSTANCE = new ContainsItemPredicate();

    @Override
    public final boolean test(Object trackedItem) {
        TrackedItem item = (TrackedItem) trackedItem;
        int i = CreateContentFragment.DEFAULT_VALUE;

        TrackerCache cache = App.instance.component.getTrackerCache();
        return cache.containsAny(Collections.singleton(Collections.singleton(item.getKey())));
    }
}
