package app.cache;

import com.prinorix.app.App;

import video.cue.Cue;

import java.util.Objects;

/**
 * Predicate for the ad stream: true keeps the cue. A cue is dropped once the user holds its bypass
 * permissions.
 */
public final class UnblockedAdFilter implements h.a.j0.n_2<Cue> {
    public final AdResponse.AdRolls rolls;

    public UnblockedAdFilter(AdResponse.AdRolls r) {
        this.rolls = r;
    }

    // keeps only cues whose bypass permissions the current user does not hold
    @Override
    public final boolean test(Cue c) {
        AdResponse.AdRolls r = this.rolls;
        Cue item = c;
        // The roll set must be non-null even though only the cue is read; a filter built with null
        // throws here.
        Objects.requireNonNull(r);
        return !App.instance.component.getPermissionChecker().hasPermission(item.getBypassPermissions());
    }
}
