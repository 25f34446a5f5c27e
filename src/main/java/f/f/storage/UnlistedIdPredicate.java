/*
 * RxJava filter that keeps a Visitable only when its id is absent from the given set. The set
 * reference is kept and read at each test.
 */
package f.f.storage;

import app.model.Visitable;

import io.reactivex.functions.Predicate;

import java.util.Set;

public final class UnlistedIdPredicate implements Predicate<Visitable> {
    public final Set<String> ids;

    public UnlistedIdPredicate(Set<String> ids) {
        this.ids = ids;
    }

    @Override
    public boolean test(Visitable visitable) {
        String id = visitable.getId();
        return !ids.contains(id);
    }
}
