/*
 * A shared stateless instance. test casts its argument to CompanionAd, so only a CompanionAd or
 * null may be passed, and null returns false.
 */
package app.core.playback.video.ads;

import app.core.model.CompanionAd;

import h.a.j0.n_2;

/**
 * Keeps the companions the player can show: images with a size.
 */
public final class CompanionAdFilter implements n_2 {
    public static final CompanionAdFilter INSTANCE = new CompanionAdFilter();

    @Override
    public final boolean test(Object obj) {
        CompanionAd companion = (CompanionAd) obj;
        return companion != null && companion.isImage() && companion.getWidth() > 0 && companion.getHeight() > 0;
    }
}
