/*
 * Timer task that, on firing, posts ShowViewRunnable for the fragment to the UI thread, doing
 * nothing once its empty view or activity is gone.
 */
package app.search.row;

import java.util.TimerTask;

public class DelayedUiUpdateTask extends TimerTask
{
    public final SearchFragment fragment;

    public DelayedUiUpdateTask (SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run ()
    {
        if (fragment.emptyView != null && fragment.getActivity() != null)
        {
            fragment.getActivity().runOnUiThread(new ShowViewRunnable(fragment));
        }
    }
}
