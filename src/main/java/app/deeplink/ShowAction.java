/*
 * A stateless three-argument action. It casts the third argument to NavigationTarget and calls
 * openShow with the first two as strings.
 */
package app.deeplink;

import app.ui.helpers.TriConsumer;

public final class ShowAction implements TriConsumer {
    public static final ShowAction INSTANCE = new ShowAction();

    @Override
    public final void accept(Object obj, Object obj2, Object obj3) {
        NavigationTarget navigationTarget = (NavigationTarget) obj3;
        navigationTarget.openShow((String) obj, (String) obj2);
    }
}
