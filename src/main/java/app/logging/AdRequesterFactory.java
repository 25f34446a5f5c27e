/*
 * Factory for VAST players that holds no state of its own: each create call builds a fresh
 * ExoVastPlayer tied to the given context and ads manager.
 */
package app.logging;

import android.content.Context;

import ads.vast.tracking.ExoVastPlayer;
import ads.vast.tracking.VastPlayerBase;
import app.core.AdsManager;

/**
 * Module built with the ServiceLocator (also reached as adsVastPlayer) that creates the player
 * used for VAST ads.
 */
public class AdRequesterFactory {
    public AdRequesterFactory() {
    }

    /**
     * A new ExoPlayer-backed VAST player reporting to the given ads manager.
     */
    public VastPlayerBase create(Context context, AdsManager session) {
        return new ExoVastPlayer(context, session);
    }
}
