package app.nodle;

import android.content.Context;

/**
 * Entry point of the Nodle connectivity SDK integration.
 */
public interface NodleManager {

    /**
     * Called once from App.onCreate with the application context.
     */
    void start(Context context);
}
