/*
 * Matches cue actions whose action string equals the local "cancel" URI built by Router.
 */
package app.ads.overlay;

import app.deeplink.Router;

import h.a.j0.Predicate;

import video.cue.CueAction;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CancelActionFilter implements Predicate
{
    public static final CancelActionFilter INSTANCE = new CancelActionFilter();

    @Override
    public final boolean test(Object object)
    {
        CueAction action = (CueAction) object;
        // The URI is rebuilt on each test, and calling equals on it makes a null action yield
        // false.
        String cancelUrl = Router.buildLocalUri("cancel").toString();
        return cancelUrl.equals(action.getAction());
    }
}
