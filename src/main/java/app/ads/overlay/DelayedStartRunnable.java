/*
 * Calls refresh on the PlaybackPromptFragment given at construction each time run is called.
 */
package app.ads.overlay;

public final class DelayedStartRunnable implements Runnable
{
    public final PlaybackPromptFragment fragment;

    public DelayedStartRunnable(PlaybackPromptFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.refresh();
    }
}
