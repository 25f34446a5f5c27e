/*
 * Tests whether the given object, cast to String, equals the empty string; one instance is shared.
 */
package app.form.base;

public final class EmptyStringPredicate implements h.a.j0.n_2 {

    public static final EmptyStringPredicate INSTANCE = new EmptyStringPredicate();

    @Override public final boolean test(Object object) {
        String element = (String) object;
        return element.equals("");
    }
}
