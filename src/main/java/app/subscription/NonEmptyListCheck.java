/*
 * Shared mapper that is true when a section list has any entry. SubscriptionPolicy.isRestricted
 * uses it after reading the sections.
 */
package app.subscription;

import java.util.List;

public final class NonEmptyListCheck implements h.a.j0.g_2<List<String>, Boolean> {
    public static final NonEmptyListCheck INSTANCE = new NonEmptyListCheck();

    @Override
    public Boolean apply(List<String> sections) {
        // A null list throws NullPointerException.
        return !sections.isEmpty();
    }
}
