/*
 * Passes only controllers whose video is not yet ready, negating isVideoReady; the shared INSTANCE
 * holds no state.
 */
package app.ads.overlay;

import app.ads.player.AdViewer;
import app.ads.player.VideoAdController;

import h.a.j0.Predicate;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class NotCompletedFilter implements Predicate
{
    public static final NotCompletedFilter INSTANCE = new NotCompletedFilter();

    @Override
    public final boolean test(Object object)
    {
        VideoAdController controller = (AdViewer) object;
        return !controller.isVideoReady();
    }
}
