/*
 * Captures the ad ids and the result listener for a screen load. When the load finishes, it hands
 * them with the success flag to the owning AdsManager's onScreenLoaded.
 */
package app.core;

import java.util.List;

/**
 * Callback that passes the load result to the ads manager
 */
public final class ScreenLoadCallback implements AdsManager.LoadListener {
    public final AdsManager owner;
    public final List ids;
    public final AdsManager.ResultListener listener;

    public ScreenLoadCallback(AdsManager instance, List adIds, AdsManager.ResultListener l){
        owner = instance;
        ids = adIds;
        listener = l;
    }

    @Override
    public void onLoaded(boolean mResult) {
        owner.onScreenLoaded(
                ids,
                listener,
                mResult
        );
    }
}
