package app.core;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;

/**
 * Forwards the response and view flag to the ads manager
 */
public final class ViewStateListener implements ProfileCallback  {
    public final AdsManager owner;
    public final boolean flag;

    public ViewStateListener(AdsManager instance, boolean view){
        owner = instance;
        flag = view;
    }

    /**
     * Passes the flag given at construction along with the response.
     */
    @Override
    public void onResponse(final ApiResponse cb) {
        owner.onViewTracked(cb, flag);
    }
}
