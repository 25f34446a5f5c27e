/*
 * Keeps the permissions granted here in an insertion-ordered set and merges them with the user's
 * profile permissions on every query. The writers (setItems, grantPermissions, registerConsumable)
 * and getHeld synchronize on the instance. Every check method goes through findHeld, which takes a
 * fresh getHeld snapshot and returns the first requirement set that is held in full.
 */
package app.core.cache;

import app.model.ContentItem;
import app.model.Post;
import app.subscription.UserSessionHolder;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The permissions the user holds: those set or granted here (purchases) together with those of
 * the signed-in user's profile. A requirement is a collection of permission sets; it is met when
 * every permission of at least one of its sets is held.
 */
public class TrackerCache {
    /**
     * LinkedHashSet keeps grant order and drops duplicates, so granting the same permission twice
     * stores it once.
     */
    public final Set<String> items = new LinkedHashSet<>();

    public TrackerCache() {
    }

    /**
     * Replaces the held permissions; an empty list (logout) clears them, consumables included.
     */
    public synchronized void setItems(Collection<String> permissions) {
        // Clearing before adding means permissions from the previous list never survive; a null
        // collection leaves the set empty.
        items.clear();
        if (permissions != null) {
            items.addAll(permissions);
        }
    }

    /**
     * Adds the permissions of a completed purchase.
     */
    public synchronized void grantPermissions(Collection<String> permissions) {
        if (permissions != null) {
            items.addAll(permissions);
        }
    }

    /**
     * Adds the permissions of a completed consumable purchase.
     */
    public synchronized void registerConsumable(Collection<String> permissions) {
        if (permissions != null) {
            items.addAll(permissions);
        }
    }

    /**
     * Every permission held now.
     */
    public synchronized Set<String> getHeld() {
        // A copy, so adding the user's permissions below never writes them into items.
        Set<String> held = new LinkedHashSet<>(items);
        Post user = UserSessionHolder.INSTANCE.d();
        // A null user or a null permission list adds nothing.
        if (user != null && user.getPermissions() != null) {
            held.addAll(user.getPermissions());
        }
        return held;
    }

    /**
     * True when one of the sets is held in full; false for a null or empty requirement.
     */
    public boolean containsAny(Collection<? extends Collection<String>> required) {
        return findHeld(required) != null;
    }

    /**
     * Same as containsAny: whether one of the given permission sets (for example a cue's bypass
     * permissions) is held in full.
     */
    public boolean hasPermission(Collection<? extends Collection<String>> required) {
        return containsAny(required);
    }

    /**
     * Whether the user may play or open the item: an item without required permissions is open to
     * all, otherwise one of its permission sets must be held in full.
     */
    public boolean isAllowed(ContentItem item) {
        if (item == null) {
            return false;
        }
        Set<Set<String>> required = item.getRequiredPermissions();
        // A null or empty requirement means open to all, checked here because containsAny returns
        // false for both.
        return required == null || required.isEmpty() || containsAny(required);
    }

    public boolean canAccess(ContentItem item) {
        return isAllowed(item);
    }

    /**
     * The "permissions" value for a signed media URL: the held set that meets the requirement,
     * comma separated, or an empty string when none does (the URL is then left without it).
     */
    public String getTrackingParams(Collection<? extends Collection<String>> required) {
        Collection<String> match = findHeld(required);
        // Example: required [[a,b],[c]] with a and b held returns "a,b"; the joined order follows
        // that set's own iteration.
        return match == null ? "" : String.join(",", match);
    }

    private Collection<String> findHeld(Collection<? extends Collection<String>> required) {
        if (required == null || required.isEmpty()) {
            return null;
        }
        Set<String> held = getHeld();
        for (Collection<String> set : required) {
            // Null or empty sets are skipped, so they never count as met; the first match in
            // iteration order wins.
            if (set != null && !set.isEmpty() && held.containsAll(set)) {
                return set;
            }
        }
        return null;
    }
}
