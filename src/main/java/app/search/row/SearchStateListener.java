/*
 * Collects the results-present reports from search rows into the fragment's rowsReady flag. Once
 * any row reports results, the flag stays true. Each report cancels a pending refresh timer. While
 * no row has results, a DelayedUiUpdateTask is scheduled after 2000 ms.
 */
package app.search.row;

import java.util.Timer;

public final class SearchStateListener implements SearchFragment.ResultsListener {

    public final SearchFragment fragment;

    public SearchStateListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResultsChanged(boolean hasResults) {
        SearchFragment fragment = this.fragment;
        // For example, the first report is false, so the flag stays false and a timer starts. A
        // later true report sets the flag, cancels the timer and loads results.
        if (!fragment.rowsReady) {
            fragment.rowsReady = hasResults;
        }

        Timer timer = fragment.refreshTimer;
        if (timer != null) {
            timer.cancel();
            fragment.refreshTimer = null;
        }

        // if the rows are not ready yet, schedule a delayed update after 2 seconds
        if (!fragment.rowsReady) {
            fragment.refreshTimer = new Timer();
            fragment.refreshTimer.schedule(new DelayedUiUpdateTask(fragment), 2000);
        } else {
            this.fragment.loadResults();
        }
    }
}
